/*
 * Adapts Google Sign-In to the NXAuthPlugin contract and reports each outcome to a listener as a
 * result code, a message and a Bundle of KEY_* entries. The constructor builds a GoogleApiClient
 * that asks for email, ID and profile, and starts connecting it at once. getUserInfo, isConnect
 * and logout act only once that client is connected, and otherwise answer
 * CODE_GOOGLE_NOT_CONNECTED. Interactive sign-in has two steps: login keeps the listener and
 * launches the sign-in activity, then the host must forward its activity result to
 * onActivityResult, which hands it to handleSignInResult to answer that kept listener.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import kr.co.callalin.mdev.log.NXLog;

public class NPGoogleSignIn extends NXAuthPlugin implements GoogleApiClient.ConnectionCallbacks {

    public static final String SERVICE_NAME = "google";
    /**
     * login starts the sign-in activity with this request code, and onActivityResult ignores every
     * other code, so both must use this same value.
     */
    public static final int RC_SIGN_IN = 9010;
    /**
     * Request code sent with the Play services error dialog from showGoogleErrorDialog;
     * onActivityResult here does not handle it.
     */
    public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9001;
    private final GoogleApiClient mGoogleApiClient;
    /**
     * Listener from the latest login call, kept so handleSignInResult can answer it later; each
     * login replaces it, so only the last caller hears the result.
     */
    private NXAuthListener loginListener;

    /**
     * 0 and 1 match the Play services SUCCESS and SERVICE_MISSING codes, so the value isAvailable
     * returns can be tested against them; the 9060x codes are this plugin's own errors and stay
     * apart from the base class's 90400 range.
     */
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = SUCCESS + 1;
    public static final int CODE_GOOGLE_GET_PERSON_FAILED = 90601;
    public static final int CODE_GOOGLE_GET_TOKEN_FAILED = 90602;
    public static final int CODE_GOOGLE_GET_USERINFO_CONNECT_FAILED = 90603;
    public static final int CODE_GOOGLE_GET_FRIENDS_CONNECT_FAILED = 90604;
    public static final int CODE_GOOGLE_GAME_LOAD_ACHEIVE_FAIL = 90605;
    public static final int CODE_GOOGLE_GET_FRIENDS_LOAD_DATA_FAILED = 90606;
    public static final int CODE_GOOGLE_EXPIRE_TOKEN = 90607;
    public static final int CODE_GOOGLE_LOGIN_GET_USERINFO_FAIL = 90608;
    public static final int CODE_GOOGLE_GET_USERINFO_FAIL = 90609;
    public static final int CODE_GOOGLE_LOGIN_FAIL = 90610;
    public static final int CODE_GOOGLE_NOT_CONNECTED = 90611;
    public static final int CODE_GOOGLE_RECOVERABLE_ERROR = 90612;
    public static final int CODE_GOOGLE_NOT_SUPPORT_DEVICE = 90613;
    public static final int CODE_GOOGLE_LOAD_CURRENT_PLAYER_SCORE_FAIL = 90614;


    public NPGoogleSignIn(Context ctx) {
        super(ctx);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // connect is asynchronous, so isConnected is still false right after construction and
        // early getUserInfo, isConnect or logout calls get CODE_GOOGLE_NOT_CONNECTED.
        mGoogleApiClient.connect();
    }

    /**
     * Turns the sign-in activity's result into a callback on loginListener, and does nothing if no
     * login has set one. On success the bundle holds the account ID, SERVICE_NAME and a fixed
     * literal under the access-token key that is the same for every account. On failure the Status
     * code and message are passed with a null bundle.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        NXLog.debug("handleSignInResult:" + result.toString());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Bundle bundle = new Bundle();

            bundle.putString(KEY_ID, acct.getId());
            bundle.putString(KEY_SNS_NAME, SERVICE_NAME);
            bundle.putString(KEY_ACCESSTOKEN, "GoogleSignIn_Token");

            if (loginListener != null) {
                loginListener.onResult(0, "", bundle);
            }

        } else {
            if (loginListener != null) {
                loginListener.onResult(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage(), null);
            }
        }
    }

    /**
     * Returns the raw Play services availability code; a dialog appears only when the code is
     * user-resolvable and showErrorDialog is true, so an available result of 0 never shows one.
     */
    public static int isAvailable(Activity activity, boolean showErrorDialog) {
        int rc = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext());

        // 사용자가 해결할 수 있는 오류라면 에러 다이얼로그를 띄운다.
        if (GoogleApiAvailability.getInstance().isUserResolvableError(rc)) {
            if (showErrorDialog) {
                showGoogleErrorDialog(activity, rc);
            }
        }

        return rc;
    }

    public static void showGoogleErrorDialog(final Activity activity, final int resultCode) {

        // Posts to the UI thread because dialogs must be created and shown there, which lets
        // callers on any thread use this.
        activity.runOnUiThread(new Runnable() {
            // Need to call this on UI thread
            @Override
            public void run() {
                // 에러창을 띄운다.
                GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode, REQUEST_PLAY_SERVICES_RESOLUTION).show();
            }
        });
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener authListener) {
        // Answers success at once without using the API client; the bundle has no KEY_ID, only the
        // service name and the same fixed access-token literal that sign-in uses.
        Bundle bundle = new Bundle();

        bundle.putString(KEY_SNS_NAME, SERVICE_NAME);
        bundle.putString(KEY_ACCESSTOKEN, "GoogleSignIn_Token");
        authListener.onResult(0, "", bundle);
    }

    @Override
    public void getFriends(Context context, boolean hasNxt, NXAuthFriendsListener authFriendsListener) {
        // Every call answers CODE_NOT_SUPPORT with a null list, paged or not, so getFriendsAll
        // ends after one call with that code.
        authFriendsListener.onResult(NXAuthPlugin.CODE_NOT_SUPPORT, "not support", false, null);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void getUserInfo(Context context, final NXAuthListener authListener) {

        if (mGoogleApiClient.isConnected()) {
            // silentSignIn reuses an existing sign-in without any UI; the listener is called later
            // from the result callback, not before this method returns.
            Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient).setResultCallback(
                    new ResultCallback<GoogleSignInResult>() {
                        @Override
                        public void onResult(GoogleSignInResult googleSignInResult) {
                            if (googleSignInResult.isSuccess()) {
                                NXLog.debug("isSuccess");
                                GoogleSignInAccount googleCurrentPlayer = googleSignInResult.getSignInAccount();
                                NXLog.debug("ppp " + googleCurrentPlayer.getId());
                                Bundle bundle = new Bundle();
                                bundle.putString(KEY_ID, googleCurrentPlayer.getId());
                                // The account-name key and the name key both get the display name.
                                bundle.putString(KEY_ACCOUNTNAME, googleCurrentPlayer.getDisplayName());
                                bundle.putString(KEY_EMAIL, googleCurrentPlayer.getEmail());
                                bundle.putString(KEY_NAME, googleCurrentPlayer.getDisplayName());
                                // A missing photo gives an empty string instead of leaving the key
                                // out.
                                bundle.putString(KEY_PICTURE_URL, googleCurrentPlayer.getPhotoUrl() != null ? googleCurrentPlayer.getPhotoUrl().toString() : "");

                                authListener.onResult(SUCCESS, "", bundle);
                            } else {
                                NXLog.debug("isFailed");
                                // Here CODE_GOOGLE_GET_PERSON_FAILED means the silent sign-in did
                                // not succeed.
                                authListener.onResult(CODE_GOOGLE_GET_PERSON_FAILED, "silent login failed", null);
                            }
                        }
                    }
            );

        } else {
            authListener.onResult(CODE_GOOGLE_NOT_CONNECTED, "api client not connected", null);
        }
    }

    @Override
    public void isConnect(Context context, final NXAuthListener authListener) {

        // Unlike isConnected, which checks only the client link, this also needs a silent sign-in
        // to succeed, so a connected client with no signed-in account reports
        // CODE_GOOGLE_NOT_CONNECTED.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient).setResultCallback(
                    new ResultCallback<GoogleSignInResult>() {
                        @Override
                        public void onResult(GoogleSignInResult googleSignInResult) {
                            if (googleSignInResult.isSuccess()) {
                                NXLog.debug("isSuccess");
                                authListener.onResult(0, "", null);
                            } else {
                                NXLog.debug("isFailed");
                                authListener.onResult(CODE_GOOGLE_NOT_CONNECTED, "silent login failed", null);
                            }
                        }
                    }
            );

        } else {
            authListener.onResult(CODE_GOOGLE_NOT_CONNECTED, "api client not connected", null);
        }
    }

    /**
     * Connection events trigger no action; each method checks isConnected when it is called.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public boolean isConnected() {
        return mGoogleApiClient.isConnected();
    }

    @Override
    public void login(final Activity activity, final NXAuthListener authListener) {
        this.loginListener = authListener;

        // The intent's result reaches this object only if the host activity's onActivityResult
        // calls this class's onActivityResult; otherwise loginListener is never called.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void logout(final Context context, final NXAuthListener authListener) {
        // When the client is not connected, nothing is signed out and CODE_GOOGLE_NOT_CONNECTED
        // is reported. Once the sign-out completes, SUCCESS is reported whatever the Status holds.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (authListener != null) {
                                authListener.onResult(SUCCESS, "", null);
                            }
                        }
                    });
        } else if (authListener != null) {
            authListener.onResult(CODE_GOOGLE_NOT_CONNECTED, "api client not connected", null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in request code is handled; any other code,
        // REQUEST_PLAY_SERVICES_RESOLUTION included, has no effect.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            this.handleSignInResult(result);
        }
    }
}
