/*
 * Runs an HttpRequest on an AsyncTask worker thread, showing the activity's progress dialog before
 * the request and hiding it after. The background step fills a result map with "data" (the raw
 * body or null) and "error", and the UI-thread step hands that map to the callback.
 */
package kr.co.elvotra.dfon.http;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.ErrorModel;

public final class RequestTask extends AsyncTask {

    private final String className = RequestTask.this.getClass().getSimpleName();
    private ResultCallback2 callback = null;
    private HashMap<String, String> params = null;
    private HashMap<String, Object> result = new HashMap<String, Object>();


    BaseActivity activity = null;

    public RequestTask(BaseActivity activity, HashMap<String, String> params, ResultCallback2 callback) {
        this.callback = callback;
        this.params= params;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] data) {
        // Expects execute to be given a String array whose first element is the URL; any other
        // array type fails this cast.
        String url = ((String[]) data)[0];
        HttpRequest request = new HttpRequest(this.activity, url,this.params,this.result);
        String res = request.execute();
        // Replaces the "error" that HttpRequest stored with the body parsed as an ErrorModel, and
        // a null body leaves the stored "error" as it is.
        ErrorModel tmpError = new Gson().fromJson(res, ErrorModel.class);
        this.result.put("data", res);
        if (res != null) {
            this.result.put("error", tmpError);
        }
        return true;
    }

    @Override
    protected final void onPostExecute(Object data) {
        // The callback runs before the dismiss is posted, and runOnUiThread runs the dismiss at
        // once because onPostExecute is already on the UI thread.
        this.callback.callback(this.result);
        this.activity.runOnUiThread(new DismissProgressRunnable(RequestTask.this));
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.runOnUiThread(new ShowProgressRunnable(RequestTask.this));
    }
}
