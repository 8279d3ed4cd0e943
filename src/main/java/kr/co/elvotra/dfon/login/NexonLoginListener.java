/*
 * Receives the sign-in result through NPListener and passes it to a NexonLoginRunnable via
 * runOnUiThread, so the activity's views are only changed on the UI thread.
 */
package kr.co.elvotra.dfon.login;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

final class NexonLoginListener implements NPListener {
  
	final kr.co.elvotra.dfon.login.L00_LoginActivity activity;
	
	NexonLoginListener(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}
	public final void onResult(NXToyResult nxtoyresult)
    {
        activity.runOnUiThread(new NexonLoginRunnable(this, nxtoyresult));
    }
}
