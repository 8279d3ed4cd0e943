/*
 * Handles the lock-status reply on the main screen. For accounts whose mobile_lock is "USE", a
 * lock of "ON/DISABLE_UNLOCK" only shows a toast. Any other lock value starts L00_LockActivity
 * with that value for request code 200. Accounts without mobile lock just refresh the login state,
 * and errors go to AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon;

import android.content.Intent;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class LockStatusCallback implements ResultCallback2 {
	final B00_DFMainActivity activity;

	LockStatusCallback(B00_DFMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(HashMap<String, Object> returnData) {
		ErrorModel errorModel = (ErrorModel) returnData.get("error");

		// 오류없을때
		if (errorModel.getError() == 0) {
			// 리턴받은 데이터의 타입으로 캐스팅
			AccountInfoModel accountInfoModel = (AccountInfoModel) returnData
					.get("data");

			// Only the exact value "USE" enables lock handling; null or any other value goes to
			// refreshLoginState.
			if ("USE".equals(accountInfoModel.getMobile_lock())) {
				if ("ON/DISABLE_UNLOCK".equals(accountInfoModel.getLock())) {
					activity.setToastMessge("간편잠금 중 입니다.\n게임에 접속 할 수 없습니다.");
				} else {

					Intent lockActivity = new Intent(
							activity.getApplicationContext(),
							L00_LockActivity.class);
					// The lock screen receives the raw lock string under ON_OFF_KEY.
					lockActivity.putExtra("ON_OFF_KEY",
							accountInfoModel.getLock());
					activity.startActivityForResult(lockActivity,
							200);
				}
			} else {
				activity.refreshLoginState();
			}
		}
		// 오류시
		else {
			AppUtils.handleErrorCode(activity, ErrorCode2.fromCode(Integer
					.valueOf(errorModel.getError())), errorModel);
		}
	}
}
