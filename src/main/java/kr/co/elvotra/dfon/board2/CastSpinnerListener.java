/*
 * Reacts to a cast type choice. It swaps an empty CastListAdapter into the fragment's list and
 * saves the chosen label to preferences. It then reloads the list from the address resource for
 * that position.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class CastSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final CastFragment owner;

    CastSpinnerListener(CastFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A new adapter is used rather than clearing the old one. This empties both of
        // CastListAdapter's lists together and drops the previous type's rows before the reload.
        owner.adapter = new CastListAdapter(owner.activity, R.layout.b511_cast_list_row, owner); // 어댑터 새로 생성
        owner.listView.setAdapter(owner.adapter); // 리스트뷰 데이터 바인딩

        // Saves the label rather than the index. CastFragment looks it up in castTypes when the
        // screen is next built.
        AppUtils.putPreferenceString(owner.activity, "CAST_TYPE_LAST_KEY", owner.castTypes[position]); // 마지막으로 선택한 옵션 저장

        // Positions 0 to 3 each map to one address resource. Position 0 gets an offset suffix that
        // starts with '?', and the others get one that starts with '&'. Any other position reloads
        // nothing.
        switch (position) {
            case 0:
                owner.reload(owner.getResources().getString(R.string.CAST), "?offset=");
                break;
            case 1:
                owner.reload(owner.getResources().getString(R.string.CAST_STORY), "&offset=");
                break;
            case 2:
                owner.reload(owner.getResources().getString(R.string.CAST_CREATION), "&offset=");
                break;
            case 3:
                owner.reload(owner.getResources().getString(R.string.CAST_INFO), "&offset=");
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // 선택된 항목이 없을 때
    }
}
