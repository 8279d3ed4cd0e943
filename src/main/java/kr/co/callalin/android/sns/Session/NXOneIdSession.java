package kr.co.callalin.android.sns.Session;

/**
 * OneID tokens, stored as JSON by NXOneIdSessionManager. sessionToken authorizes sign-in; the
 * access and refresh tokens come from sign-in.
 */
public class NXOneIdSession {
	public String sessionToken;
	private String accessToken;
	private String refreshToken;
	private String userId;

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
