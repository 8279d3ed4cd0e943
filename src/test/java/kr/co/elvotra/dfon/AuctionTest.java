/*
 * Drives the auction search and "my auction" screens after a login through
 * CharacterSearchTest.loggedIn, reusing its tap and select helpers. The first test goes from an
 * empty-keyword toast through the coupled level spinners to a filtered search, opens a result's
 * detail, then reopens the menu to check the recent keywords and the reset button. It uses
 * requests to show that the suggestions were fetched only once. The second test checks the default
 * server and character, opens a detail, shows the empty message for a character with no items, and
 * checks that the character choice is kept when the menu reopens.
 */
package kr.co.elvotra.dfon;

import static kr.co.elvotra.dfon.CharacterSearchTest.loggedIn;
import static kr.co.elvotra.dfon.CharacterSearchTest.select;
import static kr.co.elvotra.dfon.CharacterSearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.elvotra.dfon.menugroup_2.B243_AuctionSerchResultItemActivity;
import stub.server.StubServer;

/** Auction search and my auction, from the drawer, logged in. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

    /**
     * Counts the recorded StubServer requests whose text starts with key, so a bare request name
     * matches every call of it whatever its query.
     */
    static long requests(String key) {
        return StubServer.requests.stream().filter(r -> r.startsWith(key)).count();
    }

    @Test
    public void auctionSearch_suggestions_emptyKeyword_filters_detail_recentKeyword_reset() {
        Host host = loggedIn("menu2_4");
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        AutoCompleteTextView input = (AutoCompleteTextView) main.findViewById(R.id.auctionInputText);
        // The suggestion adapter already holds 7 entries as soon as the menu opens, before
        // anything is typed.
        assertEquals(7, input.getAdapter().getCount());

        // With the input still empty, the search icon only shows the prompt toast.
        host.click(R.id.auctionSerchIcon);
        assertEquals("물품 명을 입력하세요.", Host.lastToast());

        input.setText("화염");
        Spinner minLevel = (Spinner) main.findViewById(R.id.auctionMinLevel);
        Spinner maxLevel = (Spinner) main.findViewById(R.id.auctionMaxLevel);
        maxLevel.setSelection(80);
        // Each selection is followed by settle, so the spinner's listener has run before the next
        // step reads or changes the other spinner.
        host.settle();
        minLevel.setSelection(85); // above the high bound: the high bound follows
        host.settle();
        assertEquals(85, maxLevel.getSelectedItemPosition());
        // The low bound drops back to 70 while the high bound stays at 85, so the search runs over
        // positions 70 to 85.
        minLevel.setSelection(70);
        host.settle();
        host.click(R.id.auctionSerchIcon);
        ListView results = (ListView) main.findViewById(R.id.auctionSerchResultList);
        assertEquals(host.screenText(), 2, results.getCount()); // 화염의 반지 85 and 무형의 화염검 75

        // Row 0 opens the detail activity, whose name must contain the keyword and whose item list
        // must have more than 3 rows.
        tap(host, results, 0);
        TextView name = (TextView) host.top(B243_AuctionSerchResultItemActivity.class).findViewById(R.id.auctionItemName);
        assertTrue(name.getText().toString().contains("화염"));
        assertTrue(((ListView) host.top().findViewById(R.id.auctionItemList)).getCount() > 3);
        host.back();

        // the suggestions come from the local cache now; the keyword is kept as a recent one
        host.openMenu("menu2_4");
        // Still one auction_item_array request after the second opening, so the suggestions for it
        // came without a new request.
        assertEquals(1, requests("auction_item_array"));
        ListView recent = (ListView) main.findViewById(R.id.auctionShotCutList);
        assertEquals(2, recent.getCount());
        // The reset button puts the low level spinner back at position 0.
        host.click(R.id.auctionIniOptionBtn);
        assertEquals(0, ((Spinner) main.findViewById(R.id.auctionMinLevel)).getSelectedItemPosition());
        // Tapping position 1 of the recent list searches again with the bounds just reset, and 4
        // rows are expected where the filtered search gave 2.
        tap(host, recent, 1);
        assertEquals(4, ((ListView) main.findViewById(R.id.auctionSerchResultList)).getCount());
    }

    @Test
    public void myAuction_listDetail_emptyCharacter_choiceKept() {
        Host host = loggedIn("menu2_5");
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        Spinner characters = (Spinner) main.findViewById(R.id.myAuctionCharacterSelect);
        // The server spinner starts on the account's server and the character spinner on the level
        // 95 character.
        assertEquals("카인", ((Spinner) main.findViewById(R.id.myAuctionServerSelect)).getSelectedItem());
        assertEquals("검은기사 / Lv.95 / 웨펀마스터", characters.getSelectedItem());
        ListView list = (ListView) main.findViewById(R.id.myAuctionSumNailList);
        assertEquals(host.screenText(), 3, list.getCount()); // header and two items

        // Position 1 is the first item after the header, and it opens the same detail activity
        // that the auction search uses.
        tap(host, list, 1);
        host.top(B243_AuctionSerchResultItemActivity.class);
        host.back();

        // The level 8 character has no auction items, so the empty message becomes visible with
        // its text.
        select(host, characters, "작은마법사 / Lv.8 / 엘레멘탈마스터");
        TextView none = (TextView) main.findViewById(R.id.myAuctionListNone);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("등록된 경매 물품이 없습니다.", none.getText().toString());

        // the last character chosen on this server is chosen again
        host.openMenu("menu2_5");
        // The spinner is looked up again after the menu reopens, so the assertion reads the one
        // now in the layout.
        characters = (Spinner) main.findViewById(R.id.myAuctionCharacterSelect);
        assertEquals("작은마법사 / Lv.8 / 엘레멘탈마스터", characters.getSelectedItem());
    }
}
