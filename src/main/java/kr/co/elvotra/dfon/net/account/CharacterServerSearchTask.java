/*
 * Loads the default list of character servers in the background while a loading dialog is shown.
 * getServers calls the CHARACTER_SEARCH_SERVERS URL and parses the reply into a
 * ServerAndCharacterArrayModel under "data". onPostExecute passes the result map to the callback
 * and then dismisses the dialog.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class CharacterServerSearchTask extends AsyncTask {

    private final String tag = getClass().getSimpleName();

    private LoadingDialog dialog;
    private ResultCallback2 callback;
    private BaseActivity context;

    private HashMap<String, Object> result = new HashMap<String, Object>();

    public CharacterServerSearchTask(BaseActivity activity, LoadingDialog dialog, ResultCallback2 cb) {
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
        return getServers();
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.callback.callback(this.result);
        this.dialog.dismiss();
    }

    private Boolean getServers() {
        // Default Character-Server List
        String url = this.context.getResources().getString(R.string.CHARACTER_SEARCH_SERVERS);

        String data = new JsonRequest(context, this.result, url).requestJson();

        // Gson reports malformed JSON as a RuntimeException. Catching it here means a bad reply
        // leaves "data" absent instead of ending the task, so the callback must handle a missing
        // entry.
        try {
            ServerAndCharacterArrayModel serverAndCharacterArrayModel =
                    new Gson().fromJson(data, ServerAndCharacterArrayModel.class);
            this.result.put("data", serverAndCharacterArrayModel);
        } catch (RuntimeException e) {
        }

        return true;
    }
}
