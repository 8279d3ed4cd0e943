/*
 * Handles the server's reply to an access-token request on the loading screen. On success with a
 * non-empty token it stores the token and a one-hour validity window in default shared
 * preferences, registers the token with AppUtils under channel "DNF", clears the activity's
 * canReuseToken flag and resumes autoLogin. An empty token goes to handleOtherDeviceLogin. The
 * error codes resolved from -11 and -12 go back to requestLogin, the regular check-up code shows a
 * finishing dialog with the server's description, and any other code shows its mapped message.
 */
package kr.co.elvotra.dfon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountAuthModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;

final class AccessTokenCallback implements ResultCallback2 {
  final A00_LoddingActivity activity;

  AccessTokenCallback(A00_LoddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void callback(HashMap<String, Object> returnData) {
    // The map must hold an ErrorModel under "error"; it is read first because its code picks the
    // branch.
    ErrorModel errorModel = (ErrorModel) returnData.get("error");

    // 오류가 없을 시
    if (errorModel.getError() == 0) {
      // 리턴받은 데이터의 타입으로 캐스팅
      AccountAuthModel accountAuthModel = (AccountAuthModel) returnData.get("data");

      String accessToken = accountAuthModel.getAccess_token();

      if (StringUtils.isNotEmpty(accessToken)) {
        long accessTokenStartTime = System.currentTimeMillis();
        // Validity ends 3,600,000 ms (one hour) after now; for example, a start of 1,000 gives an
        // end of 3,601,000.
        long accessTokenEndTime = accessTokenStartTime + 3600000L;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ACCESS_TOKEN_KEY", accessToken);
        editor.putLong("ACCESS_TOKEN_START_TIME_KEY", accessTokenStartTime);
        editor.putLong("ACCESS_TOKEN_END_TIME_KEY", accessTokenEndTime);
        // commit() writes synchronously and returns before autoLogin runs, so the token and both
        // times are stored by then.
        editor.commit();

        AppUtils.setAuthTokens(accountAuthModel.getAccess_token(), "DNF", AuthTokens.accessToken);
        // LoadingAccountInfoCallback reads this flag in its "UNKNOWN" branch, where false sends
        // the flow to handleOtherDeviceLogin instead of another autoLogin retry.
        activity.canReuseToken = false;
        activity.autoLogin();
      } else {
        activity.handleOtherDeviceLogin();
      }
    } else if (errorModel.getError() == ErrorCode2.fromCode(Integer.valueOf(-11))
        .code.intValue()
        || errorModel.getError() == ErrorCode2.fromCode(Integer.valueOf(-12)).code
            .intValue()) {

      // The comparison uses the code fields of the constants that fromCode returns for -11 and
      // -12, so the match follows whatever fromCode maps those values to.
      activity.requestLogin();
    } else if (errorModel.getError() == ErrorCode2.REGULAR_CHECK_UP.code.intValue()) {
      new FinishDialog(activity, errorModel.getError_description());
    }
    // 오류 시
    else {
      // Any other non-zero code only shows ErrorCode2's message and leaves stored login data
      // untouched.
      new ActivityMessageDialog(activity, ErrorCode2.fromCode(errorModel.getError()).message);
    }
  }
}
