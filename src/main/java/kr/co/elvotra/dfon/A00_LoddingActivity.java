/*
 * Serves as the launch screen: it sets up analytics, push registration and fonts, then decides how
 * to restore the user's session. onCreate records a screen view, checks Play services and starts
 * RegistrationIntentService only when they are available. autoLogin reads the stored token, login
 * mode and device id from default preferences, then either verifies the stored token or renews it
 * by channel (NEXON, DNF, NAVER). Network tasks report through callback objects built with this
 * activity. The package-visible final methods requestLogin, refreshAccessToken,
 * handleOtherDeviceLogin, requestAccountInfo and startMainActivity each start one step, so those
 * callback classes can call them. The broadcast receiver is active only between onResume and
 * onPause, and the App Indexing action runs only between onStart and onStop.
 */
package kr.co.elvotra.dfon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginDefine;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.NexonAccountModel;
import kr.co.elvotra.dfon.net.account.AccountInfoTask;
import kr.co.elvotra.dfon.net.account.AppVersionTask;
import kr.co.elvotra.dfon.net.account.AuthVerifyTask;
import kr.co.elvotra.dfon.net.account.LoginTokenTask;
import kr.co.elvotra.dfon.net.account.RefreshTokenTask;
import kr.co.elvotra.dfon.net.account.RefreshTokenTask2;
import kr.co.elvotra.dfon.push.RegistrationIntentService;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.NexonToyManager;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.util.dialog.SettingsRedirectDialog;
import kr.co.callalin.mdev.locale.NXLocale;

public class A00_LoddingActivity extends BaseActivity{
    private final String className = getClass().getSimpleName();
    private GoogleApiClient googleApiClient;

    private ImageView logoImage;

    private BroadcastReceiver registrationReceiver;
    private NexonToyManager nexonSdkManager;
    NexonAccountModel nexonAccount;
    Gson gson;
    /**
     * Starts true; when false, autoLogin sends the stored token to verification whatever its
     * stored period.
     */
    boolean canReuseToken = true;
    /**
     * Deep link taken from the launch intent and handed on to the main screen by
     * startMainActivity.
     */
    String linkUrl = null;

