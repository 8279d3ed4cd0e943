/*
 * Receives the server and character lookup started by MyAuctionFragment. On success, it stores the
 * server names on the fragment, fills the server spinner and selects the last chosen server, or
 * else the user's own character server. On failure, it converts the error number to ErrorCode2 and
 * hands it to the shared error handler.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class MyAuctionResultCallback implements ResultCallback2 {
    final MyAuctionFragment fragment;

    MyAuctionResultCallback(MyAuctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HashMap<String, Object> args) {

        ErrorModel error = (ErrorModel) args.get("error");
        // An error value of 0 marks success; only then is "data" read from the result map.
        if (error.getError() == 0) {

            ServerAndCharacterArrayModel data = (ServerAndCharacterArrayModel) args.get("data");
            // Stored on the fragment because ServerSpinnerAdapter and ServerSelectListener read it
            // from there.
            fragment.serverNames = data.getServers();

            Spinner sel = ((Spinner) fragment.rootView.findViewById(R.id.myAuctionServerSelect));
            sel.setOnItemSelectedListener(new ServerSelectListener(fragment));
            ArrayAdapter<String> server = new ServerSpinnerAdapter(fragment, fragment.mainActivity, fragment.serverNames);
            server.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sel.setAdapter(server);

            String preferencesSelectServerKey = AppUtils.getPreferenceString((Activity) fragment.mainActivity, "MY_AUCTION_SELECT_SERVER_LAST_KEY");
            // With no stored server, the server of the user's own character is selected instead.
            if(StringUtils.isEmpty(preferencesSelectServerKey)) {
                preferencesSelectServerKey = fragment.mainActivity.userInfoDatamodel.getCharac_server();
            }
            // The selection is found by server name, so the stored preference must hold a name
            // from serverNames.
            sel.setSelection(AppUtils.indexOf(fragment.serverNames, preferencesSelectServerKey));

        } else {
            AppUtils.handleErrorCode(fragment.mainActivity, ErrorCode2.fromCode(Integer.valueOf(error.getError())), error);
        }
    }
}
