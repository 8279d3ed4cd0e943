/*
 * Opens a confirmation dialog that asks whether to delete the character list, and passes the
 * answer to DeleteConfirmListener.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

import kr.co.elvotra.dfon.util.dialog.ConfirmDialog2;

final class OptionButtonListener implements View.OnClickListener {
    final CharacterSearchFragment fragment;

    OptionButtonListener(CharacterSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new ConfirmDialog2(fragment.mainActivity, "캐릭터 리스트를 삭제하시겠습니까?", new DeleteConfirmListener(this));
    }
}
