/*
 * Runs a character search when the search button is clicked. With a non-empty name, it installs a
 * new CharacterResultAdapter, starts CharacterSearchTask2 with the selected server and the name,
 * and sends an analytics event. KeywordSearchCallback receives the results.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.net.account.CharacterSearchTask2;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;

final class SearchButtonClickListener implements android.view.View.OnClickListener {
    SearchButtonClickListener(CharacterSearchFragment characterSearchFragment) {
        owner = characterSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        // An empty name field makes the click do nothing.
        if (StringUtils.isNotEmpty(owner.nameInput.getText().toString())) {
            String nameStr = owner.nameInput.getText().toString();
            if (StringUtils.isNotEmpty(nameStr)) {
                owner.resultAdapter = new CharacterResultAdapter(owner.activity);
                owner.resultList.setAdapter(owner.resultAdapter);
                // The spinner position indexes servers, so this needs CharacterSearchCallback to
                // have filled the list first.
                String serverStr = owner.servers[owner.serverSpinner.getSelectedItemPosition()];
                new CharacterSearchTask2(owner.activity, owner.loadingDialog, new KeywordSearchCallback(owner, nameStr)).execute(new String[]{serverStr, nameStr, "&appUser=true"});
                // The action text is the server, "|", then the name; e.g. server S1 and name Hero
                // give "S1|Hero".
                owner.activity.mTracker.send((new HitBuilders.EventBuilder()).setCategory(owner.activity.appTitleText.getText().toString()).setAction((new StringBuilder()).append(serverStr).append("|").append(nameStr).toString()).build());
            } else {
                new ActivityMessageDialog(owner.activity, ErrorCode2.CHARACTER_NAME_IS_NULL.message);
            }
        }
    }

    final CharacterSearchFragment owner;
}
