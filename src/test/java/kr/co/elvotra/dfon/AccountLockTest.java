/*
 * Drives the app through the Host test helper and the stub server's data to check the drawer's
 * account lock button. One test locks with a code and sees the ON image and the stored lock. It
 * then gets a throttle toast on a second press and unlocks after a restart. Another sets two
 * remaining tries and enters two wrong codes until the lock is disabled. A logged-out test opens
 * the guide and counts its five pages.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.elvotra.dfon.howtogroup.U00_HowToUseLockActivity;
import stub.server.StubServer;

/** Quick account lock from the drawer header, its 20 s throttle, wrong codes, and the guide. */
@RunWith(RobolectricTestRunner.class)
public class AccountLockTest {

    static Host loggedIn() {
        Host host = Host.launch();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE); // the permission note
        host.logIn("DNF", "dnfuser", "dnfpass12");
        return host;
    }

    static JsonObject account() {
        // The first account in the stub data. Tests read its lock field and write its
        // remaining_count.
        return StubServer.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    static int lockImage(Host host) {
        ImageButton lock = host.top(B00_DFMainActivity.class).findViewById(R.id.accountLock);
        // Reads which drawable resource the button was created from through the Robolectric
        // shadow, so images are compared by resource id.
        return shadowOf(lock.getDrawable()).getCreatedFromResId();
    }

    static void type(Host host, String code) {
        ((EditText) host.top(L00_LockActivity.class).findViewById(R.id.lockPassWord)).setText(code);
        host.settle();
    }

    @Test
    public void lockIsThrottledThenUnlockedInANewSession() {
        Host host = loggedIn();
        assertEquals(R.drawable.account_lock_off, lockImage(host));
        host.click(R.id.accountLock);
        assertTrue(host.screenText().contains("게임접속을 차단하려면 비밀번호를 입력해주세요."));
        type(host, "123456");

        assertEquals("ON", account().get("lock").getAsString());
        assertEquals(R.drawable.account_lock_on, lockImage(host));
        host.click(R.id.accountLock);
        assertTrue(Host.lastToast(), Host.lastToast().endsWith("초후 간편잠금 기능을 사용할수 있습니다."));
        host.top(B00_DFMainActivity.class);

        host.restart(); // a new session is not throttled (the 20 s run on the wall clock)
        host.click(R.id.accountLock);
        assertTrue(host.screenText().contains("게임에 접속하려면 비밀번호를 입력해주세요."));
        type(host, "123456");
        assertEquals("OFF", account().get("lock").getAsString());
        assertEquals(R.drawable.account_lock_off, lockImage(host));
    }

    @Test
    public void wrongCodesCountDownThenDisableTheLock() {
        Host host = loggedIn();
        // Leaves two tries. The first wrong code brings the one-more warning, and the second
        // disables the lock.
        account().addProperty("remaining_count", 2);
        host.click(R.id.accountLock);
        type(host, "000000");
        assertTrue(host.screenText().contains("1번 더 틀리면 간편잠금을 사용할 수 없습니다."));

        type(host, "000001");
        assertTrue(host.screenText().contains("간편잠금을 사용할 수 없습니다"));
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        // Once disabled, the button shows the guide image, the same one the logged-out test
        // expects.
        assertEquals(R.drawable.account_lock_how_to, lockImage(host));
        assertEquals("OFF", account().get("lock").getAsString());
    }

    @Test
    public void guideShowsFivePages() {
        Host host = Host.launch();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.drawable.account_lock_how_to, lockImage(host)); // logged out, the lock button is the guide's
        host.click(R.id.accountLock);
        ViewPager pages = host.top(U00_HowToUseLockActivity.class).findViewById(R.id.howToPage);
        assertEquals(5, pages.getAdapter().getCount());
        host.back();
        host.top(B00_DFMainActivity.class);
    }
}
