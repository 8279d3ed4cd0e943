/*
 * Handles taps on the my-character list by skipping the header row, tagging the tapped character
 * with the signed-in user's hash and a not-own flag, and passing it to AppUtils.searchCharacter.
 * Characters below level 11 are not searched, and a toast is shown instead.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterItemClickListener implements AdapterView.OnItemClickListener {


    final MyCharacterSearchFragment fragment;

    CharacterItemClickListener(MyCharacterSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View itemView, int position, long arg3) {

        // 헤더 뷰 클릭은 무시.
        if(position < 1){
            return;
        }

        // The list carries one header view at position 0, so the tapped position is shifted down
        // by one. For example, position 1 maps to adapter item 0. The adapter is the one
        // ServerSelectListener created for the current server.
        CharacterInfo tempCharacter = fragment.characterAdapter.items.get(position-1);
        tempCharacter.setId_hash(fragment.mainActivity.userInfoDatamodel.getId_hash());
        tempCharacter.setMy_charac(false);

        // 10레벨 이하 클릭방지
        if(tempCharacter.getCharac_level() >= 11 ){
            AppUtils.searchCharacter(fragment.mainActivity, "내 캐릭터 선택", tempCharacter, null, null);
        }else{
            fragment.mainActivity.setToastMessge(ErrorCode2.NOT_FOUND_AND_CLOSE.message);
        }
    }
}
