/*
 * Handles the search reply. On success it saves the keyword, hides the keyboard, and pushes a
 * CharacterResultFragment over the search fragment on the back stack. On failure it either shows
 * the error in a dialog or routes it to handleErrorCode.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

final class SearchCallback implements ResultCallback2 {
	final CharacterSearchFragment parent;
	final String keyword;

	SearchCallback(CharacterSearchFragment parent, String keyword) {
		this.parent = parent;
		this.keyword = keyword;
	}

	@Override
	public final void callback(HashMap<String, Object> data) {
		ErrorModel error = (ErrorModel)data.get("error");
		if (error.getError() == 0) {
			// The keyword is saved only when the search succeeds.
			AppUtils.putPreferenceString(parent.mainActivity, "CHARACTER_SERCH_INPUT_KEY", keyword);
			parent.mainActivity.hideKeyBoard(parent.nameInput);

			CharacterSerchModel model = (CharacterSerchModel)data.get("data");

			new CharacterResultFragment();
			CharacterResultFragment fragment = CharacterResultFragment.newInstance(model);
			FragmentTransaction fragmentTransaction = parent.mainActivity.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

			fragmentTransaction.add(R.id.content_drawer_layout, fragment);
			// Hiding instead of replacing keeps the search fragment and its input alive, and
			// addToBackStack lets back remove the result and show the search again.
			fragmentTransaction.hide(parent);
			fragmentTransaction.show(fragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			parent.mainActivity.showHomeLayout();
		} else {
			// Codes below -10100 show a dialog with ErrorCode2's message: -10101 does, while
			// -10100 itself goes to handleErrorCode.
			if (error.getError() < -10100) {
				new ActivityMessageDialog(parent.mainActivity, ErrorCode2.fromCode(error.getError()).message);
			} else {
				AppUtils.handleErrorCode(parent.mainActivity, ErrorCode2.fromCode(Integer.valueOf(error.getError())), error);
			}
		}
	}
}
