/*
 * Shows the developer note board as a list. It inflates its layout, sets the app title and sends
 * an analytics screen view under that title. It then gives the list, itself as scroll listener and
 * a MagazineListAdapter to setupList with the DEV_NOTE address.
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

public final class DevNoteFragment extends BoardListFragment {
    private final String tag = this.getClass().getSimpleName();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.b440_dev_note_fragment, container, false);
        activity = (B00_DFMainActivity) getActivity();
        activity.appTitleText.setText(getResources().getString(R.string.MenuTitle4_4));
        // The screen name is read back from the title text just set, so the analytics name always
        // matches the MenuTitle4_4 string.
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        listView = (ListView) contentView.findViewById(R.id.devList);
        listView.setOnScrollListener(this);

        adapter = new MagazineListAdapter(activity, this);

        setupList(getResources().getString(R.string.DEV_NOTE), true, true, true);
        return contentView;
    }

}
