/*
 * Handles a tap on a digest row's third sub-row. It sends an analytics event with the current
 * title bar text as category and the third article's title as action, then opens the third
 * article's URL in the adapter's fragment through the main activity.
 */
package kr.co.elvotra.dfon.today;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardToDayDfModels.BoardToDayDfModel;

final class TodayThirdClickListener implements View.OnClickListener {

    TodayDfAdapter adapter = null;
    BoardToDayDfModel item = null;


    TodayThirdClickListener(TodayDfAdapter adapter, BoardToDayDfModel item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        // tracker
        adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(adapter.activity.appTitleText.getText().toString())
                        .setAction(item.getThirdTitle())
                        .build()
        );


        adapter.activity.openFragment(adapter.fragment, item.getThirdUrl());
    }
}
