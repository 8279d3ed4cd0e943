// Stand-in for Daum's mobile OAuth OAuthUtils: the address that a Daum web login returns to,
// "daum-<client id>://oauth", and the check that an address is one.
package net.daum.mf.oauth.impl;

public final class OAuthUtils {
    private OAuthUtils() {
    }

    public static String getAuthrizationCallbackUrl(String clientId, String path) {
        return callbackScheme(clientId) + "://" + (path != null ? path : "oauth");
    }

    public static boolean isAuthrizationCallbackUrl(String scheme, String clientId, String path) {
        return callbackScheme(clientId).equals(scheme);
    }

    private static String callbackScheme(String clientId) {
        return "daum-" + clientId;
    }
}
