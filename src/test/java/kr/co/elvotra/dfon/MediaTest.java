/*
 * Opens the video and OST lists from the main screen's drawer, loads a second video page by faking
 * a scroll stop at the end, and taps rows. The player is then checked through its private fields:
 * video id, full screen and start time. Renaming those fields in the player class breaks
 * assertPlaying.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.NavigationView;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import kr.co.elvotra.dfon.util.youtube.Y01_YouTubeShowPage;

/** Videos and OST from the drawer; a row plays its video in the player, full screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * performIdentifierAction goes through the menu's own callback, as a tap does. Host.openMenu
     * instead calls onNavigationItemSelected directly.
     */
    static void menu(Host host, int id) {
        NavigationView nav = (NavigationView) host.top(B00_DFMainActivity.class).findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
        host.settle();
    }

    @Test
    public void videosPageAndPlay_ostPlays() {
        Host host = LaunchTest.launchAndAllow();
        menu(host, R.id.menu6_1);
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.videoBordList);
        int first = list.getAdapter().getCount();
        assertEquals(host.screenText(), 10, first);

        // Scrolled to the end and stopped there: the next page, after the last post's number.
        list.setSelection(first - 1);
        host.settle();
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(list, "mOnScrollListener")
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle();
        // The ten first-page rows plus two more make twelve.
        assertEquals(12, list.getAdapter().getCount());

        list.setSelection(0);
        host.settle();
        // After selection 0 and settling, child 0 is the first visible row.
        host.click(list.getChildAt(0));
        assertPlaying(host, "vid00000012");

        host.back();
        menu(host, R.id.menu6_2);
        ListView ost = (ListView) host.top().findViewById(R.id.ostList);
        host.click(ost.getChildAt(0));
        assertPlaying(host, "ost00000002");
    }

    private static void assertPlaying(Host host, String videoId) {
        Y01_YouTubeShowPage page = host.top(Y01_YouTubeShowPage.class);
        Object player = ReflectionHelpers.getField(page.findViewById(R.id.youTubePlayerView), "player");
        assertEquals(videoId, ReflectionHelpers.getField(player, "videoId"));
        assertEquals(true, ReflectionHelpers.getField(player, "fullscreen"));
        assertEquals(0, (int) ReflectionHelpers.getField(player, "startTimeMillis"));
    }
}
