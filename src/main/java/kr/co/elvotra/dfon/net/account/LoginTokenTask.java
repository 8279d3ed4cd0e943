/*
 * Refreshes the Naver login access token off the UI thread and reports the token, plus any SDK
 * error, to the caller's callback. The dialog is shown before the work and dismissed only after
 * the callback has run on the UI thread.
 */
package kr.co.elvotra.dfon.net.account;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nhn.android.naverlogin.OAuthLogin;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class LoginTokenTask extends AsyncTask {
    private final String className = this.getClass().getSimpleName();

    private Context context;
    private LoadingDialog dialog;
    private OAuthLogin loginHelper;
    private ResultCallback2 callback;
    private HashMap<String, Object> result = new HashMap<>();

    public LoginTokenTask(Context context, LoadingDialog dialog, OAuthLogin loginHelper, ResultCallback2 callback) {
        this.context = context;
        this.dialog = dialog;
        this.loginHelper = loginHelper;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The refresh runs first, so the token read next reflects its outcome.
        loginHelper.refreshAccessToken(context);

        String accessToken = loginHelper.getAccessToken(context);
        // "accessToken" is set on every run, possibly to null.
        result.put("accessToken", accessToken);

        // The error code and description come from the OAuthLogin singleton, not from the
        // loginHelper field.
        String errorCode = OAuthLogin.getInstance().getLastErrorCode(context).getCode();
        String errorDesc = OAuthLogin.getInstance().getLastErrorDesc(context);
        // Only an empty description counts as success; a null one also takes this branch, so the
        // callback finds "errorDesc" only on this path.
        if (!"".equals(errorDesc)) {
            result.put("errorDesc", errorDesc);
            // toasts must be shown from the main thread
            final String toastText = "errorCode:" + errorCode
                    + ", errorDesc:" + errorDesc;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                }
            });
        }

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
