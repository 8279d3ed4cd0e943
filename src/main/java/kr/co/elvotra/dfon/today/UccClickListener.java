/*
 * Opens the post behind one UccListAdapter row. It logs an analytics event with the app title as
 * category and the post title as action. It then passes the adapter, its whole items list and the
 * tapped position to the activity along with the post's URI.
 */
package kr.co.elvotra.dfon.today;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

final class UccClickListener implements View.OnClickListener {
    final UccListAdapter adapter;
    final BoardModel model;
    final int position;

    UccClickListener(UccListAdapter adapter, BoardModel model, int i) {
        this.adapter = adapter;
        this.model = model;
        position = i;
    }

    public final void onClick(View v) {
        adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(adapter.activity.appTitleText.getText().toString())
                .setAction(model.getTitle())
                .build());
        adapter.activity.openFragmentWithList(adapter.fragment, model.getUri(), adapter, adapter.items, position);
    }
}
