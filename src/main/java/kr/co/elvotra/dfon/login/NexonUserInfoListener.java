/*
 * Receives the user-info result through NPListener and posts a NexonUserInfoRunnable with it via
 * runOnUiThread, so loginData and the views are updated on the UI thread.
 */
package kr.co.elvotra.dfon.login;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

final class NexonUserInfoListener implements NPListener {
  
	final kr.co.elvotra.dfon.login.L00_LoginActivity activity;
	
	NexonUserInfoListener(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}
	
	 public final void onResult(NXToyResult nxtoyresult)
     {
         activity.runOnUiThread(new NexonUserInfoRunnable(this, nxtoyresult));
     }
}
