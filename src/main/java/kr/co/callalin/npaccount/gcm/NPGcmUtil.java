package kr.co.callalin.npaccount.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.listener.NPGCMListener;

/**
 * Caches the GCM registration id, together with the versionCode it was obtained under, in the
 * private preferences file "NPAccountGCMPref".
 */
public class NPGcmUtil {
	private static final String TAG = "NPGCM";

	private static final String PROPERTY_APP_VERSION = "appVersion";
	public static final String PROPERTY_REG_ID = "registration_id";
	static GoogleCloudMessaging gcm;
	static String regid;
	static String senderID;

	public static boolean gcmInit(final Activity activity, String senderID) {
		return gcmInit(activity, null, false, senderID);
	}

	public static boolean gcmInit(final Activity activity, String senderID, final NPGCMListener listener) {
		return gcmInit(activity, listener, true, senderID);
	}

	/**
	 * Returns false, after telling the listener, when Play Services is not available. Returns true
	 * once the stored id check has started on a new thread, and the listener is told the outcome
	 * later.
	 */
	public static boolean gcmInit(final Activity activity, final NPGCMListener listener, boolean doError,
			String senderID) {
		final Context applicationContext = activity.getApplicationContext();
		NPGcmUtil.senderID = senderID;

		// Check device for Play Services APK. If check succeeds, proceed with
		// GCM registration.

		int result = NPGoogleSignIn.isAvailable(activity, false);

		// SERVICE_MISSING with the Play Store package installed falls through to the general
		// failure path below. Without the store, it reports SERVICE_MISSING and stops.
		if (result == ConnectionResult.SERVICE_MISSING) {
			try {
				activity.getPackageManager().getApplicationInfo("com.android.vending", 0);
			} catch (PackageManager.NameNotFoundException nnfe) {
				if (listener != null) {
					listener.onResult(ConnectionResult.SERVICE_MISSING);
				}
				return false;
			}
		}

		if (result != ConnectionResult.SUCCESS) {
			NPGoogleSignIn.isAvailable(activity, doError ? false : true);
			if (listener != null) {
				listener.onResult(result);
			}
			return false;
		}
		gcm = GoogleCloudMessaging.getInstance(activity);

		Runnable run = new Runnable() {
			@Override
			public final void run() {
				SharedPreferences prefs = getGcmPreferences(applicationContext);
				regid = prefs.getString(PROPERTY_REG_ID, "");
				if ("".equalsIgnoreCase(regid)) {
					regid = "";
				}
				// The stored id is discarded whenever the app's versionCode differs from the one
				// saved with it, so an app update forces a new registration.
				int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
				int currentVersion = getAppVersion(applicationContext);
				if (registeredVersion != currentVersion) {
					regid = "";
				}

				if ("".equalsIgnoreCase(regid)) {
					// Registration is started from the UI thread because it creates and runs an
					// AsyncTask there.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							registerInBackground(applicationContext, listener);
						}
					});
				}
				else if (listener != null) {
					listener.onResult(ConnectionResult.SUCCESS);
				}
			}
		};
		Thread t = new Thread(run);
		t.start();

		return true;
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	static SharedPreferences getGcmPreferences(Context context) {
		return context.getSharedPreferences("NPAccountGCMPref", Context.MODE_PRIVATE);
	}

	/**
	 * Unlike getRegistrationId, this returns the stored id without checking it against the app
	 * version.
	 */
	public static String getPushToken(Context context) {
		SharedPreferences prefs = getGcmPreferences(context);
		return prefs.getString(PROPERTY_REG_ID, "");
	}

	/**
	 * Gets the current registration ID for application on GCM service, if there
	 * is one.
	 * <p>
	 * If result is empty, the app needs to register.
	 * 
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	public static String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if ("".equalsIgnoreCase(registrationId)) {
			registrationId = "";
		}
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			registrationId = "";
		}
		return registrationId;
	}

	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and the app versionCode in the application's
	 * shared preferences.
	 */

	static void registerInBackground(final Context context, final NPGCMListener listener) {
		// If register throws IOException, nothing is stored and regid keeps its previous value.
		// The listener is then told NETWORK_ERROR.
		new AsyncTask<Void, Void, String>() {
			private boolean failed;

			@Override
			protected final String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(context);
					}
					regid = gcm.register(senderID);
					msg = "Device registered, registration ID=" + regid;

					sendRegistrationIdToBackend();

					// Persist the regID - no need to register again.
					storeRegistrationId(context, regid);
				} catch (IOException ex) {
					failed = true;
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected final void onPostExecute(String msg) {
				NXLog.debug(regid);
				if (listener != null) {
					listener.onResult(failed ? ConnectionResult.NETWORK_ERROR : ConnectionResult.SUCCESS);
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Does nothing.
	 */
	static void sendRegistrationIdToBackend() {
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 * 
	 * @param context
	 *        application's context.
	 * @param regId
	 *        registration ID
	 */

	static void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously. Its only shown caller is doInBackground, so it does not
		// block the UI thread.
		editor.commit();
	}

}
