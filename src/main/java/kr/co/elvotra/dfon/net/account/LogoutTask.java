/*
 * Asks the server to delete the current tokens in the background while a loading dialog is shown,
 * then passes the result map to the callback. logout needs both AuthTokens values. It URL-encodes
 * them, builds an AUTH URL with grant_type=DELETE plus the client id and secret, and sends the
 * request without reading its reply here. When either token is missing, it stores an ErrorModel
 * with APP_STATE_ERROR under "error" instead.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class LogoutTask extends AsyncTask {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private ResultCallback2 callback;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private LoadingDialog dialog;

    public LogoutTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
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
    protected final Object doInBackground(Object[] params) {
        return logout();
    }

    @Override
    protected final void onPostExecute(Object param) {
        this.callback.callback(this.result);
        this.dialog.dismiss();
    }

    private Boolean logout() {
        try {
            if (AuthTokens.refreshToken != null && AuthTokens.accessToken != null) {
                String refreshToken = URLEncoder.encode(AuthTokens.refreshToken, "UTF-8");
                String accessToken = URLEncoder.encode(AuthTokens.accessToken, "UTF-8");

                String clientRefresh = "client_id=DnfApp"
                        + "&client_secret="
                        + this.context.getResources().getString(R.string.CLIENT_SECRET);

                // The encoded refresh token goes in the access_token parameter and the encoded
                // access token in device_id; the client secret is appended as read from resources.
                String url =
                        this.context.getResources().getString(R.string.AUTH)
                                + "?grant_type=DELETE&access_token="
                                + refreshToken + "&device_id="
                                + accessToken + "&" + clientRefresh;

                // api server에 접속한다
                new JsonRequest(context, this.result, url).requestJson();
            } else {
                // 액세스 토큰이 없는 상태

                ErrorModel errorModel = new ErrorModel();
                errorModel.setError(ErrorCode2.APP_STATE_ERROR.code);
                result.put("error", errorModel);
            }
        } catch (UnsupportedEncodingException e) {
            // URLEncoder throws this only for an unsupported charset name, and UTF-8 is always
            // available; this path would report the case as UNKNOWN_IOException.
            ErrorModel errorModel = new ErrorModel();
            errorModel.setError(ErrorCode2.UNKNOWN_IOException.code);
            result.put("error", errorModel);
        }

        return true;
    }
}
