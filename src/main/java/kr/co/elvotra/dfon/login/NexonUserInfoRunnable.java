/*
 * Turns a user-info result into loginData on the UI thread. On error code 0 it builds the login
 * code from the user's serial number and token, sets mode "NEXON" and calls startLogin. Otherwise
 * it dismisses the progress dialog and shows the error text followed by its code.
 */
package kr.co.elvotra.dfon.login;

import kr.co.elvotra.dfon.model.LoginDataModel;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;

final class NexonUserInfoRunnable implements Runnable {
  
	final NexonUserInfoListener listener;
	final NXToyResult result;
	
	NexonUserInfoRunnable(NexonUserInfoListener loginlistener, NXToyResult nxtoyresult) {
		this.listener = loginlistener;
		this.result = nxtoyresult;
	}
	
	 public final void run()
     {
		 listener.activity.gson.toJson(result);
         // The cast requires the result to be an NXToyUserInfoResult; any other NXToyResult
         // subtype throws ClassCastException here.
         NXToyUserInfoResult nxtoyuserinforesult = (NXToyUserInfoResult)result;
         if(nxtoyuserinforesult.errorCode == 0)
         {
             String s = String.valueOf(nxtoyuserinforesult.result.nkUserInfo.NexonSN);
             String s1 = nxtoyuserinforesult.result.npToken;
             kr.co.elvotra.dfon.login.L00_LoginActivity.loginData = new LoginDataModel();
             // The code is the serial and the token joined by a colon. For example, serial 12345
             // and token abc give "12345:abc".
             kr.co.elvotra.dfon.login.L00_LoginActivity.loginData.setCode((new StringBuilder()).append(s).append(":").append(s1).toString());
             kr.co.elvotra.dfon.login.L00_LoginActivity.loginData.setLoginMode("NEXON");
             listener.activity.startLogin();
         } else
         {
        	 listener.activity.progressDialog.dismiss();
        	 // For example, errorText "fail" with errorCode 7 is shown as "fail [7]".
        	 listener.activity.setToastMessge((new StringBuilder()).append(nxtoyuserinforesult.errorText).append(" [").append(nxtoyuserinforesult.errorCode).append("]").toString());
         }
     }

}
