/*
 * Locks or unlocks an account for one device in the background and returns the server reply to a
 * callback, with no loading dialog. The caller passes two strings to execute: a mode and a device
 * id. The device id is appended to the matching resource URL, and the JSON reply is parsed into a
 * LookReturnModel. The callback receives the result map on the UI thread.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.LookReturnModel;

public final class AccountLockTask extends AsyncTask {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private ResultCallback2 callback;
    private HashMap<String, Object> result = new HashMap<String, Object>();

    public AccountLockTask(BaseActivity context, ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // execute must be called with Strings so that the varargs array really is a String[];
        // index 0 is the mode and index 1 is the device id.
        String[] values = (String[]) params;
        String whereUrl = values[0];
        String deviceId = values[1];

        String url = null;
        // Only the exact string "ON" picks the unlock URL; any other value, including null, picks
        // the lock URL.
        if ("ON".equals(whereUrl)) {
            url = this.context.getResources().getString(R.string.ACCOUNT_UNLOCK) + deviceId;
        } else {
            url = this.context.getResources().getString(R.string.ACCOUNT_LOCK) + deviceId;
        }

        String data = new JsonRequest(context, this.result, url).requestJson();
        LookReturnModel lockPinCode = new Gson().fromJson(data, LookReturnModel.class);

        // Callers read this reply under the "error" key, not "data".
        result.put("error", lockPinCode);
        return true;
    }

    @Override
    protected final void onPostExecute(Object param) {
        this.callback.callback(this.result);
    }
}
