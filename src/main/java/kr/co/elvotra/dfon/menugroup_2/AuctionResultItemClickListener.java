/*
 * Handles a tap on a search result: marks the auction as visited and recolors the tapped row at
 * once. It then sends an analytics event named after the current title and the item, and opens the
 * detail activity with the auction passed as a JSON string.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import kr.co.elvotra.dfon.model.Auction;

final class AuctionResultItemClickListener implements AdapterView.OnItemClickListener {
    final AuctionSearchResultFragment fragment;

    AuctionResultItemClickListener(AuctionSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // For ArrayAdapter the row id equals its position, so id indexes adapter.items directly;
        // the result list has no header to offset it.
        Auction auction = fragment.adapter.items.get((int)id);
        auction.setListBGcolor(true);
        // The adapter only applies the flag on the next getView, so the tapped view is recolored
        // here for immediate feedback.
        v.setBackgroundColor(Color.parseColor("#fafafa"));

        fragment.mainActivity.mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(fragment.mainActivity.appTitleText.getText().toString())
            .setAction(auction.getItemName()).build());

        Intent intent = new Intent(fragment.mainActivity, B243_AuctionSerchResultItemActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", "상세 정보");
        intent.putExtra("auction", new Gson().toJson(auction));
        fragment.mainActivity.startActivity(intent);
    }
}
