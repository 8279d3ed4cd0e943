/*
 * Continues a character search after the verify task reports back. With error 0 it starts a
 * character card request for the character's server and number, passing itself to
 * CharacterGateCallback, which receives the stored activity, models, character and search key
 * through it. The unknown-user code produces a toast that names the character, and every other
 * code goes to AppUtils.handleErrorCode. The fields are final and package-visible, set once by the
 * constructor.
 */
package kr.co.elvotra.dfon.util;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.account.CharacterCardTask;

final class CharacterAddCallback implements ResultCallback2 {

    final BaseActivity activity;

    final AccountInfoModel accountInfo;

    final CharacterSerchModel characterSearchModel;

    final CharacterInfo characterInfo;

    final String searchKey;


    CharacterAddCallback(
        BaseActivity activity
        , AccountInfoModel accountInfo
        , CharacterSerchModel characterSearchModel
        , CharacterInfo characterInfo
        , String searchKey)
    {

        this.activity = activity;
        this.accountInfo = accountInfo;
        this.characterSearchModel = characterSearchModel;
        this.characterInfo = characterInfo;
        this.searchKey = searchKey;

    }


    @Override
    public final void callback(HashMap<String, Object> resultData) {

        // resultData must hold an ErrorModel under "error"; no other entry is read here.
        ErrorModel errorModel = (ErrorModel) resultData.get("error");

        if (errorModel.getError() == 0) {
            // callback success process
            new CharacterCardTask(
                activity
                , activity.customProgressDialog
                , new CharacterGateCallback(this)
            ).execute(characterInfo.getCharac_server(), characterInfo.getCharac_no());

        }
        else if (ErrorCode2.MESSAGE_UNKNOWN_USER.code.intValue() == errorModel.getError()) {

            // The character's name is put in front of the shared unknown-user message so the toast
            // says which character was not found.
            activity.setToastMessge(
                characterInfo.getCharac_name()
                + " "
                + ErrorCode2.MESSAGE_UNKNOWN_USER.message
            );

        }
        else {

            AppUtils.handleErrorCode(
                activity
                , ErrorCode2.fromCode(errorModel.getError())
                , errorModel
            );

        }

    }

}
