/*
 * Reacts to a character chosen in MyAuctionFragment by recording the choice, installing a new
 * AuctionListAdapter and starting AuctionSearchTask2, whose AuctionSearchCallback fills that
 * adapter.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.net.account.AuctionSearchTask2;
import kr.co.elvotra.dfon.util.AppUtils;

/**
 * 본 캐릭터 선택 리스너
 */
final class CharacterSelectListener implements AdapterView.OnItemSelectedListener {
    final MyAuctionFragment owner;

    CharacterSelectListener(MyAuctionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // serverName is taken from characterNames at the selected position. It and characterKey,
        // which ServerSelectListener sets, are the two search arguments.
        owner.serverName = owner.characterNames[position];
        // The chosen label is saved under the current characterKey, so each server value keeps its
        // own remembered character.
        AppUtils.putPreferenceMapEntry(owner.mainActivity,
                "MY_AUCTION_SELECT_CHARACTER_LAST_KEY", owner.characterKey,
                owner.characterLabels[position]);
        /**
         * 최초에 리스트 뷰 세팅 후, 해당 서버 본 캐릭터의 등록된 경매장 물품 리스트
         */
        owner.adapter = new AuctionListAdapter(owner.mainActivity);
        owner.summaryList.setAdapter(owner.adapter);

        /**
         * 본 캐릭터의 등록된 경매장 물품 리스트 갱신
         */
        new AuctionSearchTask2(owner.mainActivity, owner.mainActivity.customProgressDialog,
                new AuctionSearchCallback(this)).execute(owner.characterKey, owner.serverName);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