    private static String naverClientId = "YOUR_NAVER_CLIENT_ID";
    private static String naverClientSecret = "YOUR_NAVER_CLIENT_SECRET";
    private static String naverAppName = "던전앤파이터 네이버 아이디로 로그인";
    /**
     * Static, so the OAuth instance and the application context outlive this activity instance and
     * are shared across instances.
     */
    private static OAuthLogin naverOAuthLogin;
    static Context appContext;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String test = ""+requestCode+"!!";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a00_lodding_activity);

        appContext = getApplicationContext();
        // Both fields are inherited; they are taken from the application object rather than
        // created here.
        privateMessageService = ((DfonApplication) this.getApplication()).messageService;
        mTracker = ((DfonApplication) this.getApplication()).tracker;
        mTracker.setScreenName("로딩");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Created and dismissed at once so it starts hidden and the network tasks below can show
        // it.
        customProgressDialog = new LoadingDialog(A00_LoddingActivity.this);
        customProgressDialog.dismiss();

        Intent intent = getIntent();
        linkUrl = intent.getStringExtra("linkUrl");

        // Built here but registered only in onResume.
        registrationReceiver = new LaunchReceiver(A00_LoddingActivity.this);

        // Connected in onStart and disconnected in onStop.
        googleApiClient = new GoogleApiClient.Builder(A00_LoddingActivity.this).addApi(AppIndex.API).build();

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        int playServices = googleApiAvailability.isGooglePlayServicesAvailable(A00_LoddingActivity.this);
        boolean isMinVersionPlayService = true;
        // When Play services are not available, push registration is skipped either way; a
        // user-resolvable error shows the system dialog with request code 9000 and leaves this
        // screen open.
        if (playServices != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(playServices)) {
                googleApiAvailability.getErrorDialog(A00_LoddingActivity.this, playServices, 9000).show();
            }
            else {
                // finish does not return from onCreate, so the font and view setup below still
                // runs.
                finish();
            }

            isMinVersionPlayService = false;
        }

        if (isMinVersionPlayService) {
            startService(new Intent(A00_LoddingActivity.this, RegistrationIntentService.class));
        }

        FontLoader fontLoader = new FontLoader(getAssets());
        logoImage = (ImageView) findViewById(R.id.df_logo);
        Glide.with(getApplicationContext()).load(R.drawable.df_logo_white).into(logoImage);

        TextView progressComment = (TextView) findViewById(R.id.progressComment);
        // The typefaces come from static fields of FontLoader, not from the instance built above.
        progressComment.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        progressComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);

        TextView copyRightText = (TextView)findViewById(R.id.progressCopyRightText);
        copyRightText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        copyRightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5F);
        // Cleared again in startMainActivity just before leaving this screen.
        isVersionCheck = true;
    }

    // Runtime permissions only need checking from API 23 on
    final boolean hasRequiredPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // All six must be granted; one denial makes the whole result false.
            return checkSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    final void autoLogin() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final String reAccessToken = pref.getString("ACCESS_TOKEN_KEY", null);
        final String reLoginMode = pref.getString("LOGIN_MODE_KEY", null);
        final String deviceId = AppUtils.getDeviceUuid(getApplicationContext())+"::"+AppUtils.getAndroidId(getApplicationContext());

        // Any missing stored value means a full login, starting with the version check.
        if (reAccessToken == null || reLoginMode == null || deviceId == null) {
            requestLogin();
            return;
        }
        // Publishes the stored token, mode and device id before either branch starts a task.
        AppUtils.setAuthTokens(reAccessToken, reLoginMode, deviceId);

        // Both times default to 0 when they were never stored.
        long sTime = pref.getLong("ACCESS_TOKEN_START_TIME_KEY", 0);
        long eTime = pref.getLong("ACCESS_TOKEN_END_TIME_KEY", 0);
        // If isOutsidePeriod is false for the stored start and end times, or canReuseToken is
        // false, the stored token goes to AuthVerifyTask. Otherwise login is redone for
        // AuthTokens.channel. A mode other than the three below does nothing.
        if (!(AppUtils.isOutsidePeriod(sTime, eTime)) || !canReuseToken) {
            AuthVerifyTask authVerifyTask = new AuthVerifyTask(A00_LoddingActivity.this, customProgressDialog, new LoadingAccountInfoCallback(this));
            authVerifyTask.execute("");
        } else {
            // The constant is compared first, so a null channel matches none of the branches
            // without throwing.
            if ("NEXON".equals(AuthTokens.channel)) {
                gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .create();
                nexonSdkManager = NexonToyManager.getInstance(A00_LoddingActivity.this);
                // The locale is set before the fetch so the request runs under Korean.
                nexonSdkManager.setLocale(NXLocale.LOCALE.KO_KR);
                try {
                    nexonSdkManager.fetchUserInfo(new NexonResultListener(A00_LoddingActivity.this));
                } catch (Exception e) {
                    // A synchronous exception from fetchUserInfo is reported as an unknown IO
                    // error instead of ending the activity.
                    new ActivityMessageDialog(A00_LoddingActivity.this, ErrorCode2.UNKNOWN_IOException.message);
                }
            } else if ("DNF".equals(AuthTokens.channel)) {
                RefreshTokenTask refreshTokenTask =new RefreshTokenTask(A00_LoddingActivity.this, customProgressDialog, new AccessTokenCallback(A00_LoddingActivity.this));
                refreshTokenTask.execute("");

            } else if("NAVER".equals(AuthTokens.channel)){
                OAuthLoginDefine.DEVELOPER_VERSION = true;

                naverOAuthLogin = OAuthLogin.getInstance();
                // Uses the static application context set in onCreate.
                naverOAuthLogin.init(appContext , naverClientId, naverClientSecret ,naverAppName);
                String accessToken = naverOAuthLogin.getAccessToken(appContext);
                String refreshToken = naverOAuthLogin.getRefreshToken(appContext);
                long expiresAt = naverOAuthLogin.getExpiresAt(appContext);

                // Example: start_time 1,000 gives end_time 3,601,000.
                final long start_time = System.currentTimeMillis();
                // token stays valid for one hour
                final long end_time = start_time + 3600000L;

                if(accessToken != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("ACCESS_TOKEN_KEY", accessToken);
                    editor.putLong("ACCESS_TOKEN_START_TIME_KEY", start_time);
                    editor.putLong("ACCESS_TOKEN_END_TIME_KEY", end_time);
                    // commit is synchronous, so the recursive call below reads the new token and
                    // times.
                    editor.commit();
                    // retry with the freshly stored token
                    autoLogin();
                }else {
                    // Without a cached OAuth token, LoginTokenTask gets one and TokenSaveCallback
                    // receives the one-hour period computed above.
                    LoginTokenTask loginTokenTask = new LoginTokenTask(appContext, customProgressDialog, naverOAuthLogin, new TokenSaveCallback(this, start_time, end_time));
                    loginTokenTask.execute("");
                }
            }
        }
    }

    final void requestLogin() {
        // The version check runs without the progress dialog that the other tasks are given.
        AppVersionTask appVersionTask = new AppVersionTask(A00_LoddingActivity.this, new AppVersionCallback(this));
        appVersionTask.execute();
    }

    final void refreshAccessToken() {
        // Distinct from the RefreshTokenTask used by the DNF branch, and reports through
        // RefreshTokenCallback.
        RefreshTokenTask2 refreshTokenTask = new RefreshTokenTask2(A00_LoddingActivity.this, customProgressDialog, new RefreshTokenCallback(this));
        refreshTokenTask.execute();
    }

    final void handleOtherDeviceLogin() {
        // Stored login data is cleared before the toast, so the following requestLogin starts from
        // an empty session.
        AppUtils.clearLoginData(A00_LoddingActivity.this, privateMessageService);
        setToastMessge(ErrorCode2.OTHER_DEVICE_LOGIN.message);
        requestLogin();
    }

    final void requestAccountInfo() {
        // Shares LoadingAccountInfoCallback with the AuthVerifyTask path in autoLogin.
        AccountInfoTask accountInfoTask = new AccountInfoTask(A00_LoddingActivity.this, customProgressDialog, new LoadingAccountInfoCallback(this));
        accountInfoTask.execute();
    }

    final void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), B00_DFMainActivity.class);
        // CLEAR_TOP with finish below means back navigation does not return to this loading
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (linkUrl != null) {
            intent.putExtra("linkUrl", linkUrl);
        }
        // Cleared before leaving, after being set in onCreate.
        isVersionCheck = false;
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Request code 1 with exactly four results is checked; any other code or length goes
            // straight to the settings dialog.
            if (grantResults.length == 4) {
                boolean isCheck = true;

                // Each step ANDs into isCheck, so once it is false it stays false. Example:
                // GRANTED, GRANTED, DENIED, GRANTED ends false at the third entry and opens the
                // settings dialog.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    isCheck = true;
                else
                    isCheck = false;

                if (grantResults[1] == PackageManager.PERMISSION_GRANTED && isCheck)
                    isCheck = true;
                else
                    isCheck = false;

                if (grantResults[2] == PackageManager.PERMISSION_GRANTED && isCheck)
                    isCheck = true;
                else
                    isCheck = false;

                if (grantResults[3] == PackageManager.PERMISSION_GRANTED && isCheck)
                    isCheck = true;
                else
                    isCheck = false;

                if (isCheck) {
                    autoLogin();
                } else {
                    SettingsRedirectDialog settingsRedirectDialog = new SettingsRedirectDialog(A00_LoddingActivity.this, "던파ON 사용을 위해 어플리케이션 권한 (저장공간, 전화, 카메라)을 허용해주시기 바랍니다.");
                }
            } else {
                SettingsRedirectDialog settingsRedirectDialog = new SettingsRedirectDialog(A00_LoddingActivity.this, "던파ON 사용을 위해 어플리케이션 권한 (저장공간, 전화, 카메라)을 허용해주시기 바랍니다.");
            }
        } else {
            SettingsRedirectDialog settingsRedirectDialog = new SettingsRedirectDialog(A00_LoddingActivity.this, "던파ON 사용을 위해 어플리케이션 권한 (저장공간, 전화, 카메라)을 허용해주시기 바랍니다.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so "registrationComplete" broadcasts are
        // received only while this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client must be connecting before the view action below is started with it.
        googleApiClient.connect();

        // App Indexing view action for this screen
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "A00_Lodding Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://kr.co.elvotra.dfon/http/host/path")
        );
        AppIndex.AppIndexApi.start(googleApiClient, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Built with the same title and URIs as in onStart, so the action that ends matches the
        // one started.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "A00_Lodding Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://kr.co.elvotra.dfon/http/host/path")
        );
        AppIndex.AppIndexApi.end(googleApiClient, viewAction);
        // The action is ended before the client disconnects.
        googleApiClient.disconnect();
    }
}
