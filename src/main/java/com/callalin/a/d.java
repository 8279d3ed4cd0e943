package com.callalin.a;

/**
 * The SDK's holder of layout ids; each field is the id of the app resource of the same name.
 */
public final class d {
    public static final int login = kr.co.elvotra.dfon.R.layout.login;
}
