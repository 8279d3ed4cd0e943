/*
 * Reply of NXNetGetUserIdRequest; Gson fills user_id and user_no by their JSON names.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NXNetGetUserIdResult extends NXNetResult {
    public String user_id;
    public String user_no;

    public NXNetGetUserIdResult(int error_code, String error_description) {
        super(error_code, error_description);
    }
}
