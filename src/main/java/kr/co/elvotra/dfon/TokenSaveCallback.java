/*
 * Saves an access token from a plain reply map, using start and end times supplied by whoever
 * created this callback. An empty or missing errorDesc means success: the token and both times are
 * stored, canReuseToken is cleared and autoLogin resumes. Otherwise the description is shown as a
 * toast through the static appContext, login data is cleared and the user is sent to requestLogin.
 */
package kr.co.elvotra.dfon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class TokenSaveCallback implements ResultCallback2 {
  final A00_LoddingActivity activity;
  /**
   * The times are passed in rather than computed here, so the caller sets the length of the
   * window.
   */
  final long startTime;
  final long endTime;

  TokenSaveCallback(A00_LoddingActivity activity, long startTime, long endTime) {
    this.activity = activity;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public final void callback(HashMap<String, Object> returnData) {
    String errorDesc = (String) returnData.get("errorDesc");
    if (errorDesc == null || errorDesc.isEmpty()) {
      // Unlike the other callbacks, this reply carries plain string entries rather than an
      // ErrorModel and a data model.
      String accessToken = (String) returnData.get("accessToken");

      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("ACCESS_TOKEN_KEY", accessToken);
      editor.putLong("ACCESS_TOKEN_START_TIME_KEY", startTime);
      editor.putLong("ACCESS_TOKEN_END_TIME_KEY", endTime);
      editor.commit();

      activity.canReuseToken = false;
      activity.autoLogin();
    } else {
      Toast.makeText(A00_LoddingActivity.appContext, errorDesc, Toast.LENGTH_SHORT).show();
      AppUtils.clearLoginData(activity.getApplicationContext(), activity.privateMessageService);
      activity.requestLogin();
    }
  }
}
