/*
 * Builds the notice list screen on top of BoardPagingFragment. It sets the title bar, then records
 * a screen view named after that title. It then attaches a NoticeAdapter to the list and calls
 * setupList with the notice resource string and true.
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
import kr.co.elvotra.dfon.util.BoardPagingFragment;

public final class NoticeFragment extends BoardPagingFragment {

    private final String tag = getClass().getSimpleName();



    /*
       Life Cycle
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.b310_noti_fragment, container, false);

        // activity, listView and adapter are inherited fields, assigned here before setupList uses
        // the base class's state.
        activity = (B00_DFMainActivity) getActivity();

        // set title
        activity.appTitleText.setText(getResources().getString(R.string.MenuTitle3_1));

        // tracker code
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // list view
        listView = (ListView) contentView.findViewById(R.id.notiList);

        // set adapter
        adapter = new NoticeAdapter(activity, this);

        // super call setup list view
        setupList(getResources().getString(R.string.NOTICE), true);

        return contentView;
    }


}
