/*
 * Process-wide static flag telling whether a user is logged in.
 */
package kr.co.elvotra.dfon.auth;

public final class SessionFlags {
    public static boolean loggedIn = false;
}
