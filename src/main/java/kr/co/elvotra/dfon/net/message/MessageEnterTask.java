/*
 * Opens a chat conversation between the room's own character and its guest in two server steps on
 * a background thread. It first asks MESSAGE_POSSIBLE whether the guest character can take
 * messages, then calls MESSAGE_INIT and, on success, stores the returned header as the room code.
 * Each JsonRequest writes its outcome under "error" in the one shared result map, which
 * onPostExecute hands to the callback whole, with the Room under "data" only when both steps
 * succeed.
 */
package kr.co.elvotra.dfon.net.message;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.message.form.MessageForm;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.account.JsonRequest;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public final class MessageEnterTask extends AsyncTask<Object, Void, Object>{
	@SuppressWarnings("unused")
	private final String tag = getClass().getSimpleName();
	
	private BaseActivity context;
	private LoadingDialog progressDialog;
	private ResultCallback2 callback;
	private HashMap<String, Object> result = new HashMap<String, Object>();
	
	private Room room;
	public MessageEnterTask(BaseActivity context, LoadingDialog progressDialog, Room room, ResultCallback2 callback) {
		this.context = context;
		this.callback = callback;
		this.progressDialog = progressDialog;
		this.room = room;
	}
	
	/**
	 * Always returns true; success or failure is read from the map. With a null room nothing is
	 * requested and the callback receives an empty map.
	 */
	private Boolean initMessage(){
		if(room != null){
			String encServer = null;
			String encCharacNo = null;
			String encGuestServer = null;
			String encGuestNo = null;
			
			try {
				encServer = URLEncoder.encode(room.getServer(), "UTF-8");
				encCharacNo = URLEncoder.encode(room.getCharacNo(), "UTF-8");
				encGuestServer = URLEncoder.encode(room.getGuestServer(), "UTF-8");
				encGuestNo = URLEncoder.encode(room.getGuestNo(), "UTF-8");
				
			} catch (UnsupportedEncodingException e) {
				// Java always supports UTF-8, so this handler is not reached in practice.
				e.printStackTrace();
			}
			
			//1. 가능 여부확인
			String possibleUrl = context.getResources().getString(R.string.MESSAGE_POSSIBLE) + "?server="+encGuestServer+"&charac_no="+encGuestNo;
			String responseBody_1 = new JsonRequest(context, result, possibleUrl).requestJson();
			ErrorModel er = (ErrorModel) result.get("error");
			// If the request itself failed, its error stays under "error" and no body is checked;
			// otherwise the body's own error code is checked next.
			if(er.getError() == 0){
				ErrorModel ermt = new Gson().fromJson(responseBody_1, ErrorModel.class);
				if(ermt.getError() == 0){
					//2. 대화 내용 초기화
					String initUrl = context.getResources().getString(R.string.MESSAGE_INIT) + "?server="+encServer+"&charac_no="+encCharacNo+"&guest_server="+encGuestServer+"&guest_charac_no="+encGuestNo;
					String responseBody_2 = new JsonRequest(context, result, initUrl).requestJson();
					ErrorModel ermt2 = (ErrorModel) result.get("error");
					if(ermt2.getError() == 0){
						ErrorModel ermt3 = new Gson().fromJson(responseBody_2, ErrorModel.class);
						// The body's error replaces the request status under "error", so the
						// callback sees the server's code.
						result.put("error", ermt3);
						if(ermt3.getError() == 0){
							MessageForm msg = new Gson().fromJson(responseBody_2, MessageForm.class);
							// An empty header leaves the existing room code in place, yet the room
							// is still returned under "data".
							if(StringUtils.isNotEmpty(msg.getMessageHeader())){
								room.setRoomCode(msg.getMessageHeader());
							}
							result.put("data", room);
						}
					}
				}else{
					// Any non-zero body code from the possibility check is reported as
					// CHARACTER_IS_NOT_POSSIBLE, discarding the server's own code and text.
					ermt.setError(ErrorCode2.CHARACTER_IS_NOT_POSSIBLE.code);
					ermt.setError_description(ErrorCode2.CHARACTER_IS_NOT_POSSIBLE.message);
					result.put("error", ermt);
				}
			}
		}
		return true;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return initMessage();
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.callback(this.result);
		progressDialog.dismiss();
	}
}
