/*
 * Handles a tap on an auction row by looking up the tapped Auction, sending an analytics event,
 * marking the row as visited and opening the detail activity with the item serialized as JSON. The
 * adapter's items list, the main activity and its tracker are all reached through the owning
 * MyAuctionFragment.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import kr.co.elvotra.dfon.model.Auction;

final class AuctionItemClickListener implements AdapterView.OnItemClickListener {

    final MyAuctionFragment owner;

    AuctionItemClickListener(MyAuctionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 아이템 클릭
        // 경매장 아이템 정보 전달하고, 액티비티로 Call...
        Auction auction = owner.adapter.items.get((int) id);

        owner.mainActivity.mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(owner.mainActivity.appTitleText.getText().toString())
                .setAction(auction.getItemName())
                .build());

        auction.setListBGcolor(true);
        view.setBackgroundColor(Color.parseColor("#fafafa"));
        Intent intent = new Intent(owner.mainActivity, B243_AuctionSerchResultItemActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", "상세 정보");
        // The detail activity receives the whole Auction as a Gson JSON string rather than a
        // reference to it.
        intent.putExtra("auction", new Gson().toJson(auction));
        owner.mainActivity.startActivity(intent);
    }
}
