/*
 * Opens the post behind one magazine row. It logs an analytics event whose category is the current
 * app title and whose action is the post title, then asks the activity to open the post's URI from
 * the adapter's fragment.
 */
package kr.co.elvotra.dfon.today;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

final class MagazineClickListener implements View.OnClickListener {
    final MagazineListAdapter adapter;
    final BoardModel model;

    MagazineClickListener(MagazineListAdapter adapter, BoardModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public final void onClick(View v) {
        adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(adapter.activity.appTitleText.getText().toString())
                .setAction(model.getTitle())
                .build());
        adapter.activity.openFragment(adapter.fragment, model.getUri());
    }
}
