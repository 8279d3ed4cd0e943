/*
 * Drives the launch path through Host against StubServer: first run reaching the logged-out main
 * screen, forced and optional update prompts shaped by the server's appVersion data, and the back
 * key on the main screen. launchAndAllow and appVersion are shared helpers; MediaTest also uses
 * launchAndAllow. appVersion edits only hold if the test then starts with Host.launchKeepingData,
 * because Host.launch resets the server data.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Launch, version check, back and exit. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Host.launch starts the server if needed, resets its data and starts the launcher activity.
     * The permission request that follows needs no answer here, because Host.settle grants any new
     * request by itself.
     */
    static Host launchAndAllow() {
        Host host = Host.launch();
        // the permission note, then the system's request, which the user allows
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        return host;
    }

    /**
     * The server must be started before reset and data() are used. reset clears edits left by an
     * earlier test, and only then are minimal and actual overwritten.
     */
    static void appVersion(String minimal, String actual) {
        StubServer.startOnce(Host.PORT);
        StubServer.reset();
        StubServer.data().getAsJsonObject("appVersion").addProperty("minimal", minimal);
        StubServer.data().getAsJsonObject("appVersion").addProperty("actual", actual);
    }

    @Test
    public void firstRunGoesThroughTheVersionCheckToHomeLoggedOut() {
        Host host = launchAndAllow();

        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.infoGotoLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.infoLayoutLogInfoShow).getVisibility());
        // StubServer.requests records each request as a string that starts with its name, so a
        // prefix match is enough.
        assertTrue(StubServer.requests.stream().anyMatch(r -> r.startsWith("app_version")));
        // push registration ran at start: the notice and event topics are on
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("ON", prefs.getString("/topics/notice", null));
        assertEquals("ON", prefs.getString("/topics/event", null));
    }

    @Test
    public void forcedUpdateOffersOnlyTheMarket() {
        // Both values are 9.0.0, and the test expects the forced-update message, so the app's
        // version falls below this minimal.
        appVersion("9.0.0", "9.0.0");
        Host host = Host.launchKeepingData();
        // The first positive answer closes the permission note, and the version dialog comes next.
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);

        assertTrue(host.screenText().contains(RuntimeEnvironment.getApplication().getString(R.string.NeedUpDate)));
        // This presses the update dialog's button. Host.startActivity puts intents that resolve
        // outside the app's package into external instead of starting them.
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(host.external.toString(), host.external.stream().anyMatch(i -> i.getData() != null
                && i.getData().toString().equals("market://details?id=kr.co.elvotra.dfon")));
        assertFalse(host.top() instanceof B00_DFMainActivity);
    }

    @Test
    public void optionalUpdateAsksThenGoesOnEitherWay() {
        // A minimal of 1.0.0 below and an actual of 9.0.0 above make the update optional.
        appVersion("1.0.0", "9.0.0");
        Host host = Host.launchKeepingData();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(host.screenText().contains(RuntimeEnvironment.getApplication().getString(R.string.NeedUpDateSelect)));

        // the back key answers once per press, and goes on to the main screen as 취소 does
        AlertDialog dialog = (AlertDialog) Host.dialog();
        // A key down alone leaves the dialog open; it reacts on key up.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Settling runs the dismissal's callbacks, after which the main screen is on top.
        host.settle();
        assertFalse(dialog.isShowing());
        host.top(B00_DFMainActivity.class);

        // started again within 12 hours, a screen's own check keeps quiet; from A00 the user confirms
        host.restart();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        assertNull(Host.dialog());
        assertTrue(main.getWindow() != null);
    }

    /**
     * The drawer is opened without animation, so its state changes at once.
     */
    @Test
    public void backClosesTheDrawerThenGoesHomeThenExitsOnASecondPress() throws InterruptedException {
        Host host = launchAndAllow();
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.df_drawer_layout);

        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        host.back();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Closing the drawer leaves backPressTime at 0, so it does not count as the first exit
        // press.
        assertEquals(0, main.backPressTime);

        host.openMenu("menu3_1");
        host.back();

        assertEquals(main.getString(R.string.app_home), ((android.widget.TextView) main.findViewById(R.id.appTitleText)).getText().toString());

        host.back();
        assertEquals("한번 더 누르면 던파ON이 종료됩니다.", Host.lastToast());
        assertFalse(main.isFinishing());
        // This is a real sleep because the app reads the wall clock, which Robolectric's looper
        // time does not move. 2600 ms is past the 2.5 s window.
        Thread.sleep(2600); // the app reads the wall clock
        host.back();
        assertFalse("a second press after 2.5 s only warns again", main.isFinishing());
        host.back();
        // When main finishes, Host.settle pops it from its stack, so top() can be null instead.
        assertTrue(main.isFinishing() || host.top() == null);
    }
}
