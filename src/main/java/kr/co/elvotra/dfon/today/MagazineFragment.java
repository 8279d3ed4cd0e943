/*
 * Builds the magazine list screen. It sets the title, records a screen view, attaches a
 * MagazineListAdapter and calls setupList with the magazine resource string. Unlike the event
 * screen, it also registers this fragment as the list's scroll listener.
 */
package kr.co.elvotra.dfon.today;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.BoardListFragment;

public final class MagazineFragment extends BoardListFragment {

    private final String tag = getClass().getSimpleName();


    /*
       Life Cycle
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.b420_magazine_fragment, container, false);

        activity = (B00_DFMainActivity) getActivity();

        // set title
        activity.appTitleText.setText(getResources().getString(R.string.MenuTitle4_2));

        // tracker code
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // list view
        listView = (ListView) contentView.findViewById(R.id.magazineList);
        // Passing this compiles only because the base fragment implements
        // AbsListView.OnScrollListener; without this line, scroll events never reach it.
        listView.setOnScrollListener(this);

        // set adapter
        adapter = new MagazineListAdapter(activity, this);

        // super call setup list view
        setupList(getResources().getString(R.string.MAGAZINE), false, true, true);

        return contentView;
    }

}
