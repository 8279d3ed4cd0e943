/*
 * Tests coupon entry after a login. openCoupon launches, answers the permission note, logs in and
 * opens the coupon menu, and enter types a code and taps OK. The first test checks the disabled OK
 * button, the reward and the preselected main character, the confirm dialog, and the use recorded
 * in StubServer's data. The second checks the length toast, an expired code's toast with its code,
 * and that the input screen stays.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A coupon from the drawer, checked, then given to a character of the chosen server. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    static Host openCoupon() {
        Host host = Host.launch();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE); // the permission note
        host.logIn("DNF", "dnfuser", "dnfpass12");
        host.openMenu("menu7_2");
        return host;
    }

    static void enter(Host host, String code) {
        ((EditText) host.top().findViewById(R.id.couponInputText)).setText(code);
        host.click(R.id.couponOK);
    }

    @Test
    public void couponIsGivenToTheChosenCharacter() {
        Host host = openCoupon();
        // OK is disabled while no code has been typed.
        assertFalse(host.top().findViewById(R.id.couponOK).isEnabled());
        // This code has 20 characters, a length the coupon check accepts.
        enter(host, "DFON2026WINTERGIFT01");

        String screen = host.screenText();
        assertTrue(screen, screen.contains("겨울 선물 상자 x1"));
        assertTrue(screen, screen.contains("카인")); // the main character's server
        assertTrue(screen, screen.contains("검은기사 / Lv.95 / 웨펀마스터"));
        host.click(R.id.couponLastOK);
        // The last OK asks for confirmation naming the chosen character before anything is given.
        assertTrue(host.screenText().contains("검은기사 / Lv.95 / 웨펀마스터에 아이템을 받으시겠습니까?"));
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);

        assertTrue(host.screenText(), host.screenText().contains("검은기사 캐릭터로 지급되었습니다."));
        // After the grant, the first entry of StubServer's "coupons" array records character c1001
        // as usedBy.
        assertEquals("c1001", StubServer.data().getAsJsonArray("coupons").get(0).getAsJsonObject().get("usedBy").getAsString());
    }

    @Test
    public void badCouponsShowWhy() {
        Host host = openCoupon();
        // SHORTCODE has 9 characters, neither 20 nor 30, so it is refused before any request.
        enter(host, "SHORTCODE");
        assertEquals("쿠폰 번호가 20자리 또는 30자리인 경우에만 아이템을 지급받을 수 있습니다.", Host.lastToast());
        // This code has 20 characters and passes the length check, but comes back as expired with
        // code -303.
        enter(host, "DFON2025OLDCOUPON001");
        assertEquals("기간이 지난 쿠폰 [-303]", Host.lastToast());
        assertTrue(host.top().findViewById(R.id.couponInputText).isShown()); // still on the code screen
    }
}
