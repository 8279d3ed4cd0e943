/*
 * Hosts the cartoon board: a list, a type spinner and, for ongoing or finished titles, a second
 * spinner of titles. When no title arrays exist yet, it fetches them through CartoonCategoryTask,
 * whose CartoonLoadCallback fills the arrays and then calls setupTypeSpinner. If the arrays are
 * already set, the spinner is set up at once. The spinner listeners then call reload with
 * different addresses, and the last choices are kept in preferences.
 */
package kr.co.elvotra.dfon.today;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.internal.LinkedTreeMap;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.account.CartoonCategoryTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.BoardListFragment;

public final class CartoonFragment extends BoardListFragment {
    private final String tag = this.getClass().getSimpleName();
    LinearLayout subListLayout;

    Spinner categorySpinner;
    Spinner subListSpinner;
    String selectedType;
    /**
     * Order matters: CartoonCategoryListener treats index 0 as the unfiltered list, 1 as ongoing
     * titles and 2 as finished titles, and the chosen label is saved and matched by its text.
     */
    String[] types = {"전체", "연재", "완결"};

    LinkedTreeMap<String, String> endMap;
    /**
     * endKeys[i] and endTitles[i] describe the same entry, and ingKeys and ingTitles pair up the
     * same way.
     */
    Object[] endKeys;
    String[] endTitles;

    LinkedTreeMap<String, String> ingMap;
    Object[] ingKeys;
    String[] ingTitles;


    /**
     * Call only after ingTitles and endTitles are filled, because restoring the last type can open
     * the sub spinner, which reads them.
     */
    final void setupTypeSpinner() {
        categorySpinner.setOnItemSelectedListener(new CartoonCategoryListener(this));
        ArrayAdapter<String> typeAdapter = new CartoonTypeAdapter(this, activity, types);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(typeAdapter);

        String lastTypeName = AppUtils.getPreferenceString((Activity) activity, "CARTOON_TYPE_LAST_KEY");
        int index = AppUtils.indexOf(types, lastTypeName);
        categorySpinner.setSelection(index);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.b430_cartoon_fragment, container, false);
        activity = (B00_DFMainActivity) getActivity();
        activity.appTitleText.setText(getResources().getString(R.string.MenuTitle4_3));
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        listView = (ListView) contentView.findViewById(R.id.cartoonList);
        adapter = new UccListAdapter(activity, this);
        setupList(getResources().getString(R.string.CARTOON), true, false, true);

        this.subListLayout = (LinearLayout) contentView.findViewById(R.id.cartoonSubListSelectLayout);
        subListLayout.setVisibility(View.GONE);
        this.categorySpinner = (Spinner) contentView.findViewById(R.id.cartoonCategorySelect);
        this.subListSpinner = (Spinner) contentView.findViewById(R.id.cartoonSubListSelect);

        // Both arrays still null means no category load has finished for this fragment instance.
        if (ingTitles == null && endTitles == null) {
            new CartoonCategoryTask(activity, activity.customProgressDialog,
                    new CartoonLoadCallback(this)).execute();
        } else {
            setupTypeSpinner();
        }
        return contentView;
    }

}
