/*
 * Registers this device's push token with the server and, on success, subscribes it using the push
 * settings stored in default shared preferences. Both requests run in doInBackground and share the
 * result map, which the callback receives on the UI thread before the dialog is dismissed. Without
 * a push token or a refresh token no request is made, and the only entry returned is an
 * APP_STATE_ERROR error.
 */
package kr.co.elvotra.dfon.net.account;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.GameInfoModel;
import kr.co.elvotra.dfon.model.PushInfoModel;
import kr.co.elvotra.dfon.push.RegistrationIntentService;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class PushRegisterTask extends AsyncTask {

    private final String className = this.getClass().getSimpleName();

    private BaseActivity context;
    HashMap<String, Object> result = new HashMap<>();

    private LoadingDialog dialog;

    private ResultCallback2 callback;

    public PushRegisterTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    private Boolean registerPush() {
        String token = RegistrationIntentService.TOKEN;

        // Both static values must already have been set elsewhere; if either is null, all network
        // work is skipped.
        if (token != null && AuthTokens.refreshToken != null) {
            String url = this.context.getResources().getString(R.string.PUSH_REISTER) + "?push_id=" + token + "&push_platform=GCM";

            JsonRequest request = new JsonRequest(context, result, url);

            String json = request.requestJson();

            GameInfoModel data = new Gson().fromJson(json, GameInfoModel.class);
            // The same body is parsed into two models, so "data" and "error" both come from one
            // response.
            ErrorModel errorModel = new Gson().fromJson(json, ErrorModel.class);

            result.put("data", data);
            result.put("error", errorModel);

            // Subscription is attempted only when registration reports error 0; otherwise the
            // callback gets the registration's error model.
            if (errorModel.getError() == 0) {

                // subscribe with the stored push preferences
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
                // Missing settings default to "ON", so on a fresh install both kinds are
                // subscribed and then stored.
                String game = p.getString("/push/game_start", "ON");
                String message = p.getString("/push/new_message", "ON");

                PushInfoModel pushInfo = new PushInfoModel();
                pushInfo.setGame(game);
                pushInfo.setMessage(message);

                context.getResources().getString(R.string.PUSH_SUBSCRIBE);

                try {
                    String postData = "subscribe=" + URLEncoder.encode(new Gson().toJson(pushInfo), "UTF-8");

                    LoginHttpRequest request2 = new LoginHttpRequest(context, result, context.getResources().getString(R.string.PUSH_SUBSCRIBE), postData);
                    request2.sendRequest();

                    // The sent values are written back after the subscribe request returns,
                    // whatever its outcome, so defaults become stored settings.
                    SharedPreferences.Editor editor = p.edit();
                    editor.putString("/push/game_start", pushInfo.getGame());
                    editor.putString("/push/new_message", pushInfo.getMessage());

                    editor.commit();

                } catch (UnsupportedEncodingException ignored) {
                    // Reached only if UTF-8 encoding is refused, which every Java platform must
                    // support; the error then becomes -1.
                    ErrorModel model = new ErrorModel();
                    model.setError(-1);
                    result.put("error", model);
                }

            }

        } else {
            ErrorModel error = new ErrorModel();
            error.setError(ErrorCode2.APP_STATE_ERROR.code);
            result.put("error", error);
        }

        return true;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return registerPush();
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
