/*
 * Delivers pushes through Host.push, which fakes the c2dm broadcast and the task list, then checks
 * the notification the app posts, the dialog activity a push can open, and how new-message
 * notifications are throttled. lastNotification reads notification id 0, so each test expects the
 * app to post under id 0, with a newer post replacing the older one.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.elvotra.dfon.howtogroup.U00_HowToUseLockActivity;
import kr.co.elvotra.dfon.push.dialog.DialogActivity;

/** Pushes delivered the way the device delivers them, through the GCM receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    static Notification lastNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    static String lastNotificationText() {
        return shadowOf(lastNotification()).getContentText().toString();
    }

    static Host launch() {
        Host host = Host.launch();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE); // the permission note
        return host;
    }

    @Test
    public void noticePushNotifiesAndItsTapOpensItsOwnLinkAtHome() throws Exception {
        Host host = launch();
        // The link hard-codes 18080, Host.PORT's default.
        String link = "http://127.0.0.1:18080/df.game.example/df/dnfapp/ui/notice/view?no=";
        // Two pushes are sent, so the tap must open the second push's own link, not the first's.
        host.push("/topics/notice", "message", "이전 안내", "link", link + "110");
        host.push("/topics/notice", "message", "점검 안내", "link", link + "111");

        assertEquals("점검 안내", lastNotificationText());
        // Sending the content intent starts an activity, and settling lets Host bring it on top.
        lastNotification().contentIntent.send();
        host.settle();
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        assertEquals(link + "111", shadowOf(main.webViewFragment.myWebView).getLastLoadedUrl());
    }

    @Test
    public void dialogPushOffersToGoToTheApp() {
        Host host = launch();
        host.push("/topics/event", "message", "이벤트 시작", "push_type", "1");

        assertEquals("이벤트 시작", lastNotificationText());
        host.top(DialogActivity.class);
        assertTrue(host.screenText().contains("이벤트 시작"));
        host.click(R.id.pushDialogGotoApp);
        host.top(B00_DFMainActivity.class);
    }

    @Test
    public void newMessagesAwayFromTheChatNotifyAtMostOncePer30Seconds() {
        Host host = launch();
        host.logIn("DNF", "dnfuser", "dnfpass12");
        host.click(R.id.intfoHowtoUseLock); // the guide: neither the chat nor the main screen
        host.top(U00_HowToUseLockActivity.class);

        // The second push comes within the 30 s window, so the notification keeps the first text.
        host.push("1", "type", "/push/new_message", "message", "안녕하세요");
        assertEquals("안녕하세요", lastNotificationText());
        host.push("1", "type", "/push/new_message", "message", "또 왔어요");
        assertEquals("안녕하세요", lastNotificationText());
    }
}
