// Stand-in for Daum's mobile OAuth library entry point (Daum's sign-in service is not here). The
// tokens themselves are kept and removed by AccessTokenStore, and the web login's cookies are
// cleared by the caller, so expiring the authorization leaves nothing more to drop.
package net.daum.mf.oauth;

public final class MobileOAuthLibrary {
    private static final MobileOAuthLibrary INSTANCE = new MobileOAuthLibrary();

    private MobileOAuthLibrary() {
    }

    public static MobileOAuthLibrary getInstance() {
        return INSTANCE;
    }

    public void expireAuthorization() {
    }
}
