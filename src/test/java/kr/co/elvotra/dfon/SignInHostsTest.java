package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kr.co.callalin.android.daum.NPDaum;
import kr.co.callalin.android.daum.NPDaumLoginWebActivity;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.elvotra.dfon.util.NexonToyManager;

/** The SDK's OneID, NexonNet and Daum sign-ins, called as an app using the SDK calls them, against their hosts on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SignInHostsTest {

    /** An NXAuthListener's answer, which comes on another thread. */
    static final class Answer implements NXAuthListener {
        volatile Integer code;
        volatile Bundle data;

        @Override
        public void onResult(int code, String message, Bundle data) {
            this.data = data;
            this.code = code;
        }

        Answer await(Host host) {
            AccountSdkTest.await(host, () -> code != null);
            return this;
        }
    }

    /** A sign-in form sent as the page's browser sends it: its redirect, and its cookie kept as the WebView keeps it. */
    static String post(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        if (c.getHeaderField("Set-Cookie") != null) CookieManager.getInstance().setCookie(page, c.getHeaderField("Set-Cookie"));
        return c.getHeaderField("Location");
    }

    @Test
    public void oneIdNexonNetAndDaumSignInOnTheirHosts() throws Exception {
        Host host = LaunchTest.launchAndAllow();
        Activity main = host.top(B00_DFMainActivity.class);

        // NexonNet: its sign-in page redirects with a ticket, which the dialog hands on for a token and the user.
        NXNexonNet nexonNet = new NXNexonNet(main);
        nexonNet.setNXNetInfo(Map.of(NXNexonNet.CODE_PREF_KEY_PRODUCT_ID, "10100", NXNexonNet.CODE_PREF_KEY_SECRET_KEY, "nxnet-secret",
                NXNexonNet.CODE_PREF_KEY_REDIRECT_URI, "nxnet10100://signin"));
        Answer net = new Answer();
        nexonNet.login(main, net);
        WebView page = AccountSdkTest.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class).get(0);
        String redirect = post(shadowOf(page).getLastLoadedUrl(), "email=nxnet@example.com&password=nxnetpass1");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
        assertEquals("5550001", net.await(host).data.getString("KEY_ID"));
        // Signed in, a login after a restart answers once, from the stored session, and opens no sign-in page.
        Dialog signIn = ShadowDialog.getLatestDialog();
        NXNetSessionManager.getInstance(main).load();
        Answer again = new Answer();
        nexonNet.login(main, again);
        assertEquals("5550001", again.data.getString("KEY_ID"));
        assertSame(signIn, ShadowDialog.getLatestDialog());
        Answer profile = new Answer();
        nexonNet.getUserInfo(main, profile);
        assertEquals("넥슨넷모험가", profile.await(host).data.getString("KEY_PERSON_NAME"));

        // Daum: without a Daum login the profile call ends at the login host; signed in there, it gets a token.
        NPDaum daum = new NPDaum(main);
        Answer none = new Answer();
        daum.getUserInfo(main, none);
        assertEquals(Integer.valueOf(NPDaum.CODE_DAUM_TOKEN_EXPIRED), none.await(host).code);
        post("https://logins.daum.net/accounts/loginform.do?client_id=YOUR_DAUM_CLIENT_ID&redirect_uri=daum", "id=daumuser&pw=daumpass1");
        Answer token = new Answer();
        daum.getUserInfo(main, token);
        assertEquals(Integer.valueOf(0), token.await(host).code);
        assertTrue(token.data.getString("KEY_ACCESSTOKEN").matches("[0-9a-f]+"));
        // The web login's callback answers the NPDaum whose login opened the page, though another was built first.
        NPDaum second = new NPDaum(main);
        Answer web = new Answer();
        second.login(main, web);
        host.settle();
        WebView daumPage = host.top(NPDaumLoginWebActivity.class).findViewById(R.id.npcommon_webview);
        shadowOf(daumPage).getWebViewClient().shouldOverrideUrlLoading(daumPage, "daum-YOUR_DAUM_CLIENT_ID://oauth#access_token=" + token.data.getString("KEY_ACCESSTOKEN"));
        assertEquals(token.data.getString("KEY_ACCESSTOKEN"), web.await(host).data.getString("KEY_ACCESSTOKEN"));

        // OneID: the email form signs up a new email through OneID, then into Toy; its user info follows.
        NXOneId oneId = new NXOneId(main);
        NexonToyManager.getInstance(main).authManager.addAuthPlugin(oneId); // hands it the SDK's session
        Answer login = new Answer();
        oneId.login(main, login);
        host.settle();
        NPEmailLoginCheckActivity form = host.top(NPEmailLoginCheckActivity.class);
        Intent result = AccountSdkTest.submit(host, "new@example.com", "newpass12");
        oneId.onActivityResult(main, NXOneId.REQ_EMAIL_LOGIN, shadowOf(form).getResultCode(), result, login);
        assertEquals(Integer.valueOf(0), login.code);
        assertTrue(login.data.getString(NXOneId.KEY_TOY_RESULT), login.data.getString(NXOneId.KEY_TOY_RESULT).contains("\"npSN\":23457"));
        Answer info = new Answer();
        oneId.getUserInfo(main, info);
        assertEquals("new@example.com", info.await(host).data.getString("KEY_EMAIL"));
    }
}
