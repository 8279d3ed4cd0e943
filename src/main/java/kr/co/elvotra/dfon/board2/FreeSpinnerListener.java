/*
 * Reacts to a free board category choice. It replaces the fragment's adapter with an empty
 * BoardListAdapter and saves the chosen label. It sets selectedBoardId from boardIds at the same
 * index and reloads the matching board address with an "&offset=" suffix.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class FreeSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final FreeBoardFragment owner;

    FreeSpinnerListener(FreeBoardFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A fresh adapter drops the previous category's rows before the reload fills the new ones.
        owner.adapter = new BoardListAdapter(owner.activity, owner); // 어댑터 새로 생성
        owner.listView.setAdapter(owner.adapter); // 리스트뷰 데이터 바인딩

        // Stores the label, not the index. FreeBoardFragment finds it again in boardNames.
        AppUtils.putPreferenceString(owner.activity, "FREE_TYPE_LAST_KEY", owner.boardNames[position]); // 마지막으로 선택한 옵션 저장

        // Each case sets selectedBoardId before reloading, so the write button targets the board
        // being shown. For example, position 3 sets 86 and loads FREE_BOARD_LUC. Positions outside
        // 0 to 3 leave the id unchanged and load nothing.
        switch (position) {
            case 0:
                owner.selectedBoardId = owner.boardIds[0];
                owner.reload(owner.getResources().getString(R.string.FREE_BOARD_TALK), "&offset=");
                break;
            case 1:
                owner.selectedBoardId = owner.boardIds[1];
                owner.reload(owner.getResources().getString(R.string.FREE_BOARD_TIP), "&offset=");
                break;
            case 2:
                owner.selectedBoardId = owner.boardIds[2];
                owner.reload(owner.getResources().getString(R.string.FREE_BOARD_QUESTION), "&offset=");
                break;
            case 3:
                owner.selectedBoardId = owner.boardIds[3];
                owner.reload(owner.getResources().getString(R.string.FREE_BOARD_LUC), "&offset=");
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // 선택된 항목이 없을 때
    }
}
