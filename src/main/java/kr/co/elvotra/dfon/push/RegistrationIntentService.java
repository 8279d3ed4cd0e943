/*
 * Obtains a GCM registration token on the IntentService worker thread and keeps it in the static
 * TOKEN. On first registration it subscribes to the notice and event topics and stores the token.
 * Subscribing also sets those two preferences to ON, which DF_GcmListenerService checks before
 * notifying. Success or failure is recorded under SENT_TOKEN_TO_SERVER, and a
 * REGISTRATION_COMPLETE local broadcast is sent in every case.
 */
package kr.co.elvotra.dfon.push;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import kr.co.elvotra.dfon.R;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    public static String TOKEN; 

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
        	// ... gcm 토큰 생성
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is acceptable because onHandleIntent runs off
            // the main thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Thread.sleep(500);
            
            TOKEN = token;
            
            SharedPreferences gcmPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	String savedToken = gcmPrefs.getString("GCM_TOKEN_KEY", null);
        	// Topics are subscribed and the token stored only when no token is saved yet. The
        	// token is saved last, so a subscribe failure leaves the key empty and the next run
        	// retries.
        	if(savedToken==null) {
	            sendRegistrationToServer(token);
	            // Subscribe to topic channels
	            subscribeTopics(token);
	            // ... 토큰 저장
	        	Editor editor = gcmPrefs.edit();
				editor.putString("GCM_TOKEN_KEY", token);
				editor.commit();				
        	}
        	
            // Store whether the generated token has been handled.
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            // Any exception, including an IOException from the token or a subscribe call or an
            // interrupted sleep, records false and still falls through to the broadcast.
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        
        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Subscribe to the notice and event GCM topics.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        
        pubSub.subscribe(token, "/topics/notice", null);
        pubSub.subscribe(token, "/topics/event", null);
        
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Editor editor = prefs.edit();
        editor.putString("/topics/notice", "ON");
        editor.putString("/topics/event", "ON");
        editor.commit();
    }

}
