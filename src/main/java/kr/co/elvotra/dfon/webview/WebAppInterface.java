/*
 * Base bridge whose @JavascriptInterface methods a web page calls to show dialogs and toasts, read
 * login and device data, close the view and send server actions. Results go back to the page
 * through webViewCall, which escapes a key and a value and calls $.fn.dnfAppCallback(key, value)
 * in the page. activity and mWebView are protected and read by most methods, so both must be set
 * before the page calls in. Script calls arrive on a background thread, so showCharacterInfo,
 * dnfAppViewClose and webViewCall move their work to the UI thread.
 */
package kr.co.elvotra.dfon.webview;

import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.http.RequestTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.BooleanCallback;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.util.dialog.ConfirmDialog2;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;
import kr.co.elvotra.dfon.util.dialog.PromptDialog;

public class WebAppInterface {
    protected LoadingDialog customProgressDialog;

    protected BaseActivity activity;

    // Tracer.
    protected final String LOG_TAG = getClass().getSimpleName();

    protected WebView mWebView;


    @JavascriptInterface
    public void dnfAppShowPrompt(String title, String param) {
        new PromptDialog(activity, mWebView, param);
    }

    @JavascriptInterface
    public void showToast(String param) {
        setToastMessge(param);
    }

    @JavascriptInterface
    public void showAlert(String title, String param) {
        new ActivityMessageDialog(activity, param);
    }

    @JavascriptInterface
    public void jumpMenu(String menuId, String param) {

    }

    @JavascriptInterface
    public void showDialog_OkCancel(String title, String message) {
        new ConfirmDialog2(activity, message, new BooleanCallback() {
            @Override
            public void callback(boolean param) {
                if (param) {
                    // The page gets the same key either way and tells the buttons apart by the
                    // click field of the JSON value.
                    webViewCall("showDialog_OkCancel", "{\"click\":\"OK\"}");
                } else {
                    webViewCall("showDialog_OkCancel", "{\"click\":\"Cancel\"}");
                }
            }
        });
    }

    @JavascriptInterface
    public String getIdHash() {
        return AuthTokens.userId;
    }

    @JavascriptInterface
    public int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public void showCharacterInfo(String server, String charNo) {

        // Moved to the UI thread because bridge calls arrive on a background thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                CharacterInfo character = new CharacterInfo();
                character.setCharac_no(charNo);
                character.setCharac_server(server);
                AppUtils.searchCharacter(activity, "게시판선택_캐릭터명",
                    character, activity.userInfoDatamodel, null);

            }
        });
    }

    @JavascriptInterface
    public boolean isLogin() {
        // Login is judged only by a non-empty refresh token, with no server check.
        return StringUtils.isNotEmpty(AuthTokens.refreshToken);
    }

    @JavascriptInterface
    public String getChanneling() {
        // W10/W20 keep no user model of their own: the main screen's is read.
        AccountInfoModel user = activity.userInfoDatamodel != null ? activity.userInfoDatamodel
            : B00_DFMainActivity.activityContext == null ? null
            : ((BaseActivity) B00_DFMainActivity.activityContext).userInfoDatamodel;
        // Returns an empty string, never null, when no user model is found or its channeling value
        // is empty.
        return user != null && StringUtils.isNotEmpty(user.getChanneling())
            ? user.getChanneling() : "";
    }

    @JavascriptInterface
    public void dnfAppViewClose() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Both steps touch views, so they run on the UI thread. Clearing history first
                // drops the pages the web view could otherwise return to.
                mWebView.clearHistory();
                activity.onBackPressed();
            }
        });
    }

    public void setToastMessge(String data) {
        activity.setToastMessge(data);
    }

    @JavascriptInterface
    public int dnfDeviceHight() {
        // 스마트 기기의디스플레이의 높이값을 픽셀수로 얻기
        DisplayMetrics metrics = new DisplayMetrics();
        // Height is in physical pixels from the default display's metrics, not in CSS pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = 0;
        height = metrics.heightPixels;
        return height;
    }

    @JavascriptInterface
    public void callAction(String myAction, String param) {
        // The page's param string is sent as the single "params" entry. For example,
        // callAction("list", "{\"page\":1}") requests ACTION_URL + "list", and on success the page
        // gets dnfAppCallback("list", data).
        HashMap<String, String> params = new HashMap<>();
        params.put("params", param);
        RequestTask task = new RequestTask(activity, params, new ResultCallback2() {
            @Override
            public void callback(HashMap<String, Object> data) {
                ErrorModel errorModel = (ErrorModel) data.get("error");
                // A missing error model is treated as a failed action and shows the finishing
                // dialog.
                if (errorModel == null) {
                    new FinishDialog(activity, ErrorCode2.ACTION_ERROR.message);
                } else if (errorModel.getError() == 0) {
                    String result = (String) data.get("data");
                    webViewCall(myAction, result);
                } else if (501 == errorModel.getError()) {
                    String result = (String) data.get("data");
                    webViewCall(myAction, result);
                } else if (405 == errorModel.getError()) {
                    activity.setToastMessge(ErrorCode2.fromCode(errorModel.getError()).message);
                    activity.finish();
                    // 에러 처리
                } else {
                    AppUtils.handleErrorCode(activity,
                        ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
                }
            }
        });
        task.execute(new String[]{activity.getResources().getString(R.string.ACTION_URL) + myAction});
    }

    public void webViewCall(final String key, final String value) {
        // Both strings are escaped because they go inside double-quoted JavaScript string
        // literals, where a raw quote in a result would break the call.
        final String slashedAction = AppUtils.escapeJson(key);
        final String slashedResult = AppUtils.escapeJson(value);

        // post queues the load on the view's thread, since this is reached from bridge threads and
        // network callbacks.
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                mWebView.loadUrl("javascript:$.fn.dnfAppCallback(\"" + slashedAction + "\", \""
                    + slashedResult + "\");");

            }
        });
    }
}
