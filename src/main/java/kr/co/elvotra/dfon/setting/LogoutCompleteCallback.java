/*
 * Final step of a NAVER logout, run after NaverLogoutTask. It ignores the map and always clears
 * login data, nulls the user model and refreshes the login state, reaching SettingFragment through
 * outer.outer.
 */
package kr.co.elvotra.dfon.setting;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class LogoutCompleteCallback implements ResultCallback2 {

    final NaverLogoutCallback outer;

    LogoutCompleteCallback(NaverLogoutCallback outer) {
        this.outer = outer;
    }

    @Override
    public void callback(HashMap<String, Object> map) {
        // 로그인 정보 삭제
        outer.outer.activity.setToastMessge("로그아웃 되었습니다.");

        AppUtils.clearLoginData(outer.outer.activity.getApplicationContext(), outer.outer.activity.privateMessageService);

        outer.outer.activity.userInfoDatamodel = null;

        outer.outer.activity.refreshLoginState();
    }

}
