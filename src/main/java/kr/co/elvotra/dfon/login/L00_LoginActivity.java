/*
 * Runs the login screen and the steps its listener classes call back into. onCreate binds the
 * views, configures the OAuthLogin SDK and hooks a watcher to each input and a listener to each
 * button; only nexonSendButton calls nexonLogin directly. startLogin turns loginData into an
 * AuthTask run whose TokenSaveCallback gets the outcome, and onActivityResult repeats it after the
 * provisions screen reports agreement. context, oAuthLogin and loginData are static, so they
 * outlive this instance, and each onCreate replaces the first two.
 */
package kr.co.elvotra.dfon.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nhn.android.naverlogin.OAuthLogin;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.auth.SessionFlags;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.LoginDataModel;
import kr.co.elvotra.dfon.net.account.AuthTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.NexonToyManager;

/**
 * 로그인 화면. 넥슨 / 던파 아이디 로그인과 네이버 로그인으로 받은 코드(loginData)를 던파 인증서버
 * 토큰으로 바꾼다 (AuthTask → TokenSaveCallback). 결과 100 = 로그인, -100 = 닫기 또는 실패.
 */
public class L00_LoginActivity extends BaseActivity {

    private static String naverClientId = "YOUR_NAVER_CLIENT_ID";
    private static String naverClientSecret = "YOUR_NAVER_CLIENT_SECRET";
    private static String naverAppName = "던전앤파이터 네이버 아이디로 로그인";

    /**
     * Holds the application context, so keeping it static does not hold on to an activity.
     */
    static Context context;
    static OAuthLogin oAuthLogin;
    // 인증서버로 보낼 코드와 로그인 방식 (DNF, NEXON, NAVER)
    static LoginDataModel loginData;

    EditText nexonNickNameEdit;
    EditText nexonPasswordEdit;
    EditText dfNickNameEdit;
    EditText dfPasswordEdit;
    Button nexonSendButton;
    Button dnfSendButton;
    LoadingDialog progressDialog;
    NaverLoginHandler naverLoginHandler;
    Gson gson;

    // 아이디와 비밀번호가 모두 입력되어야 전송 버튼이 켜진다
    static void updateSendButton(View sendButton, EditText idEdit, EditText passwordEdit) {
        // Lengths count untrimmed text: id "a" with an empty password keeps the button off, and a
        // password of one space turns it on.
        sendButton.setEnabled(idEdit.getText().length() > 0 && passwordEdit.getText().length() > 0);
    }

    // 약관 동의 화면 (결과 1 = 동의)
    static void showProvisions(L00_LoginActivity activity) {
        // onActivityResult acts on request code 20 only when the result is 1; any other result
        // leaves the screen as it is.
        activity.startActivityForResult(new Intent(activity, L20_ProvisionsActivity.class), 20);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l00_login_activity);

        getSupportActionBar().hide();

        context = getApplicationContext();
        // Both fields are inherited, not declared here, and come from the application so this
        // screen shares its tracker and message service.
        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;
        gson = new GsonBuilder().setPrettyPrinting().create();

        progressDialog = new LoadingDialog(this);
        progressDialog.dismiss();

        oAuthLogin = OAuthLogin.getInstance();
        oAuthLogin.init(context, naverClientId, naverClientSecret, naverAppName);
        naverLoginHandler = new NaverLoginHandler(this);

        nexonNickNameEdit = (EditText) findViewById(R.id.nexonNickNameEdit);
        nexonPasswordEdit = (EditText) findViewById(R.id.nexonPasswordEdit);
        dfNickNameEdit = (EditText) findViewById(R.id.dfNickNameEdit);
        dfPasswordEdit = (EditText) findViewById(R.id.dfPasswordEdit);
        nexonSendButton = (Button) findViewById(R.id.nexonSendButton);
        dnfSendButton = (Button) findViewById(R.id.dnfSendButton);

        nexonNickNameEdit.addTextChangedListener(new NexonFieldWatcher(this));
        nexonPasswordEdit.addTextChangedListener(new NexonFieldWatcher2(this));
        dfNickNameEdit.addTextChangedListener(new DnfFieldWatcher(this));
        dfPasswordEdit.addTextChangedListener(new DnfFieldWatcher2(this));

        TabHost tabHost = (TabHost) findViewById(R.id.loginTabHost);
        tabHost.setup();
        // setup must precede addTab; the tags NEXON and DNF are the ids TabChangeListener
        // receives.
        tabHost.addTab(tabHost.newTabSpec("NEXON").setIndicator("넥슨 ID").setContent(R.id.loginNexonTab));
        tabHost.addTab(tabHost.newTabSpec("DNF").setIndicator("던파 ID").setContent(R.id.loginDnfTab));
        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        nexonSendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nexonLogin();
            }
        });
        dnfSendButton.setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.naverLoginButton).setOnClickListener(new NaverLoginClickListener(this));
        findViewById(R.id.loginActivityExit).setOnClickListener(new LoginCloseClickListener(this));
    }

    // 넥슨 아이디 로그인: 결과는 NexonLoginListener → fetchNexonAccount
    final void nexonLogin() {
        String name = nexonNickNameEdit.getText().toString().trim();
        String pw = nexonPasswordEdit.getText().toString().trim();
        String checkString = AppUtils.validateLoginInput(name, pw);
        // The network check runs last, so without a network its message replaces any input error;
        // null means both checks passed.
        if (!AppUtils.isNetworkConnected(context))
            checkString = ErrorCode2.NETWORK_NOT_FOUND.message;
        if (checkString == null) {
            // The dialog goes up before the listener-based login call so it covers the wait.
            progressDialog.show();
            NexonToyManager.getInstance(this).loginWithIdPassword(name, pw, new NexonLoginListener(this));
        } else {
            setToastMessge(checkString);
        }
    }

    // 넥슨 계정 정보 (NexonSN, npToken) 조회
    final void fetchNexonAccount() {
        NexonToyManager.getInstance(this).fetchUserInfo(new NexonUserInfoListener(this));
    }

    // loginData 의 코드로 던파 인증서버 토큰 발급
    final void startLogin() {
        // Example: a uuid U and android id A give "U::A"; the same string is the first task
        // parameter and goes to the callback.
        String deviceId = AppUtils.getDeviceUuid(context) + "::" + AppUtils.getAndroidId(context);
        // loginData must be set before this runs; the task parameters go in the order device id,
        // code, login mode.
        new AuthTask(this, progressDialog, new TokenSaveCallback(this, loginData.getCode(), loginData.getLoginMode(), deviceId))
                .execute(new String[] { deviceId, loginData.getCode(), loginData.getLoginMode() });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 약관 동의 후 같은 코드로 다시 인증 (tos_agree=true)
        if (requestCode == 20 && resultCode == 1) {
            // The flag is set before the repeated AuthTask starts, so it is already true while
            // that request runs.
            SessionFlags.loggedIn = true;
            startLogin();
        }
    }
}
