/*
 * Handles the reply to the coupon use request. With error code 0 and response 0, it logs an
 * analytics event named after the item with a success suffix. It then opens a RootExitDialog
 * naming the character that received the item. Any other response asks the user to check the
 * coupon number, and a nonzero error code shows the server's error description as a toast.
 */
package kr.co.elvotra.dfon.support;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import kr.co.elvotra.dfon.model.CouponDataModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.dialog.RootExitDialog;

final class CouponIssueCallback implements ResultCallback2 {
	/**
	 * The chain confirmCallback, itemClickListener, fragment leads to the CouponServerFragment
	 * whose activity and character name are used below.
	 */
	final CouponConfirmCallback confirmCallback;

	CouponIssueCallback(CouponConfirmCallback confirmCallback) {
		this.confirmCallback = confirmCallback;
	}

	@Override
	public void callback(HashMap<String, Object> result) {
		ErrorModel errModel = (ErrorModel) result.get("error");
		switch(errModel.getError()) {
		case 0:
			CouponDataModel couponDatamodel = (CouponDataModel) result.get("data");
			if(couponDatamodel.getResponse() == 0) {
				// 아이템 지급 완료 다이얼로그
				confirmCallback.itemClickListener.fragment.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory(confirmCallback.itemClickListener.fragment.activity.appTitleText.getText().toString()).setAction(couponDatamodel.getItemsName()+"_지급성공").build());
				
				new RootExitDialog(confirmCallback.itemClickListener.fragment.activity, confirmCallback.itemClickListener.fragment.characterName +" 캐릭터로 지급되었습니다.\n게임 내 우편함을 확인해주세요.");
			} else {
				confirmCallback.itemClickListener.fragment.activity.setToastMessge("쿠폰번호를 확인해주세요.");
			}
			break;
		default:
			confirmCallback.itemClickListener.fragment.activity.setToastMessge(errModel.getError_description());
			break;
		}
	}
}
