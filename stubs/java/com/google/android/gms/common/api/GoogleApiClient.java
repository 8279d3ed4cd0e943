// Stand-in for Google Play services' GoogleApiClient: connects to the services it was built with
// and calls back. No Google account is signed in here, so a client with a service that needs one
// fails to connect with SIGN_IN_REQUIRED; any other connects.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<Api> apis = new ArrayList<Api>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addApi(Api api, Object options) {
            return addApi(api);
        }

        /** Scopes only matter once an account is signed in, which never happens here. */
        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /** Pop-ups come only from services that need an account, so nothing is shown here. */
        public Builder setViewForPopups(View view) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final List<Api> apis;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        apis = new ArrayList<Api>(builder.apis);
        callbacks = new ArrayList<ConnectionCallbacks>(builder.callbacks);
        failedListeners = new ArrayList<OnConnectionFailedListener>(builder.failedListeners);
    }

    public void connect() {
        if (connected) {
            return;
        }
        for (Api api : apis) {
            if (api.needsAccount) {
                ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                        "No Google account is signed in for " + api);
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(result);
                }
                return;
            }
        }
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasConnectedApi(Api api) {
        return connected && apis.contains(api);
    }
}
