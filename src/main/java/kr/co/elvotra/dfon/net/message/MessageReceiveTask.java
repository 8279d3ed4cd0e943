/*
 * Fetches pending chat messages from MESSAGE_RECEIVE on a background thread and, when any arrive,
 * reports the number of the last one to MESSAGE_RECEIVE_COMPLETE. The outcome goes through the
 * shared result map: the error under "error" and the parsed MessageArray under "data". Token error
 * codes are rewritten to ACCOUNT_ERROR_HOME_RELOAD. The progress dialog is optional here and may
 * be null.
 */
package kr.co.elvotra.dfon.net.message;

import android.os.AsyncTask;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.MessageArray;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.account.JsonRequest;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class MessageReceiveTask extends AsyncTask<Object, Void, Object>{
	@SuppressWarnings("unused")
	private final String tag = getClass().getSimpleName();
	
	private BaseActivity context;
	private LoadingDialog progressDialog;
	private ResultCallback2 callback;
	private HashMap<String, Object> result = new HashMap<String, Object>();
	
	public MessageReceiveTask(BaseActivity context, LoadingDialog progressDialog, ResultCallback2 callback) {
		this.context = context;
		this.progressDialog = progressDialog;
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		String msgReceive = context.getResources().getString(R.string.MESSAGE_RECEIVE);
		String json = new JsonRequest(context, result, msgReceive).requestJson();
		ErrorModel errorModel = (ErrorModel) result.get("error");
		// A request-level failure skips parsing; in the else branch only codes in the token range
		// are remapped.
		if(errorModel.getError() == 0){
			ErrorModel emc = new Gson().fromJson(json, ErrorModel.class);
			result.put("error", emc);
			if(emc.getError() == 0){
				// The naming policy maps Java field names to lower_case_with_underscores JSON
				// keys.
				MessageArray messageArray = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, MessageArray.class);
				if(messageArray != null && messageArray.getMessages().size() > 0){
					// Only the last element's number is sent, and only when it is positive; an
					// empty list sends nothing.
					int no = messageArray.getMessages().get(messageArray.getMessages().size() - 1).getNo();
					if(no > 0){
						String msgReceiveCmplUrl = context.getResources().getString(R.string.MESSAGE_RECEIVE_COMPLETE) + "?no="+no;
						// This request shares the map, so what it stores under "error" replaces
						// the body error set above.
						new JsonRequest(context, result, msgReceiveCmplUrl).requestJson();
					}
				}
				result.put("data", messageArray);
			}else{
				// Codes from INVALID_THIRD_PARTY_TOKEN up to INVALID_ACCESS_TOKEN, both ends
				// included, become ACCOUNT_ERROR_HOME_RELOAD; other codes pass through unchanged.
				if(ErrorCode2.INVALID_ACCESS_TOKEN.code >= emc.getError() && emc.getError() >= ErrorCode2.INVALID_THIRD_PARTY_TOKEN.code){
					emc.setError(ErrorCode2.ACCOUNT_ERROR_HOME_RELOAD.code);
					emc.setError_description(ErrorCode2.ACCOUNT_ERROR_HOME_RELOAD.message);
					result.put("error", emc);
				}
			}
		}else{
			if(ErrorCode2.INVALID_ACCESS_TOKEN.code >= errorModel.getError() && errorModel.getError() >= ErrorCode2.INVALID_THIRD_PARTY_TOKEN.code){
				errorModel.setError(ErrorCode2.ACCOUNT_ERROR_HOME_RELOAD.code);
				errorModel.setError_description(ErrorCode2.ACCOUNT_ERROR_HOME_RELOAD.message);
				result.put("error", errorModel);
			}
		}
		return true;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(progressDialog != null)
			progressDialog.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.callback(this.result);
		if(progressDialog != null)
			progressDialog.dismiss();
	}
}
