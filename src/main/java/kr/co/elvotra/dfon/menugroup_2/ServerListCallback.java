/*
 * Receives the server list for the character selection screen. On a zero error code the server
 * names are stored on the activity and the server spinner is built from them. Any other code goes
 * straight to the shared error handler, without the token remapping that CharacterListCallback2
 * applies.
 */
package kr.co.elvotra.dfon.menugroup_2;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class ServerListCallback implements ResultCallback2 {
	final B280_ChatSelectMyCharacterActivity activity;

	ServerListCallback(B280_ChatSelectMyCharacterActivity b280_chatselectmycharacteractivity) {
		super();
		this.activity = b280_chatselectmycharacteractivity;
	}

	@Override // kr.co.elvotra.dfon.net.ResultCallback2
	public final void callback(final HashMap<String, Object> map) {
		final ErrorModel errorModel = (ErrorModel) map.get("error");
		if (errorModel.getError() == 0) {
			// This must be assigned before setupServerSpinner, because ServerSelectListener2
			// indexes serverNames by the spinner position.
			this.activity.serverNames = ((ServerAndCharacterArrayModel) map.get("data")).getServers();
			B280_ChatSelectMyCharacterActivity.setupServerSpinner(this.activity);
		} else {
			AppUtils.handleErrorCode(this.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
		}
	}

}
