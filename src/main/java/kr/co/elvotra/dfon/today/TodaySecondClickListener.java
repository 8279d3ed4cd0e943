/*
 * Handles a tap on a digest row's second sub-row. It sends an analytics event with the current
 * title bar text as category and the second article's title as action, then opens the second
 * article's URL in the adapter's fragment through the main activity.
 */
package kr.co.elvotra.dfon.today;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardToDayDfModels.BoardToDayDfModel;

final class TodaySecondClickListener implements View.OnClickListener {

    TodayDfAdapter adapter = null;
    BoardToDayDfModel item = null;


    TodaySecondClickListener(TodayDfAdapter adapter, BoardToDayDfModel item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        // tracker
        adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(adapter.activity.appTitleText.getText().toString())
                        .setAction(item.getSecondTitle())
                        .build()
        );


        adapter.activity.openFragment(adapter.fragment, item.getSecondUrl());
    }
}
