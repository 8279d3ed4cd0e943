/*
 * Receives the app-version reply requested by BaseActivity.versionCheck. On error 0, it takes the
 * AppVersionModel under "data" and asks AppUtils.checkAppVersion for a status. A forced update
 * opens a MarketUpdateDialog and an optional one opens a ConfirmDialog. Any other error code goes
 * to the shared error handler.
 */
package kr.co.elvotra.dfon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.error.VersionStatus;
import kr.co.elvotra.dfon.model.AppVersionModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ConfirmDialog;
import kr.co.elvotra.dfon.util.dialog.MarketUpdateDialog;

final class VersionCheckCallback
  implements ResultCallback2
{
  final BaseActivity activity;

  VersionCheckCallback(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void callback(HashMap<String, Object> resultMap)
  {
    ErrorModel errorModel = (ErrorModel)resultMap.get("error");
    if (errorModel.getError() == 0)
    {
      AppVersionModel appVersionModel = (AppVersionModel)resultMap.get("data");
      int versionStatus = AppUtils.checkAppVersion(this.activity, appVersionModel);
      switch ( versionStatus ) {
            case VersionStatus.FORCE_UPDATE: {
                // 업데이트 요함
                new MarketUpdateDialog( activity, activity.getResources().getString( R.string.NeedUpDate ) );
                break;
            }
            case VersionStatus.OPTIONAL_UPDATE: {
                // 업데이트 권장
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( this.activity.getApplicationContext() );
                final SharedPreferences.Editor editor = prefs.edit();
                // Recording now as the last check time makes versionCheck skip the server for the
                // next 12 hours. commit writes it before the dialog opens; forced updates and
                // other statuses record nothing here.
                editor.putLong( "VERSION_CHECK_TIME", System.currentTimeMillis() );
                editor.commit();
                new ConfirmDialog( activity, activity.getResources().getString( R.string.NeedUpDateSelect ) );
                break;
            }
          // Any other status shows no dialog and stores no time.
          default:
            break;
        }
    }
    else
      AppUtils.handleErrorCode(this.activity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
  }
}
