/*
 * Handles the reply to the server-list request started by CharacterSearchFragment. On a zero error
 * code, it stores the server names on the fragment, wires the server spinner with a
 * FontSpinnerAdapter and a ServerSpinnerListener, and preselects a server. A nonzero error code
 * leaves the fragment untouched, so servers stays null.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class CharacterSearchCallback implements ResultCallback2 {
    CharacterSearchCallback(CharacterSearchFragment characterSearchFragment) {
        owner = characterSearchFragment;
    }

    @Override
    public final void callback(HashMap<String, Object> hashMap) {

        if (((ErrorModel) hashMap.get("error")).getError() == 0) {

            ServerAndCharacterArrayModel serverAndCharacterModel = (ServerAndCharacterArrayModel) hashMap.get("data");
            // Assigned before the adapter is built, because the search listeners later read
            // servers by spinner position.
            owner.servers = serverAndCharacterModel.getServers();
            owner.serverSpinner = (Spinner) owner.rootView.findViewById(R.id.characterServerSelect);
            owner.serverSpinner.setOnItemSelectedListener(new ServerSpinnerListener(owner));
            ArrayAdapter serverSpinnerAdapter = new FontSpinnerAdapter(owner, owner.activity, owner.servers);
            serverSpinnerAdapter.setDropDownViewResource(17367049);
            owner.serverSpinner.setAdapter(serverSpinnerAdapter);
            String lastServer = AppUtils.getPreferenceString(owner.activity, "CHAT_SERVER_LAST_KEY");
            // The last server saved under CHAT_SERVER_LAST_KEY is used first; when it is empty,
            // the user's own character server is the fallback.
            String selectedServer = StringUtils.isEmpty(lastServer) ? owner.activity.userInfoDatamodel.getCharac_server() : lastServer;
            // The spinner selection is whatever indexOf returns for that name in servers.
            int serverIndex = AppUtils.indexOf(owner.servers, selectedServer);
            owner.serverSpinner.setSelection(serverIndex);
        }
    }

    final CharacterSearchFragment owner;
}
