/*
 * Handles the server reply to a character keyword search from CharacterSearchFragment. On error
 * code 0 it saves the keyword as the last search and replaces the fragment's characterList with
 * the returned characters. It then appends each one to the result adapter and hides the keyboard.
 * Any other code is reported through AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon.menugroup_2;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class KeywordSearchCallback implements ResultCallback2 {

    final CharacterSearchFragment owner;
    final String keyword;

    KeywordSearchCallback(CharacterSearchFragment owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void callback(HashMap<String, Object> map) {
            ErrorModel result = (ErrorModel) map.get("error");

            if(result.getError() == 0) {
                AppUtils.putPreferenceString(owner.activity, "CHAT_KEY_WORD_LAST_KEY", keyword);

                CharacterSerchModel model = (CharacterSerchModel)map.get("data");

                owner.characterList = model.getCharacSearch();

                // Rows are appended without clearing the adapter, so any rows it already held
                // remain.
                for (CharacterInfo character : owner.characterList) {
                    owner.resultAdapter.addCharacter(character);
                }

                owner.activity.hideKeyBoard(owner.nameInput);
            } else {
                // NOT_FOUND is rewritten to MESSAGE_NOT_FOUND, so handleErrorCode receives the
                // message-specific code.
                if (result.getError() == ErrorCode2.NOT_FOUND.code.intValue()) {
                    result.setError(ErrorCode2.MESSAGE_NOT_FOUND.code);
                }
                AppUtils.handleErrorCode(owner.activity, ErrorCode2.fromCode(result.getError()), result);
            }
    }
}
