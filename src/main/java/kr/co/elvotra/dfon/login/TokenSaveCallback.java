/*
 * Handles the server's reply to an account authorization for every login mode. On error 0 with a
 * non-empty code it saves the tokens, login mode and validity window in default shared preferences
 * and switches both push settings on. It then updates AppUtils' auth state and starts
 * PushRegisterTask, whose reply continues in PushSettingCallback. An empty code gives result -100
 * and a message dialog. A nonzero error either opens the provisions screen or signs out of OAuth
 * and shows a FinishDialog.
 */
package kr.co.elvotra.dfon.login;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountAuthModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.account.PushRegisterTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;

final class TokenSaveCallback implements ResultCallback2 {
  
	final kr.co.elvotra.dfon.login.L00_LoginActivity activity;
	/**
	 * code, loginMode and userName are fixed at construction, so the reply is always handled for
	 * the login that made the request.
	 */
	final String code;
	final String loginMode;
	final String userName;
	
	TokenSaveCallback(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity, String s, String s1, String s2) {
		this.activity = loginactivity;
		this.code = s;
		this.loginMode = s1;
		this.userName = s2;
	}
	  public final void callback(HashMap<String, Object> hashmap)
      {
          ErrorModel errormodel = (ErrorModel)hashmap.get("error");
          if(errormodel.getError() == 0)
          {
              if(code != null)
              {
                  (new StringBuilder("code = ")).append(code);
                  if(StringUtils.isNotEmpty(code))
                  {
                      String s = "";
                      String s1 = code;
                      // Only DNF replies supply tokens: for mode "DNF" both come from the
                      // AccountAuthModel under "data". For other modes the code itself is stored
                      // as the access token and the refresh token stays empty.
                      if("DNF".equals(loginMode))
                      {
                          AccountAuthModel acc = (AccountAuthModel)hashmap.get("data");
                          s = acc.getRefresh_token();
                          s1 = acc.getAccess_token();
                      }
                      
                      long l = System.currentTimeMillis();
                      StringBuilder stringBuilder = new StringBuilder("getAccess_token || ");
                      stringBuilder.append(code);
                      android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                      editor.putString("REFRESH_TOKEN_KEY", s);
                      editor.putString("ACCESS_TOKEN_KEY", s1);
                      editor.putString("LOGIN_MODE_KEY", loginMode);
                      // The start and end times come from one clock reading in milliseconds. For
                      // example, a start of 1,000 gives an end of 3,601,000.
                      editor.putLong("ACCESS_TOKEN_START_TIME_KEY", l);
                      // the access token is treated as valid for one hour
                      editor.putLong("ACCESS_TOKEN_END_TIME_KEY", 0x36ee80L + l);
                      editor.putString("/push/game_start", "ON");
                      editor.putString("/push/new_message", "ON");
                      // commit writes synchronously, so these values are stored before the search
                      // preferences are cleared and the push registration starts.
                      editor.commit();
                      AppUtils.clearSearchPreferences((Context) activity);
                      AppUtils.setAuthTokens(s1, loginMode, userName);
                      (new PushRegisterTask(activity, activity.progressDialog, new PushSettingCallback(this))).execute(new String[] {
                          ""
                      });
                      
                      return;
                  } else
                  {
                      activity.setResult(-100);
                      new ActivityMessageDialog(activity, "\uB358\uD30C \uC778\uC99D\uC11C\uBC84 \uCC98\uB9AC \uC624\uB958");
                      return;
                  }
              }
          } else
          {
              // NOT_AGREE_TOS sends the user to the provisions screen instead of failing the
              // login, and it leaves the result code unchanged.
              if(ErrorCode2.NOT_AGREE_TOS.code.intValue() == errormodel.getError())
            	  L00_LoginActivity.showProvisions(activity);
              else
              {
                  // Any other error ends the OAuth session if oAuthLogin exists, sets -100, and
                  // shows the message of the matching ErrorCode2 in a FinishDialog.
                  if(L00_LoginActivity.oAuthLogin != null)
                	  L00_LoginActivity.oAuthLogin.logout(activity.getApplicationContext());
                  activity.setResult(-100);
                  ErrorCode2 c = ErrorCode2.fromCode(errormodel.getError());
                  new FinishDialog(activity, c.message);
              }
          }
          
      }
    
}
