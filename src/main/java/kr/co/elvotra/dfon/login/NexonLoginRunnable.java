/*
 * Handles a sign-in result on the UI thread. Error code 0 moves on to fetchNexonAccount, and any
 * other code shows the result's errorText as a toast. The progress dialog is dismissed in both
 * cases.
 */
package kr.co.elvotra.dfon.login;

import kr.co.callalin.toy.api.result.NXToyResult;

final class NexonLoginRunnable implements Runnable {
  
	final NexonLoginListener listener;
	final NXToyResult result;
	
	NexonLoginRunnable(NexonLoginListener loginlistener, NXToyResult nxtoyresult) {
		this.listener = loginlistener;
		this.result = nxtoyresult;
	}
	public final void run()
    {
        if(result.errorCode == 0)
        {
        	listener.activity.fetchNexonAccount();
        } else
        {
        	listener.activity.setToastMessge(result.errorText);
        }
        listener.activity.progressDialog.dismiss();
    }

}
