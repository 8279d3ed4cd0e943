package kr.co.elvotra.dfon.support;

import android.view.View;

/**
 * Shows the soft keyboard while the coupon input has focus and hides it when focus is lost.
 */
final class CouponFocusListener implements View.OnFocusChangeListener {
	final CouponFragment fragment;

	CouponFocusListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if( hasFocus ) {
			// 에디트텍스트 포커스 시 키보드 실행
			fragment.activity.showKeyBoard(fragment.couponInput);
		} else {
			// 에디트텍스트 포커스 해제 시 키보드 감추기
			fragment.activity.hideKeyBoard(fragment.couponInput);
		}
	}
}
