// Stand-in for Google Play Games' GamesStatusCodes: the success code and a readable name for a code.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;

    private GamesStatusCodes() {
    }

    public static String getStatusString(int statusCode) {
        return statusCode == STATUS_OK ? "STATUS_OK" : "STATUS_ERROR " + statusCode;
    }
}
