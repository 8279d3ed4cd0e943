/*
 * Opens a confirmation dialog for the selected character label when the item button is pressed,
 * and the answer goes to CouponConfirmCallback; CharacterSelectListener sets characterInfo just
 * before it enables that button.
 */
package kr.co.elvotra.dfon.support;

import android.view.View;

import kr.co.elvotra.dfon.util.dialog.ConfirmDialog2;

final class CouponItemClickListener implements View.OnClickListener {
	final CouponServerFragment fragment;

	CouponItemClickListener(CouponServerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 선택된 캐릭터 컨펌 다이얼로그
		new ConfirmDialog2(
				fragment.activity, 
				fragment.characterInfo + "에 아이템을 받으시겠습니까?", 
				new CouponConfirmCallback(this)
		);
	}
}
