/*
 * Handles the server reply for a NAVER-channel logout; unlike the DNF and NEXON callbacks, it
 * clears nothing itself.
 */
package kr.co.elvotra.dfon.setting;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.task.NaverLogoutTask;
import kr.co.elvotra.dfon.util.AppUtils;

final class NaverLogoutCallback implements ResultCallback2 {

    final SettingFragment outer;

    NaverLogoutCallback(SettingFragment outer) {
        this.outer = outer;
    }

    @Override
    public void callback(HashMap<String, Object> map) {
        // 오류 발생 시 처리
        ErrorModel error = (ErrorModel) map.get("error");
        // On code 0 it continues with NaverLogoutTask, whose completion runs
        // LogoutCompleteCallback to clear local state. Other codes go to the error handler.
        if (error.getError() == 0) {
            NaverLogoutTask task = new NaverLogoutTask(outer.activity, new LogoutCompleteCallback(this));
            task.execute();
        } else {
            AppUtils.handleErrorCode(outer.activity, ErrorCode2.fromCode(error.getError()), error);

        }

    }

}
