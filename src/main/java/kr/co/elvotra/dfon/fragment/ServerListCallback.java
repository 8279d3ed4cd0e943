/*
 * Handles the server list response for MyCharacterSearchFragment. It stores the names on the
 * fragment and wires the spinner with a ServerSelectListener and a styled ServerSpinnerAdapter. It
 * then preselects the last saved server, or the user's character server when none is saved. A
 * nonzero error code goes to AppUtils.handleErrorCode instead.
 */
package kr.co.elvotra.dfon.fragment;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class ServerListCallback implements ResultCallback2 {

    final MyCharacterSearchFragment fragment;

    ServerListCallback(MyCharacterSearchFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void callback(HashMap<String, Object> dataMap) {
        ErrorModel error = (ErrorModel)dataMap.get("error");
        if(error.getError() == 0){

            ServerAndCharacterArrayModel serverList = (ServerAndCharacterArrayModel)dataMap.get("data");

            // 서버리스트 재설정.
            fragment.serverNames = serverList.getServers();

            // 서버 선택 옵션 셋팅.
            Spinner spinner = (Spinner) fragment.rootView.findViewById(R.id.myCharacterServerSelect);
            // The listener is attached before the adapter and the selection below. Setting them
            // therefore raises a selection event, which starts the first character search through
            // ServerSelectListener.
            spinner.setOnItemSelectedListener(new ServerSelectListener(fragment));
            // The adapter wraps the same serverNames array that ServerSelectListener indexes by
            // position, so spinner positions and array indices match.
            ArrayAdapter<String> serverAdapter = new ServerSpinnerAdapter(fragment, fragment.mainActivity, fragment.serverNames);
            // The platform dropdown item layout is a single TextView, which ServerSpinnerAdapter's
            // casts rely on.
            serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(serverAdapter);
            // ServerSelectListener writes this key on every selection, so the last chosen server
            // is reused on the next visit.
            String serverName = AppUtils.getPreferenceString(fragment.mainActivity, "MY_AUCTION_SELECT_SERVER_LAST_KEY");
            if(StringUtils.isEmpty(serverName)){
                serverName = fragment.mainActivity.userInfoDatamodel.getCharac_server();
            }
            // The saved or fallback name is turned into a spinner position by AppUtils.indexOf
            // over the same array the adapter shows.
            spinner.setSelection(AppUtils.indexOf(fragment.serverNames, serverName));
        }else{
            // 에러처리.
            AppUtils.handleErrorCode(fragment.mainActivity, ErrorCode2.fromCode(error.getError()), error);
        }
    }
}
