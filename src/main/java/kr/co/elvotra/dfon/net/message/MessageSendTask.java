/*
 * Sends one chat message to the server as query parameters and passes the result map to the
 * callback on the UI thread. Unlike the account tasks it shows no loading dialog, and with a null
 * message the callback receives an empty map.
 */
package kr.co.elvotra.dfon.net.message;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.message.data.Message;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.account.JsonRequest;
import kr.co.elvotra.dfon.util.StringUtils;

public final class MessageSendTask extends AsyncTask{


    private final String className = this.getClass().getSimpleName();

    private  ResultCallback2 callback;
    private HashMap<String, Object> result = new HashMap<>();
    private Message message;
        private BaseActivity context;

    public MessageSendTask(BaseActivity context, Message message, ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
        this.message = message;
    }

    private Boolean sendMessage() {

        if(message != null) {

            // message time is sent in seconds
            final long time = message.getTime() / 1000L;

            String roomCode = null;
            String mess = null;
            try {
                // An empty room code leaves roomCode null, which string concatenation writes as
                // the text null in the URL.
                if(StringUtils.isNotEmpty(message.getRoomCode())) {
                    roomCode = URLEncoder.encode(message.getRoomCode(), "UTF-8");
                }
                // If encoding fails, the value stays null and is still sent.
                mess = URLEncoder.encode(message.getMessage(), "UTF-8");

            } catch (UnsupportedEncodingException ignored) {
            }

            String url = context.getResources().getString(R.string.MESSAGE_SEND) + "?message_header=" + roomCode
                    + "&message=" + mess + "&time=" + time;

            JsonRequest request = new JsonRequest(context, result, url);

            String json = request.requestJson();

            // The "error" entry is not set before this point in this method, so it is the one the
            // request wrote; only when that value is 0 is it replaced by the error parsed from the
            // response body.
            ErrorModel error = (ErrorModel) result.get("error");

            if (error.getError() == 0) {
                result.put("error", new Gson().fromJson(json, ErrorModel.class));
            }
        }
        return true;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendMessage();
    }

    @Override
    protected void onPostExecute(Object o) {
        callback.callback(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
