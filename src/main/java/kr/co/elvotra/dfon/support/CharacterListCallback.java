/*
 * Fills the character spinner once the character search for the selected server answers. With
 * error code 0 and a non-empty list, it stores the list on the fragment, builds one label per
 * character and attaches CharacterSelectListener and the adapter. It then restores the last label
 * saved for this server, or falls back to the account's main character label. An empty or missing
 * list hides the character row and greys out the item button, and nonzero error codes take no
 * action here.
 */
package kr.co.elvotra.dfon.support;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class CharacterListCallback implements ResultCallback2 {
	final ServerSelectListener serverSelectListener;

	CharacterListCallback(ServerSelectListener serverSelectListener) {
		this.serverSelectListener = serverSelectListener;
	}

	@Override
	public void callback(HashMap<String, Object> result) {
		ErrorModel errModel = (ErrorModel) result.get("error");

		switch( errModel.getError() ) {
		case 0:
			ServerAndCharacterArrayModel model = (ServerAndCharacterArrayModel) result.get("data");

			if(model.getMyCharac() != null && model.getMyCharac().size() > 0) {
				// 캐릭터 정보가 존재할 시 캐릭터 리스트 출력
				serverSelectListener.fragment.characters = model.getMyCharac();
				serverSelectListener.fragment.characterLayout.setVisibility(View.VISIBLE);
					
				// Labels follow the order of getMyCharac(), so spinner position i names the same
				// character as fragment.characters.get(i); a character named Rin at level 90 with
				// grow type G becomes "Rin / Lv.90 / G".
				String[] characters = new String[model.getMyCharac().size()];
				for(int i = 0; i < model.getMyCharac().size(); i++) {
					CharacterInfo character = model.getMyCharac().get(i);
					characters[i] = character.getCharac_name() + " / Lv." + character.getCharac_level() + " / " + character.getCharac_grow_type();
				}
				
				Spinner couponCharacterSelect = (Spinner) serverSelectListener.fragment.rootView.findViewById(R.id.couponCharacterSelect);
				couponCharacterSelect.setOnItemSelectedListener(new CharacterSelectListener(serverSelectListener.fragment, characters));
					
				ArrayAdapter<String> adapter = new StyledSpinnerAdapter(serverSelectListener.fragment, serverSelectListener.fragment.activity, characters);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				couponCharacterSelect.setAdapter(adapter);
								
				couponCharacterSelect.setSelection(0);
					
				// Saved labels are kept per server name, so each server remembers its own last
				// character; with nothing saved, the fallback label is built in the same format as
				// the spinner entries so it can match one of them.
				String selectCharacter = AppUtils.getPreferenceMapEntry(serverSelectListener.fragment.activity, "COUPON_SELECT_CHARACTER_LAST_KEY", serverSelectListener.fragment.serverName);
				if(StringUtils.isEmpty(selectCharacter)) {
					selectCharacter = serverSelectListener.fragment.activity.userInfoDatamodel.getCharac_name() + " / Lv." + serverSelectListener.fragment.activity.userInfoDatamodel.getCharac_level() + " / " + serverSelectListener.fragment.activity.userInfoDatamodel.getCharac_grow_type();
				}
					
				couponCharacterSelect.setSelection(AppUtils.indexOf(characters, selectCharacter));
				serverSelectListener.fragment.characterLayout.setVisibility(View.VISIBLE);
			} else {
				// 캐릭터 정보가 없을 시 캐릭터 리스트 감추기, 선택완료 버튼 비활성화
				serverSelectListener.fragment.characterLayout.setVisibility(View.GONE);
				serverSelectListener.fragment.lastOkButton.setBackgroundResource(R.drawable.round_style_login_ok_bg_gray);
				serverSelectListener.fragment.lastOkButton.setEnabled(false);
			}
			break;
		}
	}
}
