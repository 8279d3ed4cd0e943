/*
 * Retrieves the account's login history in the background. The URL comes from a string resource,
 * JsonRequest fetches the JSON into a string while sharing the result map, and Gson maps it onto a
 * LoginHistoryModel stored under "data". onPreExecute shows the dialog, and onPostExecute passes
 * the map to the callback before dismissing the dialog.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.LoginHistoryModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 로그인 정보를 가져오는 Task
 */
public final class LoginHistoryTask extends AsyncTask<Void, Void, Boolean> {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private LoadingDialog dialog;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private ResultCallback2 callback;

    public LoginHistoryTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        String result;
        JsonRequest jsonRequest;

        String url = context.getResources().getString(R.string.ACCOUNT_LOGIN_HISTORY);
        jsonRequest = new JsonRequest(context, this.result, url);

        result = jsonRequest.requestJson();

        // Unlike the landing task, parsing runs without checking the "error" entry; Gson returns
        // null for a null response, so "data" may hold null.
        LoginHistoryModel loginHistoryModel = new Gson().fromJson(result, LoginHistoryModel.class);

        this.result.put("data", loginHistoryModel);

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
