/*
 * Loads the cartoon list for the finished title picked in the sub spinner. It first swaps in a new
 * CartoonListAdapter and saves the title name under the current type, so the same title can be
 * reselected next time.
 */
package kr.co.elvotra.dfon.today;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.board.CartoonListAdapter;
import kr.co.elvotra.dfon.util.AppUtils;

final class CartoonEndTitleListener implements AdapterView.OnItemSelectedListener {
    final CartoonFragment fragment;

    CartoonEndTitleListener(CartoonFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter = new CartoonListAdapter(fragment.activity, fragment);
        fragment.listView.setAdapter(fragment.adapter);
        AppUtils.putPreferenceMapEntry(fragment.activity, "CARTOON_TITLE_LAST_KEY", fragment.selectedType, fragment.endTitles[position]);
        // endKeys and endTitles share indices, so the position picks the key of the title shown;
        // that key is appended to the category address, and paging is joined with '&offset='.
        fragment.reload(fragment.getResources().getString(R.string.CARTOON_CATEGORY) + fragment.endKeys[position].toString(), "&offset=");
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
