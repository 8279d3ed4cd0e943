/*
 * Handles the refresh-token reply on the loading screen. A non-empty refresh token is saved under
 * REFRESH_TOKEN_KEY, canReuseToken is cleared and autoLogin resumes. An empty token sends the user
 * to requestLogin, and any error code shows its mapped ErrorCode2 message and goes no further.
 */
package kr.co.elvotra.dfon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountAuthModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

final class RefreshTokenCallback implements ResultCallback2 {
  final A00_LoddingActivity activity;

  RefreshTokenCallback(A00_LoddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void callback(HashMap<String, Object> returnData) {
    ErrorModel errorModel = (ErrorModel) returnData.get("error");

    // 오류가 없을 시
    if (errorModel.getError() == 0) {
      // 리턴받은 데이터의 타입으로 캐스팅
      AccountAuthModel accountAuthModel = (AccountAuthModel) returnData.get("data");
      // Only the refresh token is read here; no access token or time window is written.
      String refreshToken = accountAuthModel.getRefresh_token();

      if (StringUtils.isNotEmpty(refreshToken)) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("REFRESH_TOKEN_KEY", accountAuthModel.getRefresh_token());
        editor.commit();

        // With the flag cleared, a later UNKNOWN status in LoadingAccountInfoCallback goes to
        // handleOtherDeviceLogin instead of retrying.
        activity.canReuseToken = false;
        activity.autoLogin();

      } else {
        activity.requestLogin();
      }
    }
    // 오류 시
    else {
      new ActivityMessageDialog(activity, ErrorCode2.fromCode(errorModel.getError()).message);
    }
  }
}
