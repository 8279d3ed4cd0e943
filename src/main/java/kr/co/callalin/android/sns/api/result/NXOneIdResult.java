package kr.co.callalin.android.sns.api.result;

/**
 * Base of every OneID reply. error_code 0 is success; the fields are read from the server's JSON
 * under these names.
 */
public class NXOneIdResult {
	public int error_code;
	public String error_description;
	public String error_message;
	public int requestTag;

	public NXOneIdResult(int error_code, String error_description) {
		this.error_code = error_code;
		this.error_description = error_description;
	}

	public NXOneIdResult(int error_code, String error_description, String error_message) {
		this(error_code, error_description);
		this.error_message = error_message;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{error_code=" + error_code + ", error_description=" + error_description
				+ ", error_message=" + error_message + ", requestTag=" + requestTag + "}";
	}
}
