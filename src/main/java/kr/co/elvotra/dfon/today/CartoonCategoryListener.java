/*
 * Reacts to a pick in the cartoon type spinner by recording the chosen label on the fragment and
 * in preferences. It then either reloads the whole cartoon list or shows the second spinner filled
 * with ongoing or finished titles. It writes straight into CartoonFragment's package fields, so
 * the types, ingTitles and endTitles arrays must be filled before this runs. Picks in the second
 * spinner are handled by the title listener this class installs there.
 */
package kr.co.elvotra.dfon.today;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.board.CartoonListAdapter;
import kr.co.elvotra.dfon.util.AppUtils;

final class CartoonCategoryListener implements AdapterView.OnItemSelectedListener {
    final CartoonFragment fragment;

    CartoonCategoryListener(CartoonFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Set before the switch because both title listeners use selectedType as the map key when
        // they save the last title.
        fragment.selectedType = fragment.types[position];
        AppUtils.putPreferenceString(fragment.activity, "CARTOON_TYPE_LAST_KEY", fragment.selectedType);

        switch (position) {
            case 0:
                // Position 0: a new CartoonListAdapter replaces whatever the list held, the sub
                // spinner is hidden, and the unfiltered list reloads with '?offset=' as the paging
                // suffix.
                fragment.adapter = new CartoonListAdapter(fragment.activity, fragment);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.subListLayout.setVisibility(View.GONE);
                fragment.reload(fragment.getResources().getString(R.string.CARTOON), "?offset=");
                break;
            case 1:
                fragment.subListLayout.setVisibility(View.VISIBLE);
                fragment.subListSpinner.setTag("ing");
                // Listener and adapter are swapped together so a sub spinner index always points
                // into the ing arrays that the listener reads.
                fragment.subListSpinner.setOnItemSelectedListener(new CartoonIngTitleListener(fragment));
                ArrayAdapter<String> ingAdapter = new CartoonIngTitleAdapter(fragment, fragment.activity, fragment.ingTitles);
                ingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragment.subListSpinner.setAdapter(ingAdapter);

                // The title name saved last time for this type is matched back to its index, so
                // the sub spinner returns to that title.
                String lastIngTitleName = AppUtils.getPreferenceMapEntry(fragment.activity, "CARTOON_TITLE_LAST_KEY",
                        fragment.selectedType);
                int ingIndex = AppUtils.indexOf(fragment.ingTitles, lastIngTitleName);
                fragment.subListSpinner.setSelection(ingIndex);
                break;
            case 2:
                fragment.subListLayout.setVisibility(View.VISIBLE);
                // Same steps as position 1, but with the finished-title arrays, listener and the
                // tag "end".
                fragment.subListSpinner.setTag("end");
                fragment.subListSpinner.setOnItemSelectedListener(new CartoonEndTitleListener(fragment));
                ArrayAdapter<String> endAdapter = new CartoonEndTitleAdapter(fragment, fragment.activity, fragment.endTitles);
                endAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragment.subListSpinner.setAdapter(endAdapter);

                String lastEndTitleName = AppUtils.getPreferenceMapEntry(fragment.activity, "CARTOON_TITLE_LAST_KEY",
                        fragment.selectedType);
                int endIndex = AppUtils.indexOf(fragment.endTitles, lastEndTitleName);
                fragment.subListSpinner.setSelection(endIndex);
                break;
        }
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
