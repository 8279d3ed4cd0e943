/*
 * Robolectric tests that launch the app, sign in through the shared Host helper and tap through
 * the inquiry menu and the settings list, checking the screen text and the page each row opens.
 * Each row opens a screen, and the test asserts on it and goes back with host.back before tapping
 * the next row, so every tap starts from the same list. The push test checks each switch in four
 * places: the row's checkbox, the default SharedPreferences, the GCM pubsub topic set and the stub
 * server's account data.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.elvotra.dfon.push.RegistrationIntentService;
import stub.server.StubServer;

/** 1:1 inquiry and settings, logged in as the DNF account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fresh app with the permission prompt accepted, then signed in with the DNF channel and the
     * stub server's test account, so the settings header reads "[던파] dnfuser".
     */
    static Host loggedIn() {
        Host host = LaunchTest.launchAndAllow();
        host.logIn("DNF", "dnfuser", "dnfpass12");
        return host;
    }

    /** Taps row `position` of the list `listId` on screen. */
    static void tapRow(Host host, int listId, int position) {
        // getChildAt counts only the rows laid out on screen, so position matches the adapter
        // position only while the list is scrolled to the top.
        ListView list = (ListView) host.top().findViewById(listId);
        // Clicking the row view runs the row's own click listener, not the ListView's item
        // listener; the push rows react to this kind of tap.
        host.click(list.getChildAt(position));
    }

    static void tapItem(Host host, int listId, int position) {
        ListView list = (ListView) host.top().findViewById(listId);
        // performItemClick goes to the list's OnItemClickListener, with the position used as the
        // row id too; settle then runs the work it queued, such as starting the next screen.
        list.performItemClick(list.getChildAt(position), position, position);
        host.settle();
    }

    /** The page is open in the web view under its title. */
    static void assertPage(Host host, String title, int url) {
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        assertEquals(title, main.appTitleText.getText().toString());
        WebView web = (WebView) main.findViewById(R.id.dfWebView);
        // The URL is compared with a string resource, so the page must be loaded from exactly that
        // resource text with no added query.
        assertEquals(main.getString(url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void inquiryRowsOpenHistoryAndRequestPages() {
        Host host = loggedIn();
        MediaTest.menu(host, R.id.menu7_1);
        tapItem(host, R.id.mantomanList, 0);
        // Row 0 of the inquiry list opens the history page and row 1 opens the request page, both
        // in the main activity's web view.
        assertPage(host, "문의내역", R.string.MAN_TO_MAN_MY_HISTORY);
        host.back();
        tapItem(host, R.id.mantomanList, 1);
        assertPage(host, "문의하기", R.string.MAN_TO_MAN_REQUST);
    }

    @Test
    public void settingsShowAccountHistoryPushAndTerms() {
        Host host = loggedIn();
        host.click(R.id.dnfAppSettingImage);
        String screen = host.screenText();
        assertTrue(screen, screen.contains("[던파] dnfuser") && screen.contains("1.0.0"));

        tapItem(host, R.id.settingList, 0);
        screen = host.screenText();
        // One login-history entry from the stub server shows as date, IP and result on separate
        // lines.
        assertTrue(screen, screen.contains("2026-12-01 10:00:00\n127.0.0.1\n성공"));
        // The note about other sign-ins stays hidden for a DNF account; nexonHistoryHasTheNote
        // checks the NEXON case.
        assertEquals(View.GONE, host.top().findViewById(R.id.loginHistoryCommentNexonNaver).getVisibility());
        host.back();

        // push: all four on (topics at start, game and chat at login); notice and game turned off
        tapItem(host, R.id.settingList, 1);
        ListView push = (ListView) host.top().findViewById(R.id.pushList);
        // Rows 0 to 3 are all checked at first.
        for (int i = 0; i < 4; i++) assertTrue(push.getChildAt(i).findViewById(R.id.pushCheckBox).isSelected());
        tapRow(host, R.id.pushList, 0);
        tapRow(host, R.id.pushList, 2);
        assertFalse(push.getChildAt(0).findViewById(R.id.pushCheckBox).isSelected());
        assertFalse(push.getChildAt(2).findViewById(R.id.pushCheckBox).isSelected());
        ((ArrayAdapter<?>) push.getAdapter()).notifyDataSetChanged(); // the rows bind again
        // After the rebind the boxes are still off, so the state comes from the saved data and not
        // only from the views that were tapped.
        host.settle();
        assertFalse(push.getChildAt(0).findViewById(R.id.pushCheckBox).isSelected());
        assertFalse(push.getChildAt(2).findViewById(R.id.pushCheckBox).isSelected());
        Context app = host.top().getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Row 0 is saved under the notice topic key and row 2 under the game-start key; the
        // untouched message row stays "ON".
        assertEquals("OFF", prefs.getString("/topics/notice", null));
        assertEquals("OFF", prefs.getString("/push/game_start", null));
        assertEquals("ON", prefs.getString("/push/new_message", null));
        // Turning notice off also removes it from the topics set stored under the GCM pubsub
        // preferences name.
        assertFalse(app.getSharedPreferences("com.google.android.gms.gcm.pubsub", Context.MODE_PRIVATE)
                .getStringSet("topics", null).contains("/topics/notice"));
        // The game and message switches are also saved to the account on the server, as a JSON
        // object of ON/OFF values.
        assertEquals("{\"game\":\"OFF\",\"message\":\"ON\"}",
                StubServer.data().getAsJsonArray("accounts").get(0).getAsJsonObject().get("subscribe").toString());
        // without a push token, turning notice back on fails: the box and its saved value stay off
        String token = RegistrationIntentService.TOKEN;
        // A null static token makes the subscribe call fail. The original is put back right after
        // the tap so the later steps still have a token.
        RegistrationIntentService.TOKEN = null;
        tapRow(host, R.id.pushList, 0);
        RegistrationIntentService.TOKEN = token;
        assertFalse(push.getChildAt(0).findViewById(R.id.pushCheckBox).isSelected());
        assertEquals("OFF", prefs.getString("/topics/notice", null));
        host.back();

        tapItem(host, R.id.settingList, 2);
        // Rows 2 and 3 open the terms and the privacy policy pages.
        assertPage(host, "이용약관", R.string.CASUE);
        host.back();
        tapItem(host, R.id.settingList, 3);
        assertPage(host, "개인정보 처리 방침", R.string.PERSONAL_INFORMATION);
    }

    @Test
    public void nexonHistoryHasTheNote() {
        Host host = LaunchTest.launchAndAllow();
        host.logIn("NEXON", "nexonuser", "nexonpass1");
        host.click(R.id.dnfAppSettingImage);
        // A NEXON login shows the "[넥슨]" prefix in the settings header.
        assertTrue(host.screenText().contains("[넥슨] nexonuser"));
        tapItem(host, R.id.settingList, 0);
        // For a NEXON account the login-history note is visible.
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.loginHistoryCommentNexonNaver).getVisibility());
    }
}
