/*
 * Checks the board lists reached from the drawer without a login, using LaunchTest.launchAndAllow.
 * board opens a menu and finds a list in the main activity, and scrollToEnd imitates the end of a
 * fling to trigger paging. select switches a filter spinner, title reads a row's BoardModel, and
 * lastRequest returns the newest StubServer request. opens taps a row and compares the web view's
 * last URL through HomeTest.lastPage. Each test checks the first page's row count, the exact
 * request for the next page or filter, and the post page a row opens. The paging offset differs by
 * board: a post number for notices, a date for Today and a row count for magazines.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.model.BoardToDayDfModels.BoardToDayDfModel;
import kr.co.elvotra.dfon.webview.W02_DFWebAppInterface;
import stub.server.StubServer;

/** Notice, update, event; Today, magazine, cartoon, dev notes; cast, UCC, free and server boards: from the drawer, paging, rows opening their posts. */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest {
    /**
     * Base URL that every post page is expected to start with, shared with HomeTest.
     */
    static final String PAGES = HomeTest.PAGES;


    /**
     * The generic findViewById infers ListView from the return type; the list is searched in the
     * main activity, not whatever is on top.
     */
    static ListView board(Host host, String menu, int list) {
        host.openMenu(menu);
        return host.top(B00_DFMainActivity.class).findViewById(list);
    }

    /** Scrolls the list to its end and lets it stop there, as a fling does. */
    static void scrollToEnd(Host host, ListView list) {
        // Selecting the last adapter position scrolls the list there; an empty adapter would give
        // position -1.
        list.setSelection(list.getAdapter().getCount() - 1);
        host.settle();
        // setSelection alone reports no scroll state, so the app's own listener is read from
        // AbsListView's private mOnScrollListener field and called with SCROLL_STATE_IDLE. The
        // following settle lets the next-page load finish; the call fails if no listener was set.
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(list, "mOnScrollListener")
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle();
    }

    /**
     * Selects by position, unlike CharacterSearchTest.select, which matches a label.
     */
    static void select(Host host, int spinner, int position) {
        ((Spinner) host.top().findViewById(spinner)).setSelection(position);
        host.settle();
    }

    /**
     * Assumes every board adapter holds BoardModel items; the cast fails on any other item type.
     */
    static String title(ListView list, int position) {
        return ((BoardModel) list.getAdapter().getItem(position)).getTitle();
    }

    /**
     * The last entry of StubServer.requests, in the form "name?{params}"; it throws on an empty
     * list.
     */
    static String lastRequest() {
        return StubServer.requests.get(StubServer.requests.size() - 1);
    }

    /** Taps a row: its post opens in the page view; back to the list. */
    static void opens(Host host, ListView list, int row, String page) {
        // main is taken before the click, because the post opens in main's web view fragment,
        // which lastPage reads.
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        host.click(list.getChildAt(row));
        assertEquals(page, HomeTest.lastPage(main));
        host.back();
    }

    @Test
    public void noticeUpdateAndEventBoards() {
        Host host = LaunchTest.launchAndAllow();
        ListView notices = board(host, "menu3_1", R.id.notiList);
        // The notice board's first page holds 10 rows, the first being post 112.
        assertEquals(10, notices.getAdapter().getCount());
        opens(host, notices, 0, PAGES + "notice/view?no=112");
        scrollToEnd(host, notices);
        // The offset 103 matches ten posts numbered down from 112 to 103, the last shown post
        // number, and the next page adds 2 rows for 12 in all.
        assertEquals("notice?{offset=103}", lastRequest());
        assertEquals(12, notices.getAdapter().getCount());

        ListView updates = board(host, "menu3_2", R.id.notiList);
        // Opening the update board sends category=update from offset 0.
        assertEquals("notice?{category=update, offset=0}", lastRequest());
        assertTrue(title(updates, 0), title(updates, 0).startsWith("[업데이트]"));

        ListView events = board(host, "menu3_3", R.id.eventList);
        assertEquals(3, events.getAdapter().getCount());
        assertTrue(host.screenText(), host.screenText().contains("던파ON 앱 출시 기념 쿠폰\n2026.11.01 ~ 2026.11.30"));
        opens(host, events, 0, PAGES + "event/view?no=3");
    }

    @Test
    public void todayMagazineCartoonAndDevNotes() {
        Host host = LaunchTest.launchAndAllow();
        ListView today = board(host, "menu4_1", R.id.todayDFList);
        assertEquals(10, today.getAdapter().getCount());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("12일 first 소식\n") && screen.contains("12일 second 소식\n") && screen.contains("12일 third 소식\n"));
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        // Each Today row holds several entries, and child 2 of the row layout opens the day's
        // second entry.
        host.click(((ViewGroup) today.getChildAt(0).findViewById(R.id.todayDF_Row_Layout)).getChildAt(2));
        assertEquals(PAGES + "todaydf/view?date=2026-12-12&n=second", HomeTest.lastPage(main));
        host.back();
        scrollToEnd(host, today);
        // Today pages by a date offset; after the next page the list has 12 rows, and the date of
        // row 11 is checked.
        assertEquals("todaydf?{offset=2026-12-03}", lastRequest());
        assertEquals(12, today.getAdapter().getCount());
        assertEquals("2026-12-01", ((BoardToDayDfModel) today.getAdapter().getItem(11)).getOpenDate());

        ListView magazines = board(host, "menu4_2", R.id.magazineList);
        opens(host, magazines, 0, PAGES + "magazine/view?no=212");
        scrollToEnd(host, magazines);
        // Magazines page by a row count: offset 10 equals the rows first loaded.
        assertEquals("magazine?{offset=10}", lastRequest());
        assertEquals(12, magazines.getAdapter().getCount());

        ListView cartoons = board(host, "menu4_3", R.id.cartoonList);
        // Cartoon filter position 2 reloads the list from offset 0 for series=arad.
        select(host, R.id.cartoonCategorySelect, 2);
        assertTrue(host.screenText(), host.screenText().contains("아라드 소동"));
        assertEquals("cartoon?{series=arad, offset=0}", lastRequest());
        assertTrue(title(cartoons, 0), title(cartoons, 0).startsWith("아라드 소동"));

        ListView notes = board(host, "menu4_4", R.id.devList);
        // The dev notes board holds 2 rows, and row 1 opens post 401.
        assertEquals(2, notes.getAdapter().getCount());
        opens(host, notes, 1, PAGES + "dev_note/view?no=401");
    }

    @Test
    public void castUccFreeAndServerBoards() {
        Host host = LaunchTest.launchAndAllow();
        ListView casts = board(host, "menu5_1", R.id.castList);
        // Cast filter position 3 reloads from offset 0 with category=info.
        select(host, R.id.castSelect, 3);
        assertEquals("cast?{category=info, offset=0}", lastRequest());
        assertTrue(title(casts, 0), title(casts, 0).contains("공략 정보"));

        ListView free = board(host, "menu5_3", R.id.freeBordList);
        // Free board filter position 1 reloads with category=tip.
        select(host, R.id.freeBordSelect, 1);
        assertEquals("free_board?{category=tip, offset=0}", lastRequest());
        assertTrue(title(free, 0), title(free, 0).startsWith("팁 글"));

        ListView servers = board(host, "menu5_4", R.id.serverBordList);
        // Server board filter position 1 reloads with category=2.
        select(host, R.id.serverBordSelect, 1);
        assertEquals("server?{category=2, offset=0}", lastRequest());
        assertTrue(title(servers, 0), title(servers, 0).startsWith("디레지에"));

        // A UCC post opened from its list can delete its own row through the page's bridge.
        ListView ucc = board(host, "menu5_2", R.id.uccBordList);
        select(host, R.id.uccBordSelect, 1);
        assertEquals("ucc?{category=1, offset=0}", lastRequest());
        // The row count and the first title are saved before deletion, to check both afterward.
        int rows = ucc.getAdapter().getCount();
        String deleted = title(ucc, 0);
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        host.click(ucc.getChildAt(0));
        ((W02_DFWebAppInterface) shadowOf(main.webViewFragment.myWebView).getJavascriptInterface("DnfApp")).deleteRowList();
        host.settle();
        // Exactly one row is removed, and its title no longer shows on screen.
        assertEquals(rows - 1, ucc.getAdapter().getCount());
        assertFalse(host.screenText().contains(deleted));
    }
}
