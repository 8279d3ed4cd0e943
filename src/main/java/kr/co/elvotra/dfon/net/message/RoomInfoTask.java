/*
 * Refreshes one Room from the MESSAGE_INFO endpoint on a background thread, keyed by its room
 * code. On success it copies the owner and guest character details from the parsed RoomDataModel
 * into the same Room object, marks it as having a new message and stamps the update time. It then
 * saves the room through ChatRepository and returns it under "data". The callback always receives
 * an entry under "error".
 */
package kr.co.elvotra.dfon.net.message;

import android.os.AsyncTask;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.message.data.RoomDataModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.account.JsonRequest;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public final class RoomInfoTask extends AsyncTask<Object, Void, Object>{
	@SuppressWarnings("unused")
	private final String tag = getClass().getSimpleName();
	
	private BaseActivity context;
	private ChatRepository repository;
	private LoadingDialog progressDialog;
	private Room room;
	private ResultCallback2 callback;
	private HashMap<String, Object> result = new HashMap<String, Object>();
	
	public RoomInfoTask(BaseActivity context, ChatRepository repository, LoadingDialog progressDialog, Room room, ResultCallback2 callback) {
		this.context = context;
		this.repository = repository;
		this.progressDialog = progressDialog;
		this.room = room;
		this.callback = callback;
	}
	
	/**
	 * Returns true whatever happens. A null or empty room code skips the request entirely.
	 */
	private Boolean refreshRoomInfo(){
		if(StringUtils.isNotEmpty(room.getRoomCode())){
			try {
				// The room code is URL-encoded because it is appended as a query value.
				String roomCode = URLEncoder.encode(room.getRoomCode(), "UTF-8");
				String msgInfoUrl = context.getResources().getString(R.string.MESSAGE_INFO)+"?message_header="+roomCode;
				String json = new JsonRequest(context, result, msgInfoUrl).requestJson();
				// The update is skipped when the request or the body's error code failed (JsonRequest
				// stores either under "error"), or the parse result is null.
				RoomDataModel rdm = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, RoomDataModel.class);
				if(rdm != null && ((ErrorModel) result.get("error")).getError() == 0){
					room.setServer(rdm.getServer());
					room.setCharacNo(rdm.getCharac_no());
					room.setCharacName(rdm.getCharac_name());
					room.setCharacJob(rdm.getCharac_job());
					room.setCharacJobImage(rdm.getCharac_job_image());
					room.setCharacGrowType(rdm.getCharac_grow_type());
					room.setCharacLevel(rdm.getCharac_level());
					
					room.setGuestNo(rdm.getReceive_charac_no());
					room.setGuestServer(rdm.getReceive_server());
					room.setGuestName(rdm.getReceive_charac_name());
					room.setGuestJob(rdm.getReceive_charac_job());
					room.setGuestJobImage(rdm.getReceive_charac_job_image());
					room.setGuestGrowType(rdm.getReceive_charac_grow_type());
					room.setGuestLevel(rdm.getReceive_charac_level());
					// Unlike RoomListInfoTask, this refresh also sets the new-message value to 1.
					room.setNewMessage(1);
					room.setLastUpdate(System.currentTimeMillis());
					
					// Saved to the repository before being placed in the map under "data".
					repository.updateRoom(room);
					result.put("data", room);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		// Guarantees "error" is present: when the room code was empty or encoding failed, no
		// request stored one, so -1 is filled in.
		ErrorModel errorModel = (ErrorModel) result.get("error");
		if(errorModel == null){
			errorModel = new ErrorModel();
			errorModel.setError(-1);
			result.put("error", errorModel);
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
		return refreshRoomInfo();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		callback.callback(this.result);
		progressDialog.dismiss();
	}
}
