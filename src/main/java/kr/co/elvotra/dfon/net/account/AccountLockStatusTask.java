/*
 * Fetches the account lock status on a background thread and hands it to the caller through a
 * result map. onPreExecute shows the supplied loading dialog. doInBackground requests the
 * ACCOUNT_LOCK_STATUS resource URL and parses the body into an AccountInfoModel stored under
 * "data". onPostExecute then passes the map to the callback and dismisses the dialog.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class AccountLockStatusTask extends AsyncTask {

    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private ResultCallback2 callback;
    /**
     * The same map instance goes to JsonRequest and later to the callback, so any entries
     * JsonRequest adds reach the caller as well.
     */
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private LoadingDialog dialog;

    public AccountLockStatusTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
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
        String url = this.context.getResources().getString(R.string.ACCOUNT_LOCK_STATUS);
        String data = new JsonRequest(context, this.result, url).requestJson();
        AccountInfoModel accountInfoModel = new Gson().fromJson(data, AccountInfoModel.class);

        result.put("data", accountInfoModel);
        // The returned value is ignored; onPostExecute reports only through the result map.
        return true;
    }

    @Override
    protected final void onPostExecute(Object param) {
        this.callback.callback(this.result);
        this.dialog.dismiss();
    }
}
