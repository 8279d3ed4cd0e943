/*
 * Handles a tap on a row in CharacterSearchFragment's result list. It reads the tapped
 * CharacterInfo from the fragment's result adapter and compares its id_hash with the signed-in
 * user's. If they differ, it passes the guest character and the fragment's selectedCharacter, as
 * the sender, to AppUtils.searchCharacter; if they match, it shows a toast. selectedCharacter must
 * be set before any row is tapped.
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

final class CharacterItemClickListener implements AdapterView.OnItemClickListener {

	final CharacterSearchFragment owner;

	CharacterItemClickListener(CharacterSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.activity);
		String recentCharacterList = prefs.getString("MY_CHARACTER_List_JSON", null);
		Gson gson = new Gson();
		gson.fromJson(recentCharacterList, ServerAndCharacterArrayModel.class);

		// The row id, not the position, indexes the adapter items here, while the guest below is
		// read at position - 1, so the two lookups name the same item only when id equals position
		// - 1.
		CharacterInfo character = owner.resultAdapter.items.get((int) id);
		 boolean isMyCharacter = false;

		// Ownership is decided by String.equals on id_hash: a null id_hash on the user model
		// throws here, while a null on the tapped character simply counts as someone else's.
		if(owner.activity.userInfoDatamodel.getId_hash().equals(character.getId_hash())) {
			isMyCharacter = true;
		}

		if(!isMyCharacter) {
			CharacterInfo guestCharacter = owner.resultAdapter.items.get(position-1);

			// The sender is copied field by field from the fragment's selectedCharacter into an
			// AccountInfoModel, the form searchCharacter takes as its fourth argument.
			AccountInfoModel accountInfoModel = new AccountInfoModel();
			accountInfoModel.setCharac_no(owner.selectedCharacter.getCharac_no());
			accountInfoModel.setCharac_job(owner.selectedCharacter.getCharac_job());
			accountInfoModel.setCharac_job_image(owner.selectedCharacter.getCharac_job_image());
			accountInfoModel.setCharac_grow_type(owner.selectedCharacter.getCharac_grow_type());
			accountInfoModel.setCharac_name(owner.selectedCharacter.getCharac_name());
			accountInfoModel.setCharac_server(owner.selectedCharacter.getCharac_server());
			accountInfoModel.setCharac_level(owner.selectedCharacter.getCharac_level());
			accountInfoModel.setAvatar_image(owner.selectedCharacter.getAvatar_image());
			AppUtils.searchCharacter(owner.activity, owner.activity.appTitleText.getText().toString(), guestCharacter, accountInfoModel, null);
		} else {
			// Tapping one's own character only shows a toast saying the user can't chat with their
			// own character.
			owner.activity.setToastMessge("내 캐릭터와 대화 할 수 없습니다.");
		}
	}
}
