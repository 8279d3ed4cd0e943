/*
 * Opens a private chat between the signed-in user's character and the character shown on the gate
 * activity. On each click it builds two CharacterInfo records. One comes from the account JSON
 * held by the activity and the other from its characterModel. It then asks privateMessageService
 * for a room matching the pair. A room that already exists is opened straight away; otherwise
 * MessageEnterTask enters it and RoomCallback stores and opens it.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

import com.google.gson.Gson;

import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.net.message.MessageEnterTask;

final class AddCharacterClickListener implements View.OnClickListener {
	final B232_CharacterGateActivity activity;

	AddCharacterClickListener(B232_CharacterGateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CharacterInfo myCharacterInfo = new CharacterInfo();
		CharacterInfo targetInfo = new CharacterInfo();

		// The account JSON is parsed again on every click, so it reflects whatever the activity
		// holds at that moment.
		AccountInfoModel model = new Gson().fromJson(activity.myInfoJson, AccountInfoModel.class);
		myCharacterInfo.setId_hash(model.getId_hash());
		myCharacterInfo.setMy_charac(true);
		myCharacterInfo.setCharac_no(model.getCharac_no());
		myCharacterInfo.setCharac_job(model.getCharac_job());
		myCharacterInfo.setCharac_job_image(model.getCharac_job_image());
		myCharacterInfo.setCharac_name(model.getCharac_name());
		myCharacterInfo.setCharac_level(model.getCharac_level());
		myCharacterInfo.setCharac_server(model.getCharac_server());
		myCharacterInfo.setCharac_grow_type(model.getCharac_grow_type());

		targetInfo.setId_hash(activity.characterModel.getCharac_no());
		targetInfo.setMy_charac(false);
		targetInfo.setCharac_no(activity.characterModel.getCharac_no());
		targetInfo.setCharac_job(activity.characterModel.getCharac_job());
		targetInfo.setCharac_job_image(activity.characterModel.getCharac_job_image());
		targetInfo.setCharac_name(activity.characterModel.getCharac_name());
		targetInfo.setCharac_level(activity.characterModel.getCharac_level());
		targetInfo.setCharac_server(activity.characterModel.getCharac_server());
		targetInfo.setCharac_grow_type(activity.characterModel.getCharac_grow_type());

		// 내 캐릭터 정보가 있으면
		if (StringUtils.isNotEmpty(model.getCharac_server())) {
			// 대화방 생성(이미 있으면 기존 대화방)
			Room tempRoom = new Room(myCharacterInfo, targetInfo);
			Room serverRoom = activity.privateMessageService.findRoom(tempRoom);
			// A non-empty room code means the room can be opened by its local id. With an empty
			// code the room goes to MessageEnterTask, which also gets the activity's progress
			// dialog.
			if (StringUtils.isNotEmpty(serverRoom.getRoomCode())) { // 대화방이 있으면 대화방으로 이동
				AppUtils.openChatRoom(activity, serverRoom.getId());
			} else {
				new MessageEnterTask(activity, activity.customProgressDialog, serverRoom, new RoomCallback(this)).execute();
			}
		} else {
			// 내 캐릭터 정보가 없는 경우
			activity.setToastMessge("내 캐릭터 정보를 확인할 수 없습니다."); //error
		}
	}
}
