/*
 * Handles a tap on one cartoon list item: it logs an analytics event, then opens the item's URI in
 * the adapter's fragment.
 */
package kr.co.elvotra.dfon.board;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

final class CartoonClickListener implements View.OnClickListener {

    CartoonListAdapter adapter = null;
    BoardModel item = null;


    CartoonClickListener(CartoonListAdapter adapter, BoardModel item) {

        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Event category is the screen's current title text and action is the item title, so taps
     * group by screen.
     */
    @Override
    public final void onClick(View v) {

        // tracker
        adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(adapter.activity.appTitleText.getText().toString())
                        .setAction(item.getTitle())
                        .build()
        );


        adapter.activity.openFragment(adapter.fragment, item.getUri());
    }
}
