/*
 * Builds the update list screen, reusing NoticeAdapter and its row layout. After setting the title
 * and recording a screen view, it calls setupList with the update resource string and false. It
 * then makes an explicit reload call with the same string and an "&offset=" suffix, which starts
 * the first fetch from this method.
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

public final class UpdateFragment extends BoardPagingFragment {

    private final String tag = getClass().getSimpleName();


    /*
       Life Cycle
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.b320_noti_fragment, container, false);

        activity = (B00_DFMainActivity) getActivity();

        // set title
        activity.appTitleText.setText(getResources().getString(R.string.MenuTitle3_2));

        // tracker code
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // list view
        listView = (ListView) contentView.findViewById(R.id.notiList);

        // set adapter
        adapter = new NoticeAdapter(activity, this);

        // super call setup list view
        setupList(getResources().getString(R.string.UPDATE), false);

        // reload
        reload(getResources().getString(R.string.UPDATE), "&offset=");

        return contentView;
    }


}
