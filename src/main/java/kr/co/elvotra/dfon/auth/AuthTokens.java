package kr.co.elvotra.dfon.auth;

/**
 * 세션 인증과 관련된 토큰정보
 */
public final class AuthTokens {
    // 채널 (DNF, NEXON, NAVER)
    public static String channel;
    // refresh 토큰
    public static String refreshToken;
    /**
     * These are static and null until set. The logout flow reads channel and refreshToken
     * directly.
     */
    public static String userId;
    public static String accessToken;
}
