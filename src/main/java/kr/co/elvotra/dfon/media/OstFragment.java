/*
 * Screen that lists OST posts. It sets the title bar, records a screen view and connects an
 * OstListAdapter to the list through BoardPagingFragment. Unlike the server board, it loads the
 * first page at once, with "?offset=" as the paging parameter, where the server board uses
 * "&offset=" after its category id.
 */
package kr.co.elvotra.dfon.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.BoardPagingFragment;

public final class OstFragment extends BoardPagingFragment {
    private final String tag = this.getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.b620_ost_fragment, container,
                false);

        activity = (B00_DFMainActivity) getActivity();

        activity.appTitleText.setText(getResources()
                .getString(R.string.MenuTitle6_2));
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        listView = (ListView) contentView.findViewById(R.id.ostList);

        // A new adapter is made on every view creation, so coming back to this screen starts from
        // an empty list and loads again.
        adapter = new OstListAdapter(activity);

        final String boardType = getResources().getString(R.string.OST);
        setupList(boardType, false);
        reload(getResources().getString(R.string.OST), "?offset=");
        return contentView;
    }
}
