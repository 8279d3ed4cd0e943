/*
 * Reacts to a server chosen in MyAuctionFragment. It stores the server as characterKey, clears the
 * auction list and remembers the choice, then searches for that server's characters, and
 * CharacterListCallback shows the result.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.net.account.CharacterSearchTask;
import kr.co.elvotra.dfon.util.AppUtils;

/**
 * 서버 선택 리스너
 */
final class ServerSelectListener implements AdapterView.OnItemSelectedListener {
    final MyAuctionFragment owner;

    ServerSelectListener(MyAuctionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.characterKey = owner.serverNames[position];
        // Removing the adapter empties the list, so results for the previous server are not shown
        // while characters load.
        owner.summaryList.setAdapter(null);
        AppUtils.putPreferenceString(owner.mainActivity, "MY_AUCTION_SELECT_SERVER_LAST_KEY", owner.characterKey);
        /**
         * 해당 서버에 등록된 캐릭터 검색
         */
        new CharacterSearchTask(owner.mainActivity, owner.mainActivity.customProgressDialog,
                new CharacterListCallback(this)).execute(new String[] { owner.serverNames[position] });
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
