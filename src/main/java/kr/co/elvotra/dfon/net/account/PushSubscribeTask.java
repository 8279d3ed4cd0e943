/*
 * Posts the caller's push settings to the subscribe endpoint off the UI thread and reports a
 * normalized error together with the settings that were sent. The result map is shared with
 * LoginHttpRequest. Its "dfLoginError" entry is read back and turned into an ErrorModel under
 * "error" before the callback runs on the UI thread, after which the dialog is dismissed.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ErrorModelLogin;
import kr.co.elvotra.dfon.model.PushInfoModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class PushSubscribeTask extends AsyncTask {


    private final String className = this.getClass().getSimpleName();

    HashMap<String, Object> result = new HashMap<>();

    LoadingDialog dialog;

    ResultCallback2 callback;

    PushInfoModel pushInfo;

    private BaseActivity context;

    public PushSubscribeTask(BaseActivity context, LoadingDialog dialog, PushInfoModel pushInfo, ResultCallback2 callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
        this.pushInfo = pushInfo;
    }

    private Boolean subscribePush() {
        context.getResources().getString(R.string.PUSH_SUBSCRIBE);

        try {
            // The settings are sent as JSON, URL-encoded into a single "subscribe" form field.
            String postData = "subscribe=" + URLEncoder.encode(new Gson().toJson(pushInfo), "UTF-8");

            LoginHttpRequest request = new LoginHttpRequest(context, result, context.getResources().getString(R.string.PUSH_SUBSCRIBE), postData);
            request.sendRequest();

            // This entry is not written earlier in this method, so it must come from the request
            // sent just above.
            ErrorModelLogin error = (ErrorModelLogin) result.get("dfLoginError");

            ErrorModel model = new ErrorModel();


            // The login error is a string: anything other than "0" becomes error -1, while "0"
            // leaves the new model at its default.
            if (!"0".equals(error.getError())) {
                model.setError(-1);
            }

            // A fresh object holding the same two values is returned, rather than the caller's
            // pushInfo instance.
            PushInfoModel pushInfoData = new PushInfoModel();
            pushInfoData.setGame(pushInfo.getGame());
            pushInfoData.setMessage(pushInfo.getMessage());

            result.put("error", model);
            result.put("data", pushInfoData);
        } catch (UnsupportedEncodingException ignored) {
            ErrorModel model = new ErrorModel();
            model.setError(-1);
            result.put("error", model);
        }
        return true;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return subscribePush();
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
