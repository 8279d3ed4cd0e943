/*
 * Opens a UCC post when a visible, non-blinded row is tapped. It sends an analytics event with the
 * screen title and post title. It then calls openFragmentWithList with the post's URI, the
 * adapter, its item list and the tapped row position.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

final class UccItemClickListener implements View.OnClickListener {

    UccListAdapter adapter;
    BoardModel model;
    /**
     * The row position at bind time, passed on so the opened screen knows which entry of items was
     * tapped.
     */
    int position;

    UccItemClickListener(UccListAdapter adapter, BoardModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.mainActivity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(adapter.mainActivity.appTitleText.getText().toString())
                        .setAction(model.getTitle())
                        .build()
        );

        adapter.mainActivity.openFragmentWithList(adapter.fragment, model.getUri(), adapter, adapter.items, position);
    }
}
