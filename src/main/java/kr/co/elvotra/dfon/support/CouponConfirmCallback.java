/*
 * Acts on the answer of the item confirmation dialog: a confirmed choice sends the coupon number,
 * server name and character name held by CouponServerFragment through CouponUseTask, whose reply
 * goes to CouponIssueCallback, while a cancel only shows a toast.
 */
package kr.co.elvotra.dfon.support;

import kr.co.elvotra.dfon.net.account.CouponUseTask;
import kr.co.elvotra.dfon.util.BooleanCallback;

final class CouponConfirmCallback implements BooleanCallback {
	final CouponItemClickListener itemClickListener;

	CouponConfirmCallback(CouponItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void callback(boolean isConfirm) {
		if(isConfirm) {
			// 쿠폰번호, 서버명, 캐릭터명 전송
			CouponUseTask couponUseTask = new CouponUseTask(itemClickListener.fragment.activity, itemClickListener.fragment.activity.customProgressDialog, new CouponIssueCallback(this));
			couponUseTask.execute(
					itemClickListener.fragment.couponNumber, 
					itemClickListener.fragment.serverName, 
					itemClickListener.fragment.characterName
			);
		} else {
			// 컨펌 다이얼로그 취소 시
			itemClickListener.fragment.activity.setToastMessge("취소 하였습니다.");
		}
	}
}
