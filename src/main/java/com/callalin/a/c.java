package com.callalin.a;

/**
 * The SDK's holder of view ids (layout {@code login}); each field is the id of the app resource of
 * the same name.
 */
public final class c {
    public static final int tvWebtitle = kr.co.elvotra.dfon.R.id.tvWebtitle;
    public static final int loginLayout = kr.co.elvotra.dfon.R.id.loginLayout;
    public static final int npcommon_webview = kr.co.elvotra.dfon.R.id.npcommon_webview;
}
