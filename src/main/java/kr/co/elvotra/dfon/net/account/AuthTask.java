/*
 * Exchanges a login authorization code for account credentials on a worker thread and hands the
 * outcome to the caller's callback on the UI thread. onPreExecute shows the loading dialog,
 * doInBackground builds the request URL and parses the reply, and onPostExecute passes the result
 * map to the callback before dismissing the dialog. The same map is given to JsonRequest, so any
 * entries it writes reach the callback alongside the parsed "data" entry.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.auth.SessionFlags;
import kr.co.elvotra.dfon.model.AccountAuthModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class AuthTask extends AsyncTask {

    private final String className = this.getClass().getSimpleName();

    private LoadingDialog dialog;
    private ResultCallback2 callback;
    private HashMap<String, Object> result = new HashMap<>();
    private BaseActivity context;

    public AuthTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object[] params) {


        // The task must be executed with a String array holding at least the device id, auth code
        // and channel type, in that order; the cast fails for any other array type.
        final String deviceId = ((String[])params)[0];
        final String authCode = ((String[])params)[1];
        final String channelType = ((String[])params)[2];

        // the first form also sends the terms-of-service agreement
        final String url =
                SessionFlags.loggedIn ?
                        context.getResources().getString(R.string.AUTH) + "?tos_agree=true&grant_type=AUTHORIZATION_CODE&channeling_type=" + channelType + "&auth_code=" + authCode + "&device_id=" + deviceId + "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET" :
                        context.getResources().getString(R.string.AUTH) + "?grant_type=AUTHORIZATION_CODE&channeling_type=" + channelType + "&auth_code=" + authCode + "&device_id=" + deviceId + "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";

        JsonRequest request = new JsonRequest(context, result, url);

        String json = request.requestJson();

        // Gson returns null for a null or empty body, so "data" may hold null.
        final AccountAuthModel data = new Gson().fromJson(json, AccountAuthModel.class);
        result.put("data", data);

        return true;
    }

    @Override
    protected void onPostExecute(Object o) {
        callback.callback(result);
        dialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }
}
