/*
 * Receives the server list reply and, on success, sets up the fragment's server spinner; on
 * failure it reports the error.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

/**
 * Handles the server list reply. On success the server names are stored on the fragment before the
 * server spinner is set up.
 */
final class ServerListCallback implements ResultCallback2 {
	final CharacterSearchFragment parent;

	ServerListCallback(CharacterSearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public final void callback(HashMap<String, Object> data) {
		ErrorModel error = (ErrorModel)data.get("error");
		if (error.getError() == 0) {
			ServerAndCharacterArrayModel model = (ServerAndCharacterArrayModel)data.get("data");
			// ServerSpinnerListener indexes this array by the selected spinner position, so the
			// spinner's entries must follow its order.
			parent.serverNames = model.getServers();

			CharacterSearchFragment.setupServerSpinner(parent);
		} else {
			// Codes below -10100 show the server's own error description in a dialog; others,
			// including -10100, go to handleErrorCode.
			if (error.getError() < -10100) {
				new ActivityMessageDialog(parent.mainActivity, error.getError_description());
			} else {
				AppUtils.handleErrorCode(parent.mainActivity, ErrorCode2.fromCode(Integer.valueOf(error.getError())), error);
			}
		}
	}
}
