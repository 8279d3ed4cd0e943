package kr.co.callalin.android.sns.api.result;

/**
 * Tokens returned by sign-in, migration and token refresh.
 */
public class NXOneIdSignInResult extends NXOneIdResult {
	public String access_token;
	public String refresh_token;
	public String user_id;

	public NXOneIdSignInResult(int error_code, String error_description) {
		super(error_code, error_description);
	}
}
