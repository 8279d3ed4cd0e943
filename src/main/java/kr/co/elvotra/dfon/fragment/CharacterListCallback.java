/*
 * Receives the character search result for the server just chosen and fills
 * MyCharacterSearchFragment's list, reaching the fragment through the ServerSelectListener that
 * started the search. A missing or empty character list hides the list and shows the "no
 * registered characters" text. Any nonzero error code is handed to AppUtils.handleErrorCode with
 * the matching ErrorCode2.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.ServerAndCharacterArrayModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterListCallback implements ResultCallback2 {


    final ServerSelectListener listener;

    CharacterListCallback(ServerSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public final void callback(HashMap<String, Object> dataMap) {
        ErrorModel error = (ErrorModel)dataMap.get("error");
        // 서버 선택시 받은 캐릭터 목록 갱신.
        if(error.getError() == 0){

            ServerAndCharacterArrayModel charlist = (ServerAndCharacterArrayModel)dataMap.get("data");

            // ServerSelectListener replaced the adapter with an empty one just before this search.
            // These additions therefore make up the whole list for the selected server.
            if(charlist.getMyCharac() != null && charlist.getMyCharac().size() > 0){
                listener.fragment.characterList.setVisibility(View.VISIBLE);

                for(CharacterInfo info : charlist.getMyCharac()){
                    listener.fragment.characterAdapter.addCharacter(info);
                }
            }else {
                // 조회 결과가 없음.
                listener.fragment.characterList.setVisibility(View.GONE);
                listener.fragment.noneText.setText("등록된 캐릭터가 없습니다.");
                listener.fragment.noneText.setVisibility(View.VISIBLE);
            }
        }else{
            AppUtils.handleErrorCode(listener.fragment.mainActivity, ErrorCode2.fromCode(error.getError()), error);
        }
    }
}
