/*
 * Flips a GCM topic subscription for the token in RegistrationIntentService.TOKEN. The pub/sub
 * call runs in doInBackground, and the new state is reported under the key "resut".
 */
package kr.co.elvotra.dfon.net.task;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GcmPubSub;

import java.io.IOException;
import java.util.HashMap;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.push.RegistrationIntentService;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class PushSubscribeTask extends AsyncTask<Object, Void, Object>{
	private final String tag = getClass().getSimpleName();
	
	private B00_DFMainActivity activity;
	private ResultCallback2 callback;
	private HashMap<String, Object> result = new HashMap<String, Object>();
	
	private LoadingDialog progressDialog;
	
	String topic;
	boolean subscribe;
	
	public PushSubscribeTask(B00_DFMainActivity activity, boolean subscribe, String topic, ResultCallback2 callback) {
		this.activity = activity;
		this.progressDialog = activity.customProgressDialog;
		this.callback = callback;
		this.subscribe = subscribe;
		this.topic = topic;
	}
	
	/**
	 * subscribe is read as the current state: true unsubscribes and stores false, while false
	 * subscribes and stores true.
	 */
	private Boolean updateSubscription(){
		boolean isCheck = false;
		try {
			GcmPubSub pubSub = GcmPubSub.getInstance(activity);
			if(subscribe){
				pubSub.unsubscribe(RegistrationIntentService.TOKEN, topic);
				isCheck = false;
			}else{
				pubSub.subscribe(RegistrationIntentService.TOKEN, topic, null);
				isCheck = true;
			}
			
		} catch (IOException e) {
			// On IOException the unchanged flag is stored, so the map still reports the state
			// before the attempt, and false is returned.
			e.printStackTrace();
			result.put("resut", subscribe);
			return false;
		}
		
		result.put("resut", isCheck);
		return true;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return updateSubscription();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The callback receives the map; the Boolean from updateSubscription is not passed on.
		callback.callback(this.result);
		progressDialog.dismiss();
	}
	
}
