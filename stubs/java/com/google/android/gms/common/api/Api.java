// Stand-in for Google Play services' Api: names one service that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
    final String name;
    /** True for a service that only connects with a signed-in Google account (none is here). */
    final boolean needsAccount;

    public Api(String name, boolean needsAccount) {
        this.name = name;
        this.needsAccount = needsAccount;
    }

    @Override
    public String toString() {
        return name;
    }
}
