/*
 * Exercises the account SDK from inside the running app after a login. A shared Listener writes
 * each banner, plate and auth callback into heard as text, and the tests compare that log in
 * order. The SDK works on its own threads, so await settles the host up to 40 times until a
 * condition holds. shows, button and submit build on it to find screens, buttons and form results.
 * The tests cover banner display and click counting in the stub data, plate screens, npsn and
 * serial-number queries, email sign-up and user info, and renewal of an expired token on retry.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.callalin.android.NXNexonCom;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.listener.NPEndingBannerListener;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.android.ui.banner.NXToyEndingBannerActivity;
import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNexonSNResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.elvotra.dfon.util.NexonToyManager;
import stub.server.StubServer;

/** The account SDK as the app calls it after a NEXON login: banners and plates, npsn and NexonSN, email sign-up, token renewal. */
@RunWith(RobolectricTestRunner.class)
public class AccountSdkTest {

    /** What the SDK's listeners told the app, in order. */
    final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * JUnit 4 creates a new test class instance for each test, so heard and the listener's data
     * start empty in each test.
     */
    final Listener listener = new Listener();

    class Listener implements NPBannerListener, NPEndingBannerListener, NXAuthListener {
        /**
         * Keeps only the Bundle from the latest onResult, so each assert reads the most recent
         * result.
         */
        Bundle data;
        public void onBannerClick(Activity activity, String landInfo) { heard.add("click " + landInfo); }
        public void onDismissBanner() { heard.add("dismiss"); }
        public void onFailed(NXToyResult result) { heard.add("failed " + result.errorCode); }
        public void onExit(Activity activity) { heard.add("exit"); }
        public void onResult(int code, String message, Bundle data) { this.data = data; heard.add("result " + code); }
    }

