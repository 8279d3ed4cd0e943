/*
 * Loads the home screen content and, on a device that has not yet done so, registers its device
 * and Android IDs with the server. The content request shares the result map that the callback
 * receives, while the registration uses its own map, so the registration outcome does not reach
 * the callback. A flag in the default preferences records a successful registration so that later
 * runs skip it. The dialog comes from the activity's customProgressDialog rather than from a
 * constructor argument.
 */
package kr.co.elvotra.dfon.net.account;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.HomeContentsModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public final class HomeContentsTask extends AsyncTask<Void, Void, Boolean> {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private LoadingDialog dialog;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private ResultCallback2 callback;

    public HomeContentsTask(BaseActivity context, ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = context.customProgressDialog;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        String result = null;
        JsonRequest jsonRequest;

        String url = context.getResources().getString(R.string.HOME_CONTENTS);

        jsonRequest = new JsonRequest(context, this.result, url);
        result = jsonRequest.requestJson();

        HomeContentsModel contentsModel = new Gson().fromJson(result, HomeContentsModel.class);

        this.result.put("data", contentsModel);

        String deviceId = AppUtils.getDeviceUuid(context);
        String androidId = AppUtils.getAndroidId(context);

        if (StringUtils.isNotEmpty(deviceId) && StringUtils.isNotEmpty(androidId)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

            // The flag defaults to true, so a fresh install attempts registration; for example
            // deviceId "abc" and androidId "123" send "?device_id=abc::123" without encoding.
            if (preferences.getBoolean("ANDROID_ID", true)) {
                String url2 = context.getResources().getString(R.string.ANDROID_ID_INTO) + "?device_id=" + deviceId + "::" + androidId;

                HashMap<String, Object> result2 = new HashMap<String, Object>();

                jsonRequest = new JsonRequest(context, result2, url2);
                jsonRequest.requestJson();

                // Only error code 0 clears the flag; any other code leaves it true, so the next
                // load tries again.
                ErrorModel errorModel = (ErrorModel) result2.get("error");

                // 에러가 났다면 SharedPreferences저장안됨
                if (errorModel.getError() == 0) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("ANDROID_ID", false);
                    // commit writes synchronously, which is acceptable here because doInBackground
                    // runs off the UI thread.
                    editor.commit();
                }
            }
        }

        return true;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        callback.callback(this.result);
        dialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }
}
