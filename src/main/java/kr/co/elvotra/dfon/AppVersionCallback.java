/*
 * Handles the app-version reply on the loading screen and decides whether startup may continue.
 * AppUtils.checkAppVersion classifies the version. A forced update shows only a market-update
 * dialog. An optional update records the check time and asks through ConfirmDialog, whose
 * UpdateDialogCallback starts the main activity only on OK. Any other status goes straight to
 * startMainActivity, and error replies are passed to AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.error.VersionStatus;
import kr.co.elvotra.dfon.model.AppVersionModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ConfirmDialog;
import kr.co.elvotra.dfon.util.dialog.MarketUpdateDialog;

final class AppVersionCallback implements ResultCallback2 {
  final A00_LoddingActivity activity;

  AppVersionCallback(A00_LoddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void callback(HashMap<String, Object> returnData) {
    // 에러모델 캐스팅
    ErrorModel errorModel = (ErrorModel) returnData.get("error");
    // 에러가 없을 시
    if (errorModel.getError() == 0) {
      // 리턴받은 데이터의 타입으로 캐스팅
      AppVersionModel appVersionModel = (AppVersionModel) returnData.get("data");

      switch (AppUtils.checkAppVersion(activity, appVersionModel)) {
      // 강제 업데이트
      case VersionStatus.FORCE_UPDATE:
        // No navigation follows this dialog, so startup stops here until the app is updated.
        new MarketUpdateDialog(activity, activity.getResources().getString(R.string.NeedUpDate));
        break;

      // 선택 업데이트
      case VersionStatus.SELECT_UPDATE:
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Records, in epoch milliseconds, when the optional-update prompt was shown.
        editor.putLong("VERSION_CHECK_TIME", System.currentTimeMillis());
        editor.commit();

        new ConfirmDialog(activity, activity.getResources().getString(R.string.NeedUpDateSelect),
            new UpdateDialogCallback(this));
        break;

      // 정상
      default:
        // Every status other than the two update cases proceeds directly to the main screen.
        activity.startMainActivity();
        break;
      }
    } else{
    	AppUtils.handleErrorCode(activity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
    }
  }
}
