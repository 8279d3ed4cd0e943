/*
 * Handles the server reply to a character-gate request made through a CharacterAddCallback host,
 * whose activity, account and character fields it reads. Success opens the character gate screen,
 * records the character in the recent list when a search model exists, and sends an analytics
 * event. An unknown-user error shows a toast. A not-found-and-close error with a known account
 * instead opens or creates a private chat room between the account's character and the target,
 * handing room creation to RoomCreateCallback. Any other error, including not-found-and-close
 * without an account, goes to the generic error handler.
 */
package kr.co.elvotra.dfon.util;

import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.B232_CharacterGateActivity;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.message.MessageEnterTask;

final class CharacterGateCallback implements ResultCallback2 {
    final CharacterAddCallback host;

    CharacterGateCallback(CharacterAddCallback host) {
        this.host = host;
    }

    @Override
    public void callback(HashMap<String, Object> map) {
        ErrorModel errorModel = (ErrorModel) map.get("error");
        int error_code = errorModel.getError();
        if (error_code == 0) {
            // Data arrives as a String and is forwarded unchanged as the character data extra.
            String newModelResult = (String) map.get("data");
            Intent intent = new Intent(host.activity, B232_CharacterGateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The host's account takes priority; without it, the activity's userInfoDatamodel is
            // sent as JSON instead.
            AccountInfoModel highestInfo = host.accountInfo == null ? host.activity.userInfoDatamodel : host.accountInfo;
            intent.putExtra("CHARACTER_INFO_MY_INFO", new Gson().toJson(highestInfo));
            intent.putExtra("CHARACTER_INFO_DATA_MODEL", newModelResult);
            host.activity.startActivity(intent);

            if (host.characterSearchModel != null) {
                AppUtils.addRecentCharacter(host.activity, host.characterSearchModel, host.characterInfo);
            }
            // The event's category is the host's searchKey.
            host.activity.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(host.searchKey)
                    .build());
        } else {
            if (ErrorCode2.MESSAGE_UNKNOWN_USER.code.intValue() == error_code) {
                if (StringUtils.isNotEmpty(host.characterInfo.getCharac_name())) {
                    // Uses the target's name when there is one, and otherwise falls back to the
                    // card-not-possible message.
                    host.activity.setToastMessge(host.characterInfo.getCharac_name() + " " + ErrorCode2.MESSAGE_UNKNOWN_USER.message);
                } else {
                    host.activity.setToastMessge(ErrorCode2.CHARACTER_CARD_IS_NOT_POSSIBLE.message);
                }

                // Returning here skips the generic error handler, so the toast is the only
                // feedback.
                return;
            } else if (ErrorCode2.NOT_FOUND_AND_CLOSE.code.intValue() == error_code && host.accountInfo != null) {
                // Builds the sender's side of the room from the host's account, marked as the
                // user's own character.
                CharacterInfo characterInfo = new CharacterInfo();

                characterInfo.setId_hash(host.accountInfo.getId_hash());
                characterInfo.setMy_charac(true);
                characterInfo.setCharac_no(host.accountInfo.getCharac_no());
                characterInfo.setCharac_job(host.accountInfo.getCharac_job());
                characterInfo.setCharac_job_image(host.accountInfo.getCharac_job_image());
                characterInfo.setCharac_name(host.accountInfo.getCharac_name());
                characterInfo.setCharac_level(host.accountInfo.getCharac_level());
                characterInfo.setCharac_server(host.accountInfo.getCharac_server());
                characterInfo.setCharac_grow_type(host.accountInfo.getCharac_grow_type());

                // Both the own character and the target character need server, number and name for a chat room
                if (StringUtils.isNotEmpty(characterInfo.getCharac_server()) && StringUtils.isNotEmpty(characterInfo.getCharac_no()) && StringUtils.isNotEmpty(characterInfo.getCharac_name())
                        && StringUtils.isNotEmpty(host.characterInfo.getCharac_server()) && StringUtils.isNotEmpty(host.characterInfo.getCharac_no()) && StringUtils.isNotEmpty(host.characterInfo.getCharac_name())) {
                    Room room = new Room(characterInfo, host.characterInfo);
                    // saveRoom returns the stored room. If it already has a room code, the chat
                    // opens locally with no server call; otherwise MessageEnterTask registers the
                    // room and RoomCreateCallback opens it.
                    room = host.activity.privateMessageService.saveRoom(room);
                    if (StringUtils.isNotEmpty(room.getRoomCode())) {
                        AppUtils.openChatRoom(host.activity, room.getId());
                    } else {
                        MessageEnterTask pmEnterTask = new MessageEnterTask(host.activity, host.activity.customProgressDialog, room, new RoomCreateCallback(this));
                        pmEnterTask.execute();
                    }
                } else {
                    // Missing fields are reported as a card-not-possible error by rewriting the
                    // error model's code and description before handing it to the handler.
                    errorModel.setError(ErrorCode2.CHARACTER_CARD_IS_NOT_POSSIBLE.code);
                    errorModel.setError_description(ErrorCode2.CHARACTER_CARD_IS_NOT_POSSIBLE.message);
                    AppUtils.handleErrorCode(host.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
                }

                return;
            }
            AppUtils.handleErrorCode(host.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
        }
    }
}
