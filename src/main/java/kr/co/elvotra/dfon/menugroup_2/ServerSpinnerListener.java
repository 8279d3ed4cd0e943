/*
 * Remembers the server picked in CharacterSearchFragment's spinner by saving
 * owner.servers[position] under CHAT_SERVER_LAST_KEY, so the spinner's order must match the
 * servers array. Clearing the selection does nothing.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.util.AppUtils;

final class ServerSpinnerListener implements AdapterView.OnItemSelectedListener {

    final CharacterSearchFragment owner;

    ServerSpinnerListener(CharacterSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        AppUtils.putPreferenceString(owner.activity, "CHAT_SERVER_LAST_KEY", owner.servers[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
