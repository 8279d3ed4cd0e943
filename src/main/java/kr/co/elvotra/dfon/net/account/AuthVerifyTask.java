/*
 * Verifies the current login with the server in the background while a loading dialog is shown,
 * then hands a result map to the callback. When AuthTokens holds a refresh token, the AUTH_VERIFY
 * URL is called with AuthTokens.accessToken as the device_id query parameter. The reply is parsed
 * into an AccountInfoModel under "data". Otherwise no request is made, and an ErrorModel carrying
 * APP_STATE_ERROR is stored under "error".
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class AuthVerifyTask extends AsyncTask {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private ResultCallback2 callback;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private LoadingDialog dialog;

    public AuthVerifyTask(BaseActivity context, LoadingDialog dialog,
                          ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.dialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {

        if (AuthTokens.refreshToken != null) {
            String apiUrl =
                    this.context.getResources().getString(R.string.AUTH_VERIFY)
                            + "?device_id=" + AuthTokens.accessToken;

            String data = new JsonRequest(context, this.result, apiUrl).requestJson();

            AccountInfoModel accountInfoModel = new Gson().fromJson(data, AccountInfoModel.class);
            result.put("data", accountInfoModel);
        } else {
            // 액세스 토큰이 없는 상태

            ErrorModel errorModel = new ErrorModel();
            // The callback can tell this local failure apart by the APP_STATE_ERROR code and by
            // the absence of any "data" entry.
            errorModel.setError(ErrorCode2.APP_STATE_ERROR.code);
            result.put("error", errorModel);
        }

        return true;
    }

    @Override
    protected final void onPostExecute(Object param) {
        // Runs on the UI thread after doInBackground, so the callback may touch views; the dialog
        // is dismissed only after the callback returns.
        this.callback.callback(this.result);
        this.dialog.dismiss();
    }
}
