/*
 * Requests read accessToken for their Bearer header or token parameter. Every field is null, and
 * tokenExpires zero, until it is set.
 */
package kr.co.callalin.android.sns.nxnet.session;

/**
 * Nexon.net tokens and user ids, stored as JSON by NXNetSessionManager. tokenExpires is in epoch
 * seconds.
 */
public class NXNetSession {
    private String accessToken;
    private String refreshToken;
    /**
     * Compare it with System.currentTimeMillis() / 1000, not with the raw millisecond clock, which
     * counts a thousand times faster.
     */
    private long tokenExpires;
    private String userId;
    private String userNo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getTokenExpires() {
        return tokenExpires;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenExpires(long tokenExpires) {
        this.tokenExpires = tokenExpires;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
