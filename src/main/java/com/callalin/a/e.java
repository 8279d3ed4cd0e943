package com.callalin.a;

/**
 * The SDK's holder of string ids; each field is the id of the app resource of the same name.
 */
public final class e {
    public static final int npres_banner_not_registered = kr.co.elvotra.dfon.R.string.npres_banner_not_registered;
    public static final int confirm = kr.co.elvotra.dfon.R.string.confirm;
}
