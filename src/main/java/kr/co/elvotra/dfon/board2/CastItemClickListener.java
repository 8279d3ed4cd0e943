/*
 * Opens a cast post when a visible, non-blinded row is tapped. It sends an analytics event with
 * the current screen title as category and the post title as action. It then asks the main
 * activity to open the post's URI from the adapter's fragment.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

final class CastItemClickListener implements View.OnClickListener {

    CastListAdapter adapter;
    BoardModel model;

    CastItemClickListener(CastListAdapter adapter, BoardModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        adapter.mainActivity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(adapter.mainActivity.appTitleText.getText().toString())
                        .setAction(model.getTitle())
                        .build()
        );

        adapter.mainActivity.openFragment(adapter.fragment, model.getUri());
    }
}
