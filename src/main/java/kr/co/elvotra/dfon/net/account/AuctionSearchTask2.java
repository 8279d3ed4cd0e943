/*
 * Looks up auction listings for a server and character pair in the background. The two arguments
 * are URL-encoded into a query string, JsonRequest fetches the response while sharing the result
 * map, and Gson turns the reply into an AuctionSerchResultModel stored under "data". The loading
 * dialog is shown before the request and dismissed after the map is handed to the callback on the
 * UI thread.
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
import kr.co.elvotra.dfon.model.AuctionSerchResultModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 나의 경매장 조회
 */
public final class AuctionSearchTask2 extends AsyncTask<String, Void, Boolean> {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private LoadingDialog dialog;
    /**
     * Shared with JsonRequest and then passed whole to the callback, so it carries any entries the
     * request adds besides "data".
     */
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private ResultCallback2 callback;

    public AuctionSearchTask2(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        String result = null;
        String server;
        String charac;
        JsonRequest jsonRequest;

        try {

            // Expects params[0] as the server and params[1] as the character; for example "cain"
            // and "a b" give "?server=cain&charac=a+b".
            server = URLEncoder.encode(params[0], "UTF-8");
            charac = URLEncoder.encode(params[1], "UTF-8");

            String url = context.getResources().getString(R.string.MY_AUCTION_SERCH) + "?server=" + server + "&charac=" + charac;
            jsonRequest = new JsonRequest(context, this.result, url);

            result = jsonRequest.requestJson();

            AuctionSerchResultModel auctionSerchResultModel = new Gson().fromJson(result, AuctionSerchResultModel.class);

            this.result.put("data", auctionSerchResultModel);

        } catch (UnsupportedEncodingException uee) {
        }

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
