/*
 * Holds the preference key and broadcast action name used by registration.
 */
package kr.co.elvotra.dfon.push;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
