/*
 * Handles the coupon check reply. A valid coupon (error 0, response 0) logs the item name and
 * drops input focus. About 100 ms later it switches to the server selection screen with the coupon
 * data and the original code. Other responses ask the user to check the code.
 */
package kr.co.elvotra.dfon.support;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CouponDataModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class CouponResultCallback implements ResultCallback2 {
	final CouponOkClickListener clickListener;
	final String couponCode;

	CouponResultCallback(CouponOkClickListener clickListener, String couponCode) {
		this.clickListener = clickListener;
		this.couponCode = couponCode;
	}

	@Override
	public void callback(HashMap<String, Object> result) {
		ErrorModel errModel = (ErrorModel) result.get("error");
		switch(errModel.getError()) {
		case 0:
			CouponDataModel model = (CouponDataModel) result.get("data");
			if(model.getResponse() == 0) {
				clickListener.fragment.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory(clickListener.fragment.activity.appTitleText.getText().toString()).setAction(model.getItemsName()).build());
				clickListener.fragment.couponInput.clearFocus();
				
				// 포커스 해제 후 잠시 뒤 서버 선택 화면으로 전환
				clickListener.fragment.couponInput.postDelayed(new CouponTransitionTask(this, model), 100);
			} else {
				clickListener.fragment.activity.setToastMessge("쿠폰번호를 확인해주세요.");
			}
			
			break;
		default:
			// Error codes from INVALID_THIRD_PARTY_TOKEN up to UNDEFINED_ERROR_CODE, both ends
			// included, are mapped back to an ErrorCode2 and handled by AppUtils.handleErrorCode;
			// codes outside that range only show their description.
			if(ErrorCode2.UNDEFINED_ERROR_CODE.code.intValue() >= errModel.getError() &&
			   errModel.getError() >= ErrorCode2.INVALID_THIRD_PARTY_TOKEN.code.intValue()) {
				AppUtils.handleErrorCode(clickListener.fragment.activity, ErrorCode2.fromCode(errModel.getError()), errModel);
			} else {
				clickListener.fragment.activity.setToastMessge(errModel.getError_description());
			}
			break;
		}
	}
}
