/*
 * Handles the character search started by ChatFragment.addChatPartner for a chosen character and
 * server. If the server returns characters, the choice and the raw response JSON are saved in
 * default preferences and the screen switches to ChatFriendFragment. If it returns none, the saved
 * character and server are cleared and a toast is shown. Errors go to AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterSaveCallback implements ResultCallback2 {

    /**
     * Character and server chosen by ChatFragment; they are saved only when the search returns at
     * least one character.
     */
    final String characterName;
    final String serverName;
    final ChatFragment owner;

    CharacterSaveCallback(ChatFragment owner, String characterName, String serverName) {
        this.owner = owner;
        this.characterName = characterName;
        this.serverName = serverName;
    }

    @Override
    public final void callback(HashMap<String, Object> resultMap) {
        ErrorModel errorModel = (ErrorModel) resultMap.get("error");

        if (errorModel.getError() == 0) {
            ServerAndCharacterArrayModel data = (ServerAndCharacterArrayModel) resultMap.get("data");

            if (data.getMyCharac() != null && data.getMyCharac().size() > 0) {
                // The unparsed response text is stored under the list JSON key, alongside the
                // parsed model used for the check above.
                String dataStr = (String) resultMap.get("dataStr");
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.mainActivity).edit();
                editor.putString("MY_CHARACTER_ON", characterName);
                editor.putString("MY_CHARACTER_List_JSON", dataStr);
                editor.putString("MY_CHARACTER_SERVER", serverName);
                // commit writes synchronously, so the saved values are stored before the fragment
                // switch below.
                editor.commit();

                Fragment fragment = new ChatFriendFragment();
                FragmentManager fm = owner.mainActivity.getSupportFragmentManager();
                final FragmentTransaction transaction = fm.beginTransaction();

                transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                transaction.replace(R.id.content_drawer_layout, fragment);
                // Adding the transaction to the back stack lets Back return to the previous
                // fragment.
                transaction.addToBackStack(null);
                transaction.commit();

                owner.mainActivity.showHomeLayout();
            }
            else {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.mainActivity).edit();
                // Putting null removes the key in SharedPreferences, so addChatPartner later finds
                // no saved pair and falls back to the profile.
                editor.putString("MY_CHARACTER_ON", null);
                editor.putString("MY_CHARACTER_SERVER", null);
                editor.commit();

                owner.mainActivity.setToastMessge("해당 서버에 캐릭터 목록이 없습니다.");
            }
        }
        else {
            AppUtils.handleErrorCode(owner.mainActivity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
        }
    }
}
