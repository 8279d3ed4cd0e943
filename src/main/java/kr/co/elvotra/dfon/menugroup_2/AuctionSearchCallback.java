/*
 * Receives the result of the auction search started by CharacterSelectListener and fills the
 * MyAuctionFragment list through its adapter. On success the list and notice are shown and each
 * returned Auction is appended. On any error the list is replaced by a "no registered items"
 * message, and the error code decides what further handling follows.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.Auction;
import kr.co.elvotra.dfon.model.AuctionSerchResultModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class AuctionSearchCallback implements ResultCallback2 {

    final CharacterSelectListener owner;

    AuctionSearchCallback(CharacterSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(HashMap<String, Object> resultMap) {
        ErrorModel errorModel = (ErrorModel) resultMap.get("error");

        if (errorModel.getError() == 0) {
            owner.owner.summaryList.setVisibility(View.VISIBLE);
            owner.owner.noneText.setVisibility(View.GONE);
            owner.owner.noticeText.setVisibility(View.VISIBLE);

            AuctionSerchResultModel data = (AuctionSerchResultModel) resultMap.get("data");

            // Auctions go into whatever adapter the fragment holds when the result arrives, and
            // CharacterSelectListener installs a new one before each search.
            for (Auction auction : data.getAuctions()) {
                owner.owner.adapter.addAuction(auction);
            }
        }
        else {
            owner.owner.noticeText.setVisibility(View.GONE);
            owner.owner.summaryList.setVisibility(View.GONE);
            owner.owner.noneText.setVisibility(View.VISIBLE);
            owner.owner.noneText.setText("등록된 경매 물품이 없습니다.");

            // 404 shows only the empty message. Codes below -10100, such as -10200, go to
            // AppUtils.handleErrorCode, and all others, such as -500, only show the ErrorCode2
            // message as a toast.
            switch (errorModel.getError()) {
                case 404:
                    break;
                default:
                    if (errorModel.getError() < -10100) {
                        AppUtils.handleErrorCode(owner.owner.mainActivity,
                                ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
                    }
                    else {
                        owner.owner.mainActivity.setToastMessge(ErrorCode2.fromCode(errorModel.getError()).message);
                    }
                    break;
            }
        }
    }
}
