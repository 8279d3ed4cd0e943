/*
 * Subclasses add reply fields and pass the error pair up through the constructors.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

/**
 * Base of every Nexon.net reply. error_code 0 is success.
 */
public class NXNetResult {
    public int error_code;
    public String error_description;
    public String error_message;
    public int requestTag;

    public NXNetResult(int error_code, String error_description) {
        this.error_code = error_code;
        this.error_description = error_description;
    }

    public NXNetResult(int error_code, String error_description, String error_message) {
        this(error_code, error_description);
        this.error_message = error_message;
    }

    @Override
    public String toString() {
        // Prints the class's simple name and the four base fields; an unset NXNetGetUserIdResult
        // prints NXNetGetUserIdResult{error_code=0, error_description=null, error_message=null,
        // requestTag=0}.
        return getClass().getSimpleName() + "{error_code=" + error_code + ", error_description=" + error_description
                + ", error_message=" + error_message + ", requestTag=" + requestTag + "}";
    }
}
