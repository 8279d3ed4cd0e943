/*
 * Tests the own-character list and the character search from the drawer after a login, with the
 * character card (B232) and the info pages (B234). loggedIn, tap and select are static helpers
 * that AuctionTest and ChatTest also use. loggedIn launches, answers the permission note, logs in
 * the fixed DNF account and opens a menu. tap clicks an item by adapter position, header included,
 * and select picks a spinner entry by its label. The tests count result rows including the header,
 * check toasts with their codes, dialogs and empty messages, and the clearing of the recent-search
 * list.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.B232_CharacterGateActivity;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.B234_CharacterInfoAllActivity;

/** My characters and character search, card and info pages, from the drawer, logged in. */
@RunWith(RobolectricTestRunner.class)
public class CharacterSearchTest {

    static Host loggedIn(String menu) {
        Host host = Host.launch();
        // Unlike AppStart, this does not check that a dialog is showing before answering it; it
        // expects the note on every launch.
        host.answerDialog(AlertDialog.BUTTON_POSITIVE); // the permission note
        host.logIn("DNF", "dnfuser", "dnfpass12");
        host.openMenu(menu);
        return host;
    }

    /** A tap on a list row at its list position (a header view, if any, is position 0). */
    static void tap(Host host, ListView list, int position) {
        // getChildAt counts only visible rows, so the child index is the position minus the first
        // visible position. For example, position 2 with row 0 first visible is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        host.settle();
    }

    static void select(Host host, Spinner spinner, String label) {
        // Every entry is compared with equals, so the items must be the label strings. If two
        // entries match, the last one stays selected, and with no match the selection is
        // unchanged.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        host.settle();
    }

    @Test
    public void myCharacters_cardFromLevel11_emptyServer() {
        Host host = loggedIn("menu_my_character");
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.myCharacterSerchList);
        assertEquals(host.screenText(), 3, list.getCount()); // header, 검은기사 95, 작은마법사 8 on 카인

        // Position 2, the level 8 character, gives a toast with code [405] instead of a card,
        // while position 1, level 95, opens the gate.
        tap(host, list, 2);
        assertTrue(Host.lastToast(), Host.lastToast().contains("[405]"));
        tap(host, list, 1);
        B232_CharacterGateActivity gate = host.top(B232_CharacterGateActivity.class);
        assertEquals("검은기사", ((TextView) gate.findViewById(R.id.characterGateName)).getText().toString());
        host.back();

        // On a server with no characters the list is replaced by the visible empty message.
        select(host, (Spinner) main.findViewById(R.id.myCharacterServerSelect), "시로코");
        TextView none = (TextView) main.findViewById(R.id.myCharacterNone);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("등록된 캐릭터가 없습니다.", none.getText().toString());
    }

    @Test
    public void characterSearch_emptyName_noResult_card_recentList() {
        Host host = loggedIn("menu2_3");
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        Spinner servers = (Spinner) main.findViewById(R.id.characterServerSelect);
        // The server spinner has 8 entries.
        assertEquals(8, servers.getCount());
        assertEquals("카인", servers.getSelectedItem()); // the account's own server
        assertEquals(View.VISIBLE, main.findViewById(R.id.characterSerchIcon).getVisibility());

        EditText name = (EditText) main.findViewById(R.id.characterInputName);
        // With no name, the search shows a dialog with the prompt instead of a toast; it is
        // answered with the positive button.
        host.click(R.id.characterSerchIcon);
        assertTrue(host.screenText(), host.screenText().contains("캐릭터명을 입력해 주세요."));
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);

        name.setText("없는이름");
        host.click(R.id.characterSerchIcon);
        // An unknown name ends in a toast carrying code [404].
        assertEquals("결과가 없습니다. [404]", Host.lastToast());

        name.setText("기사");
        // The keyboard's search action runs the same search as the icon.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        ListView results = (ListView) main.findViewById(R.id.characterSerchResutList);
        assertEquals(2, results.getCount()); // header and 카인's 검은기사 (디레지에's is not asked for)

        tap(host, results, 1);
        B232_CharacterGateActivity gate = host.top(B232_CharacterGateActivity.class);
        String card = host.screenText();
        assertTrue(card, card.contains("Lv.95  |  웨펀마스터  |  카인") && card.contains("아라드수호대 길드")
                && card.contains("검은모험단"));
        assertEquals(View.VISIBLE, gate.findViewById(R.id.characterGateTalk).getVisibility());
        // Menu 3 on the card opens the info pager of 4 pages at index 2.
        host.click(R.id.characterGateMenu3);
        ViewPager pages = (ViewPager) host.top(B234_CharacterInfoAllActivity.class).findViewById(R.id.characterInfoPage);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        // Two backs leave the info pages and then the card.
        host.back();
        host.back();

        host.openMenu("menu2_3");
        ListView recent = (ListView) main.findViewById(R.id.characterSerchList);
        // The recent list has 2 rows after the search; the option button and its confirm dialog
        // leave 1 row and hide the button.
        assertEquals(2, recent.getCount());
        host.click(R.id.characterSerchOptionBtn);
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, recent.getCount());
        assertEquals(View.GONE, main.findViewById(R.id.characterSerchOptionBtn).getVisibility());
    }
}
