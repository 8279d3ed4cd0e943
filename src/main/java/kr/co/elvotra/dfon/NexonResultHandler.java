/*
 * Turns the sign-in SDK result into a stored access token on the UI thread. It round-trips the
 * NXToyResult through Gson into a NexonAccountModel on the loading activity, then checks that
 * npToken and npsn are both present. When they are and the error code is 0, it stores
 * "nexonSN:urlEncodedNpToken" with a one-hour window, registers it with AppUtils under the current
 * channel and calls autoLogin. Error code 5001 leads to handleOtherDeviceLogin, and other failures
 * show the SDK's error text.
 */
package kr.co.elvotra.dfon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.NexonAccountModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.callalin.toy.api.result.NXToyResult;

final class NexonResultHandler implements Runnable {
  final NexonResultListener listener;
  final NXToyResult result;

  NexonResultHandler(NexonResultListener listener, NXToyResult result) {
    this.listener = listener;
    this.result = result;
  }

  @Override
  public final void run() {
    listener.activity.gson.toJson(result);

    // Serializing the result to JSON and parsing it into NexonAccountModel copies the SDK result
    // into the app's model by matching JSON field names.
    listener.activity.nexonAccount = new Gson().fromJson(listener.activity.gson.toJson(result),
        NexonAccountModel.class);

    // A missing npToken or npsn counts as failure whatever the error code, so the success path
    // below always has both values.
    if (listener.activity.nexonAccount.getResult().getNpToken() == null
        || listener.activity.nexonAccount.getResult().getNpsn() == null) {
      // Code 5001 is routed to handleOtherDeviceLogin, the same target AccessTokenCallback uses
      // for an empty token.
      if (listener.activity.nexonAccount.getErrorCode() == 5001) {
        listener.activity.handleOtherDeviceLogin();
      } else {
        new ActivityMessageDialog(listener.activity, listener.activity.nexonAccount.getErrorText());
      }
    } else {

      try {
        if (listener.activity.nexonAccount.getErrorCode() == 0) {
          String accessToken = listener.activity.nexonAccount.getResult().getNkUserInfo().getNexonSN();
          // Only npToken is URL-encoded in UTF-8; nexonSN is joined as is. encode declares
          // UnsupportedEncodingException, an IOException, which is why the catch below exists.
          String npToken = URLEncoder.encode(listener.activity.nexonAccount.getResult().getNpToken(), "UTF-8");

          long accessTokenStartTime = System.currentTimeMillis();
          long accessTokenEndTime = accessTokenStartTime + 3600000L;

          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(listener.activity
              .getApplicationContext());
          SharedPreferences.Editor editor = prefs.edit();
          // The stored value is nexonSN, a colon, then the encoded token. For example, SN 123 with
          // token "abc+" gives "123:abc%2B".
          editor.putString("ACCESS_TOKEN_KEY", accessToken + ":" + npToken);
          editor.putLong("ACCESS_TOKEN_START_TIME_KEY", accessTokenStartTime);
          editor.putLong("ACCESS_TOKEN_END_TIME_KEY", accessTokenEndTime);
          editor.commit();

          listener.activity.canReuseToken = false;

          // This keeps the channel already held in AuthTokens, while AccessTokenCallback sets
          // "DNF".
          AppUtils.setAuthTokens(accessToken + ":" + npToken, AuthTokens.channel, AuthTokens.accessToken);
          listener.activity.autoLogin();
        } else {
          if (listener.activity.nexonAccount.getErrorCode() == 5001) {
            listener.activity.handleOtherDeviceLogin();
          } else {
            new ActivityMessageDialog(listener.activity, listener.activity.nexonAccount.getErrorText());
          }
        }
      } catch (IOException e) {
        // Reached only if UTF-8 encoding throws; the message comes from
        // ErrorCode2.UNKNOWN_IOException.
        new ActivityMessageDialog(listener.activity, ErrorCode2.UNKNOWN_IOException.message);
      }

    }
  }
}
