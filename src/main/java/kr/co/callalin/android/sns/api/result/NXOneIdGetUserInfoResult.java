/*
 * Reply of NXOneIdGetUserInfoRequest; Gson fills email and user_id by their JSON names.
 */
package kr.co.callalin.android.sns.api.result;

public class NXOneIdGetUserInfoResult extends NXOneIdResult {
	public String email;
	public String user_id;

	public NXOneIdGetUserInfoResult(int error_code, String error_description) {
		super(error_code, error_description);
	}
}
