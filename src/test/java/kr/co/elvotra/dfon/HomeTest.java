/*
 * Checks home from the app's start: the landing popup and its "not today" button, request counts
 * across a restart, the texts and layout counts of the contents, and the page and title each tap
 * opens. lastPage reads the last URL loaded in the main activity's web view fragment through
 * Robolectric's shadow. opens taps a view found by a function of the main activity, checks the URL
 * and title, goes back and checks the home title. child picks a child of a layout by index.
 * Landing data is put into StubServer before launchKeepingData starts the app.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

import kr.co.elvotra.dfon.webview.W30_LanddingActivity;
import stub.server.StubServer;

/** Home from the app's start: the landing popup, the contents, each tap opening its page (a push's link opened on home: PushTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Base URL of the post pages on the local server, also used by BoardsTest.
     */
    static final String PAGES = "http://127.0.0.1:18080/df.game.example/df/dnfapp/ui/";


    static String lastPage(B00_DFMainActivity main) {
        return shadowOf(main.webViewFragment.myWebView).getLastLoadedUrl();
    }

    /** Taps a view of home, checks the page and the title it opens, and goes back to home. */
    static void opens(Host host, Function<B00_DFMainActivity, View> view, String title, String page) {
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        host.click(view.apply(main));
        assertEquals(page, lastPage(main));
        assertEquals(title, main.appTitleText.getText().toString());
        host.back();
        assertEquals(main.getString(R.string.app_home), main.appTitleText.getText().toString());
    }

    static View child(B00_DFMainActivity main, int layout, int index) {
        return ((ViewGroup) main.findViewById(layout)).getChildAt(index);
    }

    @Test
    public void landingThenContentsEachOpeningItsPage() {
        // The server is started and reset before its data is changed, so the landing entry added
        // next is there when the app first loads home.
        StubServer.startOnce(Host.PORT);
        StubServer.reset();
        JsonArray landing = new JsonArray();
        landing.add("http://127.0.0.1:18080/files/landing.png");
        StubServer.data().getAsJsonObject("home").add("landing", landing);
        Host host = Host.launchKeepingData();
        host.answerDialog(android.app.AlertDialog.BUTTON_POSITIVE);

        // The landing popup, "not today": gone, and not asked for on the next start.
        host.top(W30_LanddingActivity.class);
        host.click(R.id.laddingTodayExit);
        host.top(B00_DFMainActivity.class);
        // After the restart the landing list has been asked for only once across both starts,
        // since "not today" was chosen.
        host.restart();
        assertEquals(1, StubServer.requests.stream().filter(r -> r.startsWith("home_contents_landing")).count());
        // The device id goes up with the first home load only.
        assertEquals(1, StubServer.requests.stream().filter(r -> r.startsWith("android_id_into")).count());

        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        String screen = host.screenText();
        for (String shown : new String[] {"[업데이트] 새 던전 12 추가", "12일 second 소식", "[던파매거진] 던파 매거진 12호",
                "[던파카툰] 모험가 일기 3화", "[개발자노트] 개발자 노트: 앱 개선 계획", "캐스트 11: 공략 정보", "보스 공략 영상",
                "던파ON에서 간편잠금을 사용해 보세요"}) {
            assertTrue(shown + "\n" + screen, screen.contains(shown));
        }
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.homeNotiLayout)).getChildCount()); // 3 notices, 2 lines
        // The banner and cast pagers each hold 2 pages.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.homeBannerPage)).getAdapter().getCount());
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.homeCastPage)).getAdapter().getCount());

        String home = main.getString(R.string.app_home);
        // The banner opens an event page but leaves the title at home, as does the action banner
        // below.
        opens(host, m -> child(m, R.id.homeBannerPage, 0), home, PAGES + "event/view?no=1");
        opens(host, m -> child(m, R.id.homeNotiLayout, 0), "공지사항", PAGES + "notice/view?no=112");
        opens(host, m -> child(m, R.id.homeToDyaDNFLayout, 0), "오늘의던파", PAGES + "todaydf/view?date=2026-12-12&n=first");
        opens(host, m -> child(m, R.id.home3InfoLayout, 0), "던파매거진", PAGES + "magazine/view?no=212");
        // Children 0, 2 and 4 of the three-info layout open magazine, cartoon and dev notes.
        opens(host, m -> child(m, R.id.home3InfoLayout, 2), "던파카툰", PAGES + "cartoon/view?no=304");
        opens(host, m -> child(m, R.id.home3InfoLayout, 4), "개발자노트", PAGES + "dev_note/view?no=402");
        opens(host, m -> child(m, R.id.homeCastPage, 0).findViewById(R.id.halfLayout2), "던파캐스트", PAGES + "cast/view?no=511");
        opens(host, m -> child(m, R.id.homeUccPage, 0).findViewById(R.id.homeHalfPageImage1), "던파UCC", PAGES + "ucc/view?no=603");
        opens(host, m -> m.findViewById(R.id.homeActBannerLayout), home, PAGES + "guide/lock");
    }
}
