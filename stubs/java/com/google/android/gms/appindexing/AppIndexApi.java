// Stand-in for Google App Indexing's AppIndexApi: records the start and end of a user action
// through a connected GoogleApiClient. Nothing is sent to an index.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppIndexApi {
    private static final int NOT_CONNECTED = 1;

    public PendingResult<Status> start(GoogleApiClient client, Action action) {
        return result(client);
    }

    public PendingResult<Status> end(GoogleApiClient client, Action action) {
        return result(client);
    }

    private static PendingResult<Status> result(GoogleApiClient client) {
        if (!client.isConnected()) {
            return new PendingResult<Status>(new Status(NOT_CONNECTED, "GoogleApiClient is not connected"));
        }
        return new PendingResult<Status>(new Status(ConnectionResult.SUCCESS, null));
    }
}
