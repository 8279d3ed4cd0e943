/*
 * Completes the friend-list refresh started by RefreshClickListener. On error 0 the raw JSON from
 * the reply is written under the fragment's preference key, and loadCachedCharacters rebuilds the
 * list from that same text. Any other code goes to handleErrorCode, with NOT_FOUND reported as
 * MESSAGE_NOT_FOUND.
 */
package kr.co.elvotra.dfon.menugroup_2;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class RefreshCallback implements ResultCallback2 {

    final RefreshClickListener listener;

    RefreshCallback(RefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void callback(HashMap<String, Object> map) {
        ErrorModel error = (ErrorModel) map.get("error");

        if (error.getError() == 0) {
            String json = (String) map.get("json");

            AppUtils.putPreferenceString(listener.fragment.mainActivity, listener.fragment.prefKey, json);
            listener.fragment.loadCachedCharacters();
        } else {
            if (error.getError() == ErrorCode2.NOT_FOUND.code.intValue()) {
                error.setError(ErrorCode2.MESSAGE_NOT_FOUND.code);
            }
            AppUtils.handleErrorCode(listener.fragment.mainActivity, ErrorCode2.fromCode(error.getError()), error);
        }
    }
}
