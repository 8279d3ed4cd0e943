/*
 * Starts a character search from the keyboard's search action, with the same steps as the search
 * button. It installs a new CharacterResultAdapter, runs CharacterSearchTask2 with the selected
 * server, the name and "&appUser=true", and sends an analytics event.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.net.account.CharacterSearchTask2;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;

final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    SearchEditorActionListener(CharacterSearchFragment characterSearchFragment) {
        owner = characterSearchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        new StringBuilder()
                .append(actionId)
                .append("|!");

        // Only the search action starts a search.
        switch (actionId) {

            case EditorInfo.IME_ACTION_SEARCH:
                String nameStr = owner.nameInput.getText().toString();
                // An empty name shows the CHARACTER_NAME_IS_NULL message dialog instead of
                // searching.
                if (StringUtils.isNotEmpty(nameStr)) {
                    owner.resultAdapter = new CharacterResultAdapter(owner.activity);
                    owner.resultList.setAdapter(owner.resultAdapter);
                    // Reads servers by spinner position, so this depends on
                    // CharacterSearchCallback having filled the list.
                    String serverStr = owner.servers[owner.serverSpinner.getSelectedItemPosition()];
                    new CharacterSearchTask2(owner.activity, owner.loadingDialog, new KeywordSearchCallback(owner, nameStr)).execute(new String[]{serverStr, nameStr, "&appUser=true"});
                    owner.activity.mTracker.send((new HitBuilders.EventBuilder()).setCategory(owner.activity.appTitleText.getText().toString()).setAction((new StringBuilder()).append(serverStr).append("|").append(nameStr).toString()).build());
                } else {
                    new ActivityMessageDialog(owner.activity, ErrorCode2.CHARACTER_NAME_IS_NULL.message);
                }
                break;
        }

        // True is returned for every action id, including those not handled above, so each editor
        // action counts as consumed.
        return true;
    }

    final CharacterSearchFragment owner;
}
