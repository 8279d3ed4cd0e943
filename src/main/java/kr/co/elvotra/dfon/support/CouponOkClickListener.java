/*
 * Validates the typed coupon code and starts the check request, handing the code to
 * CouponResultCallback so it can pass it on to the next screen.
 */
package kr.co.elvotra.dfon.support;

import android.view.View;

import kr.co.elvotra.dfon.net.account.CouponCheckTask;
import kr.co.elvotra.dfon.util.StringUtils;

final class CouponOkClickListener implements View.OnClickListener {
	final CouponFragment fragment;

	CouponOkClickListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 쿠폰번호 에디트텍스트에 값이 있을 시 쿠폰 확인 요청
		String couponNumber = fragment.couponInput.getText().toString();
		
		if(StringUtils.isNotEmpty(couponNumber)) {
			// Only 20- or 30-character codes are sent; a 25-character code, for example, just
			// shows the length toast.
			if(couponNumber.length() == 20 || couponNumber.length() == 30) {
				CouponCheckTask couponTask = new CouponCheckTask(fragment.activity, fragment.activity.customProgressDialog, new CouponResultCallback(this, couponNumber));
				couponTask.execute(couponNumber);
			} else {
				fragment.activity.setToastMessge("쿠폰 번호가 20자리 또는 30자리인 경우에만 아이템을 지급받을 수 있습니다.");
			}
		} else {
			fragment.activity.setToastMessge("쿠폰 번호를 입력해 주세요.");
		}
	}
}
