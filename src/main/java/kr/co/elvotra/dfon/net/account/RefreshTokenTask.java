/*
 * Exchanges the stored refresh token for new credentials in the background while a loading dialog
 * is shown. refreshToken reads REFRESH_TOKEN_KEY from the default SharedPreferences and the device
 * UUID from AppUtils. It calls the AUTH URL with grant_type=REFRESH_TOKEN and stores the parsed
 * AccountAuthModel under "data" and an ErrorModel under "error". onPostExecute then hands the map
 * to the callback and dismisses the dialog.
 */
package kr.co.elvotra.dfon.net.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountAuthModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class RefreshTokenTask extends AsyncTask {
    private final String tag = getClass().getSimpleName();

    private LoadingDialog dialog;
    private ResultCallback2 callback;
    private BaseActivity context;

    private HashMap<String, Object> result = new HashMap<String, Object>();

    public RefreshTokenTask(BaseActivity activity, LoadingDialog dialog, ResultCallback2 cb) {
        this.context = activity;
        this.dialog = dialog;
        this.callback = cb;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.dialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return refreshToken();
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.callback.callback(this.result);
        this.dialog.dismiss();
    }

    private Boolean refreshToken() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String refreshToken = sharedPreferences.getString("REFRESH_TOKEN_KEY", null);
            String accessTokenKey = AppUtils.getDeviceUuid((Context) context);
            ErrorModel errorModel = null;

            // A missing stored token or a null device UUID skips the request and reports
            // REFRESH_TOKEN_NOT_FOUND instead.
            if (refreshToken != null && accessTokenKey != null) {
                refreshToken = URLEncoder.encode(refreshToken, "UTF-8");
                accessTokenKey = URLEncoder.encode(accessTokenKey, "UTF-8");

                String clientRefresh = "client_id=DnfApp&client_secret=" + this.context.getResources().getString(R.string.CLIENT_SECRET);

                String url =
                        this.context.getResources().getString(R.string.AUTH)
                                + "?grant_type=REFRESH_TOKEN&refresh_token=" + refreshToken
                                + "&device_id="
                                + accessTokenKey + "&" + clientRefresh;
                String data = new JsonRequest(context, this.result, url).requestJson();

                AccountAuthModel accountAuthModel = new Gson().fromJson(data, AccountAuthModel.class);
                result.put("data", accountAuthModel);
                // The map was created empty for this task and only "data" was added above, so an
                // "error" entry here can only have come from JsonRequest, which shares the map;
                // that entry takes priority.
                errorModel = (ErrorModel) result.get("error");
                if (errorModel == null) {
                    // Otherwise the same body is parsed again as an ErrorModel, so one reply feeds
                    // both models. A null body makes Gson return null, which is replaced by an
                    // empty ErrorModel, so this path always stores a non-null "error".
                    errorModel = new Gson().fromJson(data, ErrorModel.class);
                    if (errorModel == null) {
                        errorModel = new ErrorModel();
                    }
                }

                result.put("error", errorModel);
            } else {
                // Refresh Token 이 없을 때
                errorModel = new ErrorModel();
                errorModel.setError(ErrorCode2.REFRESH_TOKEN_NOT_FOUND.code);
                errorModel.setError_description(ErrorCode2.REFRESH_TOKEN_NOT_FOUND.message);

                result.put("error", errorModel);
            }
        } catch (IOException e) {
            // UnsupportedEncodingException from URLEncoder is an IOException, so it lands here and
            // is reported as UNKNOWN_IOException.
            ErrorModel errorModel = new ErrorModel();
            errorModel.setError(ErrorCode2.UNKNOWN_IOException.code);
            errorModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);

            result.put("error", errorModel);
        }

        return true;
    }

}
