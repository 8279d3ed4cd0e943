/*
 * Builds the event list screen. It inflates the layout, sets the title bar text, and records a
 * screen view named after that title; the title must be set before the tracker reads it back. It
 * then attaches an EventAdapter to the list and hands loading to BoardListFragment.setupList with
 * the event resource string.
 */
package kr.co.elvotra.dfon.board;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.BoardListFragment;

public final class EventFragment extends BoardListFragment {

    private final String tag = getClass().getSimpleName();


    /*
       Life Cycle
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.b330_event_fragment, container, false);

        // contentView, activity, listView and adapter are inherited fields, and all are filled
        // before setupList is called.
        activity = (B00_DFMainActivity) getActivity();

        // set title
        activity.appTitleText.setText(getResources().getString(R.string.MenuTitle3_3));

        // tracker code
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // list view
        listView = (ListView) contentView.findViewById(R.id.eventList);

        // set adapter
        adapter = new EventAdapter(activity, this);

        // super call setup list view
        setupList(getResources().getString(R.string.EVENT), false, true, false);

        return contentView;
    }

}
