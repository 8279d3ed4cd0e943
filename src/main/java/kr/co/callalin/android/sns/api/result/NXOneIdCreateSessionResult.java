package kr.co.callalin.android.sns.api.result;

/**
 * access_token here is the session token that later sign-in requests send.
 */
public class NXOneIdCreateSessionResult extends NXOneIdResult {
	public String access_token;

	public NXOneIdCreateSessionResult(int error_code, String error_description) {
		super(error_code, error_description);
	}
}
