/*
 * Handles a tap on a row in ChatFriendListFragment. The tapped CharacterInfo is taken from the
 * fragment's adapter by list position. Unless its id_hash matches the signed-in user's, it is
 * handed to AppUtils.searchCharacter together with the fragment's own character as the sender.
 * That character is set by newInstance or restored from arguments in onCreate, so it is available
 * by the time a row can be tapped.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterSelectListener2 implements AdapterView.OnItemClickListener {

	final ChatFriendListFragment fragment;

	CharacterSelectListener2(ChatFriendListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.mainActivity);
		String recentCharacterList = prefs.getString("MY_CHARACTER_List_JSON", null);
		Gson gson = new Gson();
		gson.fromJson(recentCharacterList, ServerAndCharacterArrayModel.class);

		// Here the list position indexes the adapter items directly, so row 0 of the ListView must
		// be item 0 of the adapter.
		CharacterInfo connection = fragment.adapter.items.get(position);

		boolean isMyCharacter = false;

		// The test compares id_hash strings: a null id_hash on the user model throws, and a null
		// on the tapped row counts as someone else.
		if(!fragment.mainActivity.userInfoDatamodel.getId_hash().equals(connection.getId_hash())){
			isMyCharacter = false;
		}else{
			isMyCharacter = true;
		}

		if(!isMyCharacter) {
			CharacterInfo guestCharacter = fragment.adapter.items.get(position);

			// The sender fields are copied one by one from the fragment's character, not from the
			// tapped row.
			AccountInfoModel accountInfoModel = new AccountInfoModel();
			accountInfoModel.setCharac_no(fragment.character.getCharac_no());
			accountInfoModel.setCharac_job(fragment.character.getCharac_job());
			accountInfoModel.setCharac_job_image(fragment.character.getCharac_job_image());
			accountInfoModel.setCharac_grow_type(fragment.character.getCharac_grow_type());
			accountInfoModel.setCharac_name(fragment.character.getCharac_name());
			accountInfoModel.setCharac_server(fragment.character.getCharac_server());
			accountInfoModel.setCharac_level(fragment.character.getCharac_level());
			accountInfoModel.setAvatar_image(fragment.character.getAvatar_image());
			AppUtils.searchCharacter(fragment.mainActivity, fragment.mainActivity.appTitleText.getText().toString(), guestCharacter, accountInfoModel, null);
		} else {
			// Choosing one's own character only shows a toast saying the user can't chat with
			// their own character.
			fragment.mainActivity.setToastMessge("내 캐릭터와 대화 할 수 없습니다.");
		}
	}
}
