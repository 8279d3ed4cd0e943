/*
 * Acts on the account-status reply on the loading screen by mapping the status string to the next
 * login step. "OK" restarts the one-hour token window and requests login. "REFRESHABLE" refreshes
 * the access token for the DNF channel. "UNKNOWN" retries through autoLogin once, while
 * canReuseToken is true. A blank or "DISABLED" status wipes login data before requesting login. A
 * timeout asks whether to retry through ExitConfirmCallback, and every other error ends in a
 * FinishDialog.
 */
package kr.co.elvotra.dfon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.util.dialog.ConfirmDialog2;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;

final class LoadingAccountInfoCallback implements ResultCallback2 {
  final A00_LoddingActivity activity;

  LoadingAccountInfoCallback(A00_LoddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void callback(HashMap<String, Object> returnData) {
    // The editor is opened up front but committed only in the OK and UNKNOWN branches.
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    SharedPreferences.Editor editor = prefs.edit();

    ErrorModel errorModel = (ErrorModel) returnData.get("error");

    if (errorModel.getError() == 0) {

      // 리턴받은 데이터의 타입으로 캐스팅
      AccountInfoModel accountInfoModel = (AccountInfoModel) returnData.get("data");

      // The switch on a String needs a non-null status from getStatus.
      switch (accountInfoModel.getStatus()) {
      // 정상로그인 가능
      case "OK":
        long accessTokenStartTime = System.currentTimeMillis();
        // This is the same one-hour window as the other token callbacks: the end time is the start
        // time plus 3,600,000 ms.
        long accessTokenEndTime = accessTokenStartTime + 3600000L;

        editor.putLong("ACCESS_TOKEN_START_TIME_KEY", accessTokenStartTime);
        editor.putLong("ACCESS_TOKEN_END_TIME_KEY", accessTokenEndTime);
        editor.commit();

        activity.requestLogin();
        break;

      // 재발급 가능
      case "REFRESHABLE":
        // Only the DNF channel triggers a refresh. For any other channel this case makes no
        // further call.
        if ("DNF".equals(AuthTokens.channel)) {
          activity.refreshAccessToken();
        }
        break;

      // 알수 없는 에러 또는 해당 유저의 토큰으로 검색불가능
      case "UNKNOWN":
        // The stored window is zeroed and the flag cleared before autoLogin, so a second UNKNOWN
        // reply takes the else branch instead of retrying again.
        if (activity.canReuseToken) {
          editor.putLong("ACCESS_TOKEN_START_TIME_KEY", 0);
          editor.putLong("ACCESS_TOKEN_END_TIME_KEY", 0);
          editor.commit();

          activity.canReuseToken = false;
          activity.autoLogin();
        } else {
          activity.handleOtherDeviceLogin();
        }
        break;
      // An empty status is handled like DISABLED but with the USER_STATUS_BLANK message.
      case "":
        new ActivityMessageDialog(activity, ErrorCode2.USER_STATUS_BLANK.message);
        AppUtils.clearLoginData(activity.getApplicationContext(), activity.privateMessageService);
        activity.requestLogin();
        break;

      // 계정이 비활성화된 경우 앱을 초기화한다
      case "DISABLED":
        new ActivityMessageDialog(activity, "정상 로그인 불가능 상태로 판단되어 앱을 초기화 합니다.");
        AppUtils.clearLoginData(activity.getApplicationContext(), activity.privateMessageService);
        activity.requestLogin();
        break;
      // Any other status value is ignored, with no dialog and no navigation.
      default:
        break;
      }
    }
    // 타임아웃에러의 경우
    else if (ErrorCode2.SocketTimeoutException.code.intValue() == errorModel.getError()) {
      String message = ErrorCode2.fromCode(errorModel.getError()).message;
      // A timeout lets the user choose: ExitConfirmCallback either retries autoLogin or finishes
      // the activity.
      new ConfirmDialog2(activity, message, new ExitConfirmCallback(this));
    }
    // 정기점검의 경우
    else if (ErrorCode2.REGULAR_CHECK_UP.code.intValue() == errorModel.getError()) {
      new FinishDialog(activity, errorModel.getError_description());
    }
    // 그렇지 않은 경우
    else {
      // Other errors end with a FinishDialog that shows the mapped message.
      new FinishDialog(activity, ErrorCode2.fromCode(errorModel.getError()).message);
    }
  }
}
