/*
 * Reacts to a server chosen in the spinner. It records the server on the fragment, resets the list
 * with a new empty CharacterResultAdapter, hides the no-result text and saves the name to
 * preferences. It then starts CharacterSearchTask, whose CharacterListCallback fills the new
 * adapter.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;
import kr.co.elvotra.dfon.net.account.CharacterSearchTask;
import kr.co.elvotra.dfon.util.AppUtils;

final class ServerSelectListener implements AdapterView.OnItemSelectedListener {

    final MyCharacterSearchFragment fragment;

    ServerSelectListener(MyCharacterSearchFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the spinner position. It is a valid index here because the spinner's adapter was
        // built from this same serverNames array.
        fragment.selectedServer = fragment.serverNames[arg2];

        // 서버 정보가 바뀔 때마다 결과 리스트도 삭제.
        fragment.characterList.setAdapter(null);
        fragment.characterAdapter = new CharacterResultAdapter(fragment.mainActivity);
        fragment.characterList.setAdapter(fragment.characterAdapter);

        fragment.noneText.setVisibility(View.GONE);

        // 서버가 바뀔 때마다 서버명을 저장.
        AppUtils.putPreferenceString(fragment.mainActivity, "MY_AUCTION_SELECT_SERVER_LAST_KEY", fragment.selectedServer);

        // Passing this lets CharacterListCallback reach the fragment through listener.fragment.
        CharacterSearchTask task = new  CharacterSearchTask(fragment.mainActivity, fragment.mainActivity.customProgressDialog,  new CharacterListCallback(this));
        // The search is given only the selected server's name.
        task.execute(new String[] { fragment.serverNames[arg2] });
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
        // NO-OP
    }
}
