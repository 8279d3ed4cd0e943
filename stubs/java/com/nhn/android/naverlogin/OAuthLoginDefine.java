// Stand-in for the Naver login SDK's OAuthLoginDefine: the switch the app sets for a developer
// build. Nothing here acts on it.
package com.nhn.android.naverlogin;

public final class OAuthLoginDefine {
    public static boolean DEVELOPER_VERSION = false;

    private OAuthLoginDefine() {
    }
}
