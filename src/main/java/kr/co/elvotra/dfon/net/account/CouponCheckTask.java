/*
 * Checks a coupon code against the server in the background and decodes the JSON reply into a
 * CouponDataModel stored under "data", in a map that JsonRequest also receives. The callback gets
 * the map on the UI thread, and then the loading dialog shown in onPreExecute is dismissed.
 */
package kr.co.elvotra.dfon.net.account;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.CouponDataModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 쿠폰 조회
 */
public final class CouponCheckTask extends AsyncTask<String, Void, Boolean> {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private LoadingDialog dialog;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private ResultCallback2 callback;

    public CouponCheckTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        String result = null;
        String coupon = params[0];
        JsonRequest jsonRequest;

        // Uri.encode percent-encodes the code, so a space becomes %20 rather than the + that
        // URLEncoder produces in the sibling tasks.
        String url = context.getResources().getString(R.string.COUPON_CHECK) + "?coupon=" + Uri.encode(coupon);
        jsonRequest = new JsonRequest(context, this.result, url);

        result = jsonRequest.requestJson();

        // A parse failure is swallowed and leaves the map without "data", so callers must check
        // for that key.
        try {
            CouponDataModel couponDataModel = new Gson().fromJson(result, CouponDataModel.class);

            this.result.put("data", couponDataModel);
        } catch (RuntimeException re) {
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
