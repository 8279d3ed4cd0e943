/*
 * Refreshes a list of Rooms one after another from MESSAGE_INFO on a single background thread,
 * updating each room object in place and saving it through ChatRepository. Nothing is stored under
 * "data"; callers see the changes through the Room objects in their own list. All requests share
 * one result map, so the "error" entry the callback receives reflects the last room requested,
 * with token errors rewritten to ACCOUNT_ERROR_HOME_RELOAD.
 */
package kr.co.elvotra.dfon.net.message;

import android.os.AsyncTask;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.message.data.RoomDataModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.account.JsonRequest;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public final class RoomListInfoTask extends AsyncTask<Object, Void, Object>{
	@SuppressWarnings("unused")
	private final String tag = getClass().getSimpleName();
	
	private BaseActivity context;
	private ChatRepository repository;
	private LoadingDialog progressDialog;
	private ArrayList<Room> rooms;
	private ResultCallback2 callback;
	private HashMap<String, Object> result = new HashMap<String, Object>();
	
	public RoomListInfoTask(BaseActivity context, ChatRepository repository, LoadingDialog progressDialog, ArrayList<Room> rooms, ResultCallback2 callback) {
		this.context = context;
		this.repository = repository;
		this.progressDialog = progressDialog;
		this.rooms = rooms;
		this.callback = callback;
	}
	
	private Boolean refreshRoomInfos(){
		// A fresh ErrorModel is stored first so that "error" is present even when the list is
		// empty or no room has a code.
		ErrorModel errorModel = new ErrorModel();
		result.put("error", errorModel);
		
		if(rooms.size() > 0){
			for (Room room : rooms) {
				// Rooms with a null or empty code are skipped without a request, and an encoding
				// failure skips just that room.
				if(StringUtils.isNotEmpty(room.getRoomCode())){
					try {
						String roomCode = URLEncoder.encode(room.getRoomCode(), "UTF-8");
						String msgInfoUrl = context.getResources().getString(R.string.MESSAGE_INFO)+"?message_header="+roomCode;
						String json = new JsonRequest(context, result, msgInfoUrl).requestJson();
						ErrorModel errorModel1 = (ErrorModel) result.get("error");
						// Only the request status is checked here; the body is parsed straight
						// into RoomDataModel without a separate body error check.
						if(errorModel1.getError() == 0){
							RoomDataModel rdm = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json, RoomDataModel.class);
							if(rdm != null){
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
								// New-message state is left untouched here, unlike RoomInfoTask.
								room.setLastUpdate(System.currentTimeMillis());
								
								repository.updateRoom(room);
							}
						}else{
							// A failed room does not stop the loop; later rooms are still
							// requested and their results may overwrite this error.
							if(ErrorCode2.INVALID_ACCESS_TOKEN.code >= errorModel1.getError() && errorModel1.getError() >= ErrorCode2.INVALID_THIRD_PARTY_TOKEN.code){
								errorModel1.setError(ErrorCode2.ACCOUNT_ERROR_HOME_RELOAD.code);
								errorModel1.setError_description(ErrorCode2.ACCOUNT_ERROR_HOME_RELOAD.message);
								result.put("error", errorModel1);
							}
						}
					} catch (UnsupportedEncodingException e) {
					}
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
		return refreshRoomInfos();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// The callback gets the map, not the Boolean that doInBackground returned.
		callback.callback(this.result);
		progressDialog.dismiss();
	}
}
