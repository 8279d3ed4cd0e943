package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.elvotra.dfon.auth.SessionFlags;
import kr.co.elvotra.dfon.error.ErrorCode;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.login.L00_LoginActivity;
import kr.co.elvotra.dfon.login.L20_ProvisionsActivity;
import stub.server.StubServer;

/** Login on each channel and the terms, logout, the SDK's login, the stored NEXON login at launch. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static Host launch() {
        Host host = Host.launch();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE); // the permission note
        return host;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The character the drawer header shows, "" when it shows "로그인". */
    static String shownCharacter(Host host) {
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        if (main.findViewById(R.id.infoLayoutLogGuide).getVisibility() == View.VISIBLE) return "";
        return ((TextView) main.findViewById(R.id.menuUserCharacterName)).getText().toString();
    }

    static boolean sent(String request) {
        synchronized (StubServer.requests) {
            return StubServer.requests.stream().anyMatch(r -> r.startsWith(request));
        }
    }

    @Test
    public void dnfSendsOnlyWithBothFields_wrongPasswordShowsWhy_rightOneLogsIn() {
        Host host = launch();
        host.click(host.top(B00_DFMainActivity.class).findViewById(R.id.infoGotoLogin));
        L00_LoginActivity login = host.top(L00_LoginActivity.class);
        ((TabHost) login.findViewById(R.id.loginTabHost)).setCurrentTabByTag("DNF");
        TextView password = login.findViewById(R.id.dfPasswordEdit);
        View send = login.findViewById(R.id.dnfSendButton);
        ((TextView) login.findViewById(R.id.dfNickNameEdit)).setText("dnfuser");
        assertFalse(send.isEnabled());

        password.setText("wrongpass");
        host.click(send);
        assertEquals(ErrorCode.LOGIN_FAIL.description, Host.lastToast());
        assertEquals("", prefs().getString("LOGIN_MODE_KEY", ""));

        password.setText("dnfpass12");
        host.click(send);
        assertEquals("검은기사", shownCharacter(host));
        assertEquals("DNF", prefs().getString("LOGIN_MODE_KEY", null));
        assertEquals("ON", prefs().getString("/push/new_message", null));
        assertTrue(sent("push_reister") && sent("push_subscribe"));
    }

    @Test
    public void nexonLogsInThroughTheSdk_storedLoginIsRenewedAtLaunch_5001AsksToLogInAgain() {
        Host host = launch();
        host.logIn("NEXON", "nexonuser", "nexonpass1");
        assertEquals("붉은거너", shownCharacter(host));
        assertEquals("NEXON", prefs().getString("LOGIN_MODE_KEY", null));

        // the hour is over when the app starts again: A00 renews the login with the SDK's user info
        prefs().edit().putLong("ACCESS_TOKEN_END_TIME_KEY", 1).commit();
        restart(host);
        assertEquals("붉은거너", shownCharacter(host));
        assertTrue(prefs().getLong("ACCESS_TOKEN_END_TIME_KEY", 0) > System.currentTimeMillis());

        // the sign-in service no longer knows the session: 5001, the user has to log in again
        StubServer.reset();
        prefs().edit().putLong("ACCESS_TOKEN_END_TIME_KEY", 1).commit();
        restart(host);
        assertEquals(ErrorCode2.OTHER_DEVICE_LOGIN.message, Host.lastToast());
        assertEquals("", shownCharacter(host));
        assertNull(prefs().getString("LOGIN_MODE_KEY", null));
    }

    /** The SDK's requests run on threads of their own: settles until the main screen is on top. */
    static void restart(Host host) {
        host.restart();
        for (int i = 0; i < 40 && !(host.top() instanceof B00_DFMainActivity); i++) host.settle();
    }

    @Test
    public void naverAsksForTheTerms_agreedLogsIn_logoutEndsTheSession() {
        SessionFlags.loggedIn = false; // as in a new process: no terms agreed yet
        Host host = launch();
        host.click(host.top(B00_DFMainActivity.class).findViewById(R.id.infoGotoLogin));
        host.click(R.id.naverLoginButton);
        host.top(L20_ProvisionsActivity.class);
        host.click(R.id.provisionsAgree);
        assertEquals("하얀성직자", shownCharacter(host));
        assertEquals("NAVER", prefs().getString("LOGIN_MODE_KEY", null));
        assertTrue(sent("auth?{tos_agree=true"));

        // logout: settings, logout, confirm
        host.click(R.id.dnfAppSetting);
        host.click(R.id.settingListLogoutButton);
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", shownCharacter(host));
        assertTrue(sent("auth?{grant_type=DELETE"));
        assertNull(prefs().getString("ACCESS_TOKEN_KEY", null));
        assertNull(OAuthLogin.getInstance().getAccessToken(RuntimeEnvironment.getApplication()));

        // a stored NAVER login whose Naver session has ended can't be renewed at the next start
        host.logIn("NAVER", null, null);
        OAuthLogin.getInstance().logout(RuntimeEnvironment.getApplication());
        prefs().edit().putLong("ACCESS_TOKEN_END_TIME_KEY", 1).commit();
        restart(host);
        assertEquals("", shownCharacter(host));
        assertNull(prefs().getString("LOGIN_MODE_KEY", null));
    }
}
