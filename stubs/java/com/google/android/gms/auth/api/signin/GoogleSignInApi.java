// Stand-in for Google Sign-In's GoogleSignInApi. No Google account is on this device and there is
// no Play services app to pick one, so every sign-in ends with SIGN_IN_REQUIRED; signing out
// always succeeds.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public PendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new PendingResult<GoogleSignInResult>(noAccount());
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>(new Status(ConnectionResult.SUCCESS, null));
    }

    /** The sign-in screen that the Play services app would show. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return noAccount();
    }

    private static GoogleSignInResult noAccount() {
        return new GoogleSignInResult(new Status(ConnectionResult.SIGN_IN_REQUIRED, "No Google account on this device"), null);
    }
}
