/*
 * Reacts to a UCC category choice. It swaps in an empty UccListAdapter, saves the chosen title and
 * records the matching id in selectedCategoryId. It then reloads either the full list or one
 * category's address.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class UccSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final UccFragment owner;

    UccSpinnerListener(UccFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A new adapter empties both of UccListAdapter's lists at once before the reload.
        owner.adapter = new UccListAdapter(owner.activity, owner); // 어댑터 새로 생성
        owner.listView.setAdapter(owner.adapter); // 리스트뷰 데이터 바인딩

        AppUtils.putPreferenceString(owner.activity, "UCC_TYPE_LAST_KEY", owner.categories[position]); // 마지막으로 선택한 옵션 저장

        // Reads the id at the same index as the title, relying on the parallel arrays built by
        // UccCategoryCallback.
        owner.selectedCategoryId = owner.categoryIds[position];

        if (owner.selectedCategoryId == 0) {
            // 첫번째 분류는 전체 UCC 리스트
            owner.reload(owner.getResources().getString(R.string.UCC), "?offset=");
        } else {
            // The category id is appended to the UCC_CATEGORY address. For id 5 the address ends
            // in "5", and paging continues with an "&offset=" suffix.
            owner.reload(owner.getResources().getString(R.string.UCC_CATEGORY) + owner.selectedCategoryId, "&offset=");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // 선택된 항목이 없을 때
    }
}
