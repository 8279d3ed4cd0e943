/*
 * Handles the character list returned for the server chosen in ServerSelectListener. When the
 * server has at least one character, it shows the character area and passes the list to
 * setCharacterSpinner. Otherwise it shows a "no registered characters" message. Errors go to
 * AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterListCallback implements ResultCallback2 {

    final ServerSelectListener owner;

    CharacterListCallback(ServerSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(HashMap<String, Object> resultMap) {
        ErrorModel errorModel = (ErrorModel) resultMap.get("error");

        // RESPONSE OK
        if (errorModel.getError() == 0) {
            ServerAndCharacterArrayModel data = (ServerAndCharacterArrayModel) resultMap.get("data");

            // A null list and an empty list are treated alike. In both branches the auction list
            // stays hidden until a character is chosen.
            if (data.getMyCharac() != null && data.getMyCharac().size() > 0) {
                owner.owner.characterLayout.setVisibility(View.VISIBLE);
                owner.owner.summaryList.setVisibility(View.GONE);
                owner.owner.setCharacterSpinner(data.getMyCharac());
            }
            else {
                owner.owner.characterLayout.setVisibility(View.GONE);
                owner.owner.summaryList.setVisibility(View.GONE);
                owner.owner.noneText.setText("등록된 캐릭터가 없습니다.");
                owner.owner.noneText.setVisibility(View.VISIBLE);
            }
        }
        else {
            AppUtils.handleErrorCode(owner.owner.mainActivity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
        }
    }
}
