/*
 * Fills the character list once the characters of one server have been fetched. On success it
 * swaps in a new CharacterResultAdapter, adds each returned character and keeps the raw response
 * string for CharacterConfirmCallback to save. On failure it remaps a band of token errors to a
 * reload error before the shared error handler reports it.
 */
package kr.co.elvotra.dfon.menugroup_2;

import java.util.HashMap;
import java.util.Iterator;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterListCallback2 implements ResultCallback2 {
	final ServerSelectListener2 listener;

	CharacterListCallback2(final ServerSelectListener2 listener) {
		super();
		this.listener = listener;
	}

	@Override // kr.co.elvotra.dfon.net.ResultCallback2
	public final void callback(final HashMap<String, Object> map) {
		final ErrorModel errorModel = (ErrorModel) map.get("error");
		if (errorModel.getError() == 0) {
			// A new adapter is set even when no characters come back, so a server with none shows
			// an empty list instead of the previous server's characters.
			this.listener.activity.characterAdapter = new CharacterResultAdapter(this.listener.activity);
			this.listener.activity.characterList.setAdapter(this.listener.activity.characterAdapter);
			final ServerAndCharacterArrayModel serverAndCharacterArrayModel = (ServerAndCharacterArrayModel) map.get("data");
			if (serverAndCharacterArrayModel.getMyCharac() != null && serverAndCharacterArrayModel.getMyCharac().size() > 0) {
				final Iterator<CharacterInfo> iterator = serverAndCharacterArrayModel.getMyCharac().iterator();
				while (iterator.hasNext()) {
					this.listener.activity.characterAdapter.addCharacter(iterator.next());
				}
				// lastServer is updated only when characters exist, so an empty result keeps the
				// string from an earlier server.
				this.listener.activity.lastServer = (String) map.get("dataStr");
			}
		} else {
			// Codes from INVALID_THIRD_PARTY_TOKEN up to INVALID_ACCESS_TOKEN, inclusive, become
			// ACCOUNT_ERROR_HOME_RELOAD. The description is taken first because fromCode needs
			// the original code.
			if (ErrorCode2.INVALID_ACCESS_TOKEN.code >= errorModel.getError() && errorModel.getError() >= ErrorCode2.INVALID_THIRD_PARTY_TOKEN.code) {
				errorModel.setError_description(ErrorCode2.fromCode(errorModel.getError()).message);
				errorModel.setError(ErrorCode2.ACCOUNT_ERROR_HOME_RELOAD.code);
			}
			// Codes outside the remapped band pass through unchanged.
			AppUtils.handleErrorCode(this.listener.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
		}
	}

}
