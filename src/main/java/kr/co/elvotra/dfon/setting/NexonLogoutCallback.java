/*
 * Handles the server reply for a NEXON-channel logout, using the same steps as the DNF callback.
 */
package kr.co.elvotra.dfon.setting;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class NexonLogoutCallback implements ResultCallback2 {

    final SettingFragment outer;

    NexonLogoutCallback(SettingFragment outer) {
        this.outer = outer;
    }

    @Override
    public void callback(HashMap<String, Object> map) {
        // 오류 발생 시 처리
        ErrorModel error = (ErrorModel) map.get("error");
        // Code 0 is success: show a toast, clear stored login data with the message service, drop
        // the activity's user model, then refresh the login state. SettingFragment treats a null
        // user model as logged out. Other codes go to AppUtils.handleErrorCode.
        if (error.getError() == 0) {
            // 로그인 정보 삭제
            outer.activity.setToastMessge("로그아웃 되었습니다.");

            AppUtils.clearLoginData(outer.activity.getApplicationContext(), outer.activity.privateMessageService);

            outer.activity.userInfoDatamodel = null;
            outer.activity.refreshLoginState();

        } else {
            AppUtils.handleErrorCode(outer.activity, ErrorCode2.fromCode(error.getError()), error);

        }
    }

}
