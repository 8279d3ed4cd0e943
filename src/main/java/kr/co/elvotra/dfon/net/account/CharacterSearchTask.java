/*
 * Looks up the user's characters on one server in the background while a loading dialog is shown.
 * execute takes the server id as its first String. searchCharacter URL-encodes the id and appends
 * it as the server query parameter to the CHARACTER_SEARCH_MY_CHARACTER URL. It stores both the
 * parsed ServerAndCharacterArrayModel and the raw JSON text in the result map that onPostExecute
 * hands to the callback.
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
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class CharacterSearchTask extends AsyncTask {
    private final String tag = getClass().getSimpleName();

    private LoadingDialog dialog;
    private ResultCallback2 callback;
    private BaseActivity context;

    private HashMap<String, Object> result = new HashMap<String, Object>();

    public CharacterSearchTask(BaseActivity activity, LoadingDialog dialog, ResultCallback2 cb) {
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
        return searchCharacter((String[]) arg0);
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.callback.callback(this.result);
        this.dialog.dismiss();
    }

    private Boolean searchCharacter(String... params) {
        String serverId = params[0];
        try {
            // URLEncoder turns a space into "+" and other reserved characters into %XX, so "my
            // server" becomes "my+server". If the exception were thrown, the raw id assigned above
            // would be used unencoded.
            serverId = URLEncoder.encode(params[0], "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Characters on the given server
        String url = this.context.getResources().getString(R.string.CHARACTER_SEARCH_MY_CHARACTER) + "?server=" + serverId;

        String data = new JsonRequest(context, this.result, url).requestJson();

        ServerAndCharacterArrayModel serverAndCharacterArrayModel =
                new Gson().fromJson(data, ServerAndCharacterArrayModel.class);

        this.result.put("data", serverAndCharacterArrayModel);
        // The raw body is kept under "dataStr" next to the parsed "data", so callers can use
        // either one.
        this.result.put("dataStr", data);

        return true;
    }
}
