/*
 * Redeems a coupon for a named character on a server. Three arguments are URL-encoded into the
 * request URL, and the JSON reply becomes a CouponDataModel under "data"; a caught failure records
 * an ErrorModel under "error" instead. The same map is handed to JsonRequest and then to the
 * callback on the UI thread, after which the dialog opened in onPreExecute is dismissed.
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
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CouponDataModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 캐릭터 쿠폰 사용
 */
public final class CouponUseTask extends AsyncTask<String, Void, Boolean> {
    private final String tag = getClass().getSimpleName();

    private BaseActivity context;
    private LoadingDialog dialog;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private ResultCallback2 callback;

    public CouponUseTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        String result = null;
        String coupon;
        String serverName;
        String characName;
        JsonRequest jsonRequest;

        try {
            // Argument order is coupon, server name, character name; fewer than three arguments
            // throws ArrayIndexOutOfBoundsException, which the RuntimeException handler below
            // turns into an error entry.
            coupon = URLEncoder.encode(params[0], "UTF-8");
            serverName = URLEncoder.encode(params[1], "UTF-8");
            characName = URLEncoder.encode(params[2], "UTF-8");

            String url = context.getResources().getString(R.string.COUPON_USE) + "?coupon=" + coupon + "&serverName=" + serverName + "&characName=" + characName;
            jsonRequest = new JsonRequest(context, this.result, url);

            result = jsonRequest.requestJson();

            CouponDataModel couponDataModel = new Gson().fromJson(result, CouponDataModel.class);

            this.result.put("data", couponDataModel);
        } catch (UnsupportedEncodingException uee) {

            // An encoding failure and a runtime failure, such as unparsable JSON, both report the
            // same UNKNOWN_IOException code and message, so the callback cannot tell them apart.
            ErrorModel errorModel = new ErrorModel();
            errorModel.setError(ErrorCode2.UNKNOWN_IOException.code);
            errorModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);
            this.result.put("error", errorModel);
        } catch (RuntimeException re) {

            ErrorModel errorModel = new ErrorModel();
            errorModel.setError(ErrorCode2.UNKNOWN_IOException.code);
            errorModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);
            this.result.put("error", errorModel);
        }

        // The returned flag is always true; success or failure is read from the map's "data" and
        // "error" keys.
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
