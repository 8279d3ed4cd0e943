/*
 * Robolectric tests that take the "DnfApp" JavaScript interface object from a notice page's
 * WebView and call its methods directly. The tests then read what came back: the last URL loaded
 * into the WebView (callbacks are sent as javascript: URLs), the dialogs and toasts on screen, the
 * requests the stub server logged, and the intents sent out of the app. The logged-out test covers
 * the dialogs, links and errors, and the logged-in test covers actions, character cards and post
 * editing.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.B232_CharacterGateActivity;
import kr.co.elvotra.dfon.webview.W02_DFWebAppInterface;
import kr.co.elvotra.dfon.webview.W10_BoardWriteActivity;
import kr.co.elvotra.dfon.webview.WebAppInterface;
import stub.server.StubServer;

/** The DnfApp bridge of the pages, called the way a page calls it; what reaches the page and the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {


    /**
     * Builds the callback URL in the same form the app loads it. Quotes in the JSON are escaped so
     * it stays one JS string. For example, key "a" with {"x":1} gives
     * javascript:$.fn.dnfAppCallback("a", "{\"x\":1}");.
     */
    static String script(String key, String json) {
        return "javascript:$.fn.dnfAppCallback(\"" + key + "\", \"" + json.replace("\"", "\\\"") + "\");";
    }

    static String lastUrl(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The first notice opened in the main screen's page view. */
    static WebView openNotice(Host host) {
        host.click(BoardsTest.board(host, "menu3_1", R.id.notiList).getChildAt(0));
        // Clicking the first notice loads it into the main activity's web view fragment, and that
        // WebView carries the bridge.
        return host.top(B00_DFMainActivity.class).webViewFragment.myWebView;
    }

    /**
     * Depth-first search that returns the view itself or the first matching descendant, or null
     * when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // The instanceof test in the loop condition stops the search at leaf views, which have no
        // children to walk.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void dialogsAnswerThePageAndLinksLeaveIt() {
        Host host = LaunchTest.launchAndAllow();
        WebView web = openNotice(host);
        // The interface object is the one the app registered under the name "DnfApp".
        W02_DFWebAppInterface page = (W02_DFWebAppInterface) shadowOf(web).getJavascriptInterface("DnfApp");
        assertFalse(page.isLogin());
        // Logged out, the channel is an empty string, not null.
        assertEquals("", page.getChanneling());

        // The prompt dialog has an EditText. The typed text comes back under "result" when OK is
        // pressed.
        page.dnfAppShowPrompt("", "주소를 넣어 주세요");
        host.settle();
        find(Host.dialog().getWindow().getDecorView(), EditText.class).setText("ab");
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        // This callback is written out in full and not through script(): it has no space after the
        // comma and a space after the colon, so its form differs from the other callbacks.
        assertEquals("javascript:$.fn.dnfAppCallback(\"prompt_callback\",\"{\\\"result\\\": \\\"ab\\\"}\");", lastUrl(web));

        page.showDialog_OkCancel("", "삭제할까요?");
        host.settle();
        assertTrue(host.screenText().contains("삭제할까요?"));
        host.answerDialog(AlertDialog.BUTTON_NEGATIVE);
        // Cancel and OK each report which button was pressed, with "Cancel" and "OK" as the
        // values.
        assertEquals(script("showDialog_OkCancel", "{\"click\":\"Cancel\"}"), lastUrl(web));
        page.showDialog_OkCancel("", "삭제할까요?");
        host.settle();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(script("showDialog_OkCancel", "{\"click\":\"OK\"}"), lastUrl(web));

        page.showAlert("", "알림입니다");
        host.settle();
        assertTrue(host.screenText().contains("알림입니다"));
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        page.showToast("저장했습니다");
        host.settle();
        assertEquals("저장했습니다", Host.lastToast());

        // callAction while logged out: the server asks for a login, and the main screen stays open.
        page.callAction("recommend", "{\"no\":1}");
        host.settle();
        assertTrue(host.screenText().contains("다시 로그인해주세요."));
        assertFalse(host.top(B00_DFMainActivity.class).isFinishing());

        // An external link goes to the browser; a failed load shows the error page.
        String outside = "https://www.example.com/event";
        // true means the WebView does not load the link itself; the app sends a VIEW intent
        // instead, which the host records in external.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, outside));
        host.settle();
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP. On an error the app replaces the page
        // with the local error asset.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "", "http://127.0.0.1:1/");
        assertEquals("file:///android_asset/html/receivedError.html", lastUrl(web));
    }

    @Test
    public void actionsChannelAndModifyForALoggedInUser() {
        Host host = LaunchTest.launchAndAllow();
        host.logIn("DNF", "dnfuser", "dnfpass12");
        WebView web = openNotice(host);
        W02_DFWebAppInterface page = (W02_DFWebAppInterface) shadowOf(web).getJavascriptInterface("DnfApp");
        assertTrue(page.isLogin());
        assertEquals("DNF", page.getChanneling());

        // callAction: a form POST to ACTION_URL + action; the answer is handed to the page.
        page.callAction("recommend", "{\"no\":1}");
        host.settle();
        // The stub server logs each request as path?{params}; the JSON the page passed is sent as
        // the "params" form field.
        assertEquals("action/recommend?{params={\"no\":1}}", StubServer.requests.get(StubServer.requests.size() - 1));
        // Only the start of the answer is checked: the server's JSON comes back under the action
        // name, with error 0.
        assertTrue(lastUrl(web), lastUrl(web).startsWith("javascript:$.fn.dnfAppCallback(\"recommend\", \"{\\\"error\\\":0,\\\"action\\\":\\\"recommend\\\""));

        // A character named on the page: its card opens.
        page.showCharacterInfo("카인", "c1001");
        host.settle();
        // The server name and character id from the page are sent to character_card, and the gate
        // screen opens.
        assertTrue(StubServer.requests.contains("character_card?{server=카인, no=c1001}"));
        host.top(B232_CharacterGateActivity.class);
        host.back();

        // Modify: the write page opens with the title; its bridge knows the channel; closing it reloads the post.
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        page.dnfBoardModify(HomeTest.PAGES + "notice/modify?no=112");
        host.settle();
        W10_BoardWriteActivity write = host.top(W10_BoardWriteActivity.class);
        // The write screen shows the same title as the main screen it was opened from.
        assertEquals(main.getTitle().toString(), ((TextView) write.findViewById(R.id.boardWriteTitle)).getText().toString());
        assertEquals(HomeTest.PAGES + "notice/modify?no=112", lastUrl(write.myWebView));
        assertEquals("DNF", ((WebAppInterface) shadowOf(write.myWebView).getJavascriptInterface("DnfApp")).getChanneling());
        host.click(R.id.boardWriteActivityExit);
        host.top(B00_DFMainActivity.class);
        // Closing the write screen reloads the post page exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
