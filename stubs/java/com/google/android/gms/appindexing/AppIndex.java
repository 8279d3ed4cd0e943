// Stand-in for Google App Indexing's AppIndex: the service to build a GoogleApiClient with, and
// its calls.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API", false);
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