    static Host logIn() {
        Host host = Host.launch();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE); // the permission note
        host.logIn("NEXON", "nexonuser", "nexonpass1");
        return host;
    }

    /** The SDK's requests run on threads of their own: settles until done holds. */
    static void await(Host host, BooleanSupplier done) {
        // Forty rounds bound the wait. If done still fails, the assert message is the current
        // screen text.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(host.screenText(), done.getAsBoolean());
    }

    static void shows(Host host, Class<? extends Activity> screen, String... texts) {
        await(host, () -> screen.isInstance(host.top()));
        for (String text : texts) assertTrue(host.screenText(), host.screenText().contains(text));
    }

    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Walks depth first with the view itself before its children, so index 0 is the first
        // match in layout order.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    static Button button(Host host, String label) {
        // Takes the first button whose text equals the label exactly. If none matches, it throws
        // an AssertionError carrying the label.
        return views(host.top().getWindow().getDecorView(), Button.class).stream()
                .filter(b -> b.getText().toString().equals(label)).findFirst().orElseThrow(() -> new AssertionError(label));
    }

    /** Fills the SDK's id and password form on top and sends it: the result it ends with, null if it shows an error. */
    static Intent submit(Host host, String id, String password) {
        Activity form = host.top();
        // Takes the first two edit fields as id and password, and the first button as send.
        List<EditText> edits = views(form.getWindow().getDecorView(), EditText.class);
        edits.get(0).setText(id);
        edits.get(1).setText(password);
        Button send = views(form.getWindow().getDecorView(), Button.class).get(0);
        host.click(send);
        // Waits for one of two outcomes: the form finishing, or send becoming enabled again, which
        // the test takes as an error shown on the form.
        await(host, () -> form.isFinishing() || send.isEnabled());
        return form.isFinishing() ? shadowOf(form).getResultIntent() : null;
    }

    static int clicks(String group, int index) {
        JsonObject banner = StubServer.data().getAsJsonObject("sdk").getAsJsonObject("banners").getAsJsonArray(group)
                .get(index).getAsJsonObject();
        // A banner the stub has not counted yet has no clicks key and counts as 0.
        return banner.has("clicks") ? banner.get("clicks").getAsInt() : 0;
    }

    @Test
    public void bannersOfTheGroupShow_aClickIsCountedAndOpensItsLink_platesShowTheServiceData() {
        Host host = logIn();
        Activity app = host.top();
        NXBannerManager banners = NXBannerManager.getInstance(app);
        banners.showBanner(app, 1, listener);
        shows(host, NXToyFullBannerActivity.class, "배너 1", "배너 2");
        host.click(button(host, "배너 1")); // landType 0: the browser
        // The count is read from the stub data, so the wait covers the click request reaching the
        // server.
        await(host, () -> clicks("1", 0) == 1);
        // host.external is read as a list of Intents that left the app, and its last entry must
        // carry the banner's browser link.
        assertTrue(host.external.get(host.external.size() - 1).getDataString().endsWith("event/view?no=101"));
        host.click(button(host, "배너 2")); // the app's own link: the screen closes, the app gets it
        await(host, () -> clicks("1", 1) == 1 && host.top() == app);
        banners.showBanner(app, 0, listener); // the ending group's one banner
        shows(host, NXToyFullBannerActivity.class, "배너 1");
        assertFalse(host.screenText().contains("배너 2"));
        host.back();
        banners.showEndingBanner(app, listener); // the ending banner that the SDK's enter request brought
        shows(host, NXToyEndingBannerActivity.class);
        host.click(button(host, "배너"));
        await(host, () -> clicks("0", 0) == 1);
        assertTrue(host.external.get(host.external.size() - 1).getDataString().endsWith("event/view?no=201"));
        host.click(button(host, "종료"));
        // Only the in-app link, the dismiss and the exit reached the listener. The two browser
        // clicks added nothing to heard.
        assertEquals(List.of("click dfon://event/winter", "dismiss", "exit"), heard);

        NXPlateManager plates = NXPlateManager.getInstance(app);
        plates.showPlate(app, 0, null);
        // Plate screens print their data as label and value text. A list prints as one {} per
        // entry, so three items mean three entries.
        shows(host, kr.co.callalin.toy.android.ui.baseplate.NXToyPlateActivity.class, "title: 넥슨 게임", "items: [{}, {}, {}]");
        host.back();
        plates.showGameInfo(app);
        shows(host, kr.co.callalin.toy.android.ui.baseplate.NXToyGameInfoActivity.class, "title: 던전앤파이터",
                "tel: 1588-7701", "company: (주)엘보트라", "grbRating: 15", "grbField: [폭력성, 언어]");
        host.back();
        plates.showCustomerService(app);
        shows(host, kr.co.callalin.toy.android.ui.baseplate.NXToyCustomerServiceActivity.class, "title: 고객센터", "items: [{}, {}]");
        host.back();
        plates.showTermsList(app, "약관");
        shows(host, kr.co.callalin.toy.android.ui.baseplate.NXToyTermsListActivity.class, "약관", "terms: [{}, {}]");
    }

    @Test
    public void npsnAndNexonSnOfTheNexonAccount_emailSignUpItsNpsnAndInfo_wrongPasswordRefused() {
        Host host = logIn();
        Activity app = host.top();
        NexonToyManager toy = NexonToyManager.getInstance(app);
        NXNexonCom nexon = new NXNexonCom(app);
        NXEmail email = new NXEmail(app);
        // Both plugins are registered with the shared auth manager before any of their requests.
        toy.authManager.addAuthPlugin(nexon);
        toy.authManager.addAuthPlugin(email);

        nexon.queryNpsn(app);
        host.settle();
        // A wrong password keeps the form open with the server's error text, so submit returns
        // null.
        assertNull(submit(host, "nexonuser", "wrongpass"));
        assertTrue(host.screenText(), host.screenText().contains("아이디 또는 비밀번호가 올바르지 않습니다. [20004]"));
        // The result Intent from the correct submit is passed to onActivityResult as if the form
        // had returned it, and the listener then holds npsn 12345.
        nexon.onActivityResult(app, NXNexonCom.REQ_GET_NPSN_CODE, Activity.RESULT_OK, submit(host, "nexonuser", "nexonpass1"), listener);
        assertEquals(12345, NXJsonUtil.fromObject(listener.data.getString("toyresult"), NXToyNpsnResult.class).result.npsn);
        // No listener is passed here, so the serial number is read from the form's result Intent
        // and heard gets no entry.
        nexon.getNexonSN(app, 7);
        host.settle();
        assertEquals(777, NXJsonUtil.fromObject(submit(host, "nexonuser", "nexonpass1").getStringExtra("result"),
                NXToyNexonSNResult.class).result.nexonSN);

        email.login(app, listener); // a new email: signed up and signed in
        host.settle();
        Intent signedUp = submit(host, "newuser@example.com", "newpass1");
        email.onActivityResult(app, NXEmail.REQ_EMAIL_LOGIN, Activity.RESULT_OK, signedUp, listener);
        assertEquals(45002, NXJsonUtil.fromObject(listener.data.getString("toyresult"), NXToyLoginResult.class).result.npSN);
        // The toy session from the sign-up result is set as extra data before getUserInfo is
        // called.
        email.setExtraData(signedUp.getStringExtra("toysession"));
        email.getUserInfo(app, listener);
        // Three results by now: the npsn query, the sign-up and the user info. The wait is for the
        // last one, which arrives on an SDK thread.
        await(host, () -> heard.size() == 3);
        assertEquals("newuser@example.com", listener.data.getString("KEY_EMAIL"));
        assertEquals("45002", listener.data.getString("KEY_ID"));

        email.queryNpsn(app);
        host.settle();
        // The email account refuses the password of the other account, so submit returns null.
        assertNull(submit(host, "newuser@example.com", "nexonpass1"));
        email.onActivityResult(app, NXEmail.REQ_GET_NPSN_CODE, Activity.RESULT_OK, submit(host, "newuser@example.com", "newpass1"), listener);
        assertEquals(45002, NXJsonUtil.fromObject(listener.data.getString("toyresult"), NXToyNpsnResult.class).result.npsn);
        assertEquals(List.of("result 0", "result 0", "result 0", "result 0"), heard);
    }

    @Test
    public void anEarlierTokenHasExpired_npWorkRenewsItAndTheRetrySucceeds() {
        Host host = logIn();
        Activity app = host.top();
        NexonToyManager toy = NexonToyManager.getInstance(app);
        // Kept so the asserts can check that the first getUserInfo sends this token and the retry
        // does not.
        String earlier = toy.sessionManager.getSession().getNptoken();
        NXNexonCom nexon = new NXNexonCom(app); // the account signs in again: the app's token is now an earlier one
        toy.authManager.addAuthPlugin(nexon);
        nexon.login(app, listener);
        host.settle();
        assertNotNull(submit(host, "nexonuser", "nexonpass1"));

        // Clearing the log leaves only the requests made by fetchUserInfo to count.
        StubServer.requests.clear();
        List<NXToyResult> results = new CopyOnWriteArrayList<>();
        toy.fetchUserInfo(results::add);
        await(host, () -> !results.isEmpty());
        assertEquals(0, results.get(0).errorCode);
        assertEquals(777, ((NXToyUserInfoResult) results.get(0)).result.nkUserInfo.NexonSN);
        List<String> sent = StubServer.requests.stream().filter(r -> r.startsWith("toy/")).collect(Collectors.toList());
        // Exactly three toy requests: the call with the earlier token, createNPToken, and the
        // retry carrying the renewed token.
        assertEquals(3, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("toy/getUserInfo ") && sent.get(0).contains(earlier));
        assertTrue(sent.get(1).startsWith("toy/createNPToken "));
        String renewed = toy.sessionManager.getSession().getNptoken();
        assertFalse(renewed.equals(earlier));
        assertTrue(sent.get(2), sent.get(2).startsWith("toy/getUserInfo ") && sent.get(2).contains(renewed));
    }
}
