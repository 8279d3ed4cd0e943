/*
 * Receives the login-history reply from LoginHistoryTask and fills the LoginHistoryFragment it was
 * built with. On success the entries go into the fragment's adapter, and either the list or the
 * empty-state text is shown. The model is also stored in a static field of B00_DFMainActivity,
 * even when it is null. Failures go to AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon.setting;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.LoginHistoryModel;
import kr.co.elvotra.dfon.model.LoginHistoryModel.LoginLog;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class LoginHistoryCallback implements ResultCallback2 {

    final LoginHistoryFragment fragment;

    LoginHistoryCallback(LoginHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HashMap<String, Object> map) {
        // 오류 발생 시 처리
        ErrorModel error = (ErrorModel) map.get("error");

        // Both views start hidden so that at most one is shown below. An error leaves both hidden,
        // and so does a success with no data model.
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.GONE);

        if (error.getError() == 0) {
            LoginHistoryModel loginHistoryModel = (LoginHistoryModel) map.get("data");
            if (loginHistoryModel != null)  {
                if (loginHistoryModel.getLoginLog().size() > 0) {
                    List<LoginLog> loginLog = loginHistoryModel.getLoginLog();

                    for (LoginLog rmodel: loginLog) {
                        fragment.adapter.addLog(rmodel);
                    }

                    fragment.listView.setVisibility(View.VISIBLE);

                } else {
                    fragment.emptyText.setVisibility(View.VISIBLE);
                }
            }

            B00_DFMainActivity.loginHistoryModel = loginHistoryModel;
        } else {
            AppUtils.handleErrorCode(fragment.activity, ErrorCode2.fromCode(error.getError()), error);
        }
    }

}
