/*
 * Keeps the coupon screen's OK button in step with the input: any text enables it with the black
 * background, and empty text disables it with the grey one. Only afterTextChanged acts, and it
 * reads the field itself rather than the Editable passed in.
 */
package kr.co.elvotra.dfon.support;

import android.text.Editable;
import android.text.TextWatcher;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.StringUtils;

final class CouponTextWatcher implements TextWatcher {
	final CouponFragment fragment;

	CouponTextWatcher(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(StringUtils.isNotEmpty(fragment.couponInput.getText().toString())) {
			fragment.okButton.setEnabled(true);
			fragment.okButton.setBackgroundResource(R.drawable.round_style_login_ok_bg_black);
		} else {
			fragment.okButton.setEnabled(false);
			fragment.okButton.setBackgroundResource(R.drawable.round_style_login_ok_bg_gray);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
