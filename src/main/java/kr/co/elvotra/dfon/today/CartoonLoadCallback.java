/*
 * Receives the result of the cartoon category request and turns its "data" map into the fragment's
 * parallel key and title arrays, then sets up the type spinner. Error 0 means success. Codes below
 * -10100 go to AppUtils.handleErrorCode together with the full ErrorModel, and any other code only
 * shows its message as a toast.
 */
package kr.co.elvotra.dfon.today;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class CartoonLoadCallback implements ResultCallback2 {
    final CartoonFragment fragment;

    CartoonLoadCallback(CartoonFragment fragment) {
        this.fragment = fragment;
    }

    public final void callback(HashMap<String, Object> result) {
        ErrorModel errorModel = (ErrorModel) result.get("error");
        if (errorModel.getError() == 0) {
            LinkedTreeMap list1 = (LinkedTreeMap) result.get("data");

            fragment.ingMap = (LinkedTreeMap<String, String>) list1.get("ing");
            fragment.endMap = (LinkedTreeMap<String, String>) list1.get("end");

            // Keys are copied into an array once and each title is looked up from that same array,
            // so index i of the keys and of the titles names one entry; Gson's LinkedTreeMap keeps
            // insertion order.
            fragment.ingKeys = fragment.ingMap.keySet().toArray();
            fragment.endKeys = fragment.endMap.keySet().toArray();

            fragment.ingTitles = new String[fragment.ingKeys.length];
            for (int i = 0; i < fragment.ingTitles.length; i++) {
                fragment.ingTitles[i] = fragment.ingMap.get(fragment.ingKeys[i]);
            }

            fragment.endTitles = new String[fragment.endKeys.length];
            for (int i = 0; i < fragment.endTitles.length; i++) {
                fragment.endTitles[i] = fragment.endMap.get(fragment.endKeys[i]);
            }

            fragment.setupTypeSpinner();
        } else if (errorModel.getError() < -10100) {
            AppUtils.handleErrorCode(fragment.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
        } else {
            fragment.activity.setToastMessge(ErrorCode2.fromCode(errorModel.getError()).message);
        }
    }
}
