/*
 * Reacts to a server being chosen in the spinner. It swaps in an empty BoardListAdapter and saves
 * the chosen title in preferences, so the next setupSpinner preselects it. It then reloads the
 * board for the matching category id.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class CategorySelectListener implements AdapterView.OnItemSelectedListener {
	final ServerBoardFragment fragment;

	CategorySelectListener(final ServerBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Start with a fresh list for the selected server
		fragment.adapter = new BoardListAdapter(fragment.activity, fragment);

		fragment.listView.setAdapter(fragment.adapter);

		AppUtils.putPreferenceString(fragment.activity, "SERVER_TYPE_LAST_KEY", fragment.categoryTitles[position]);
		// Kept on the fragment so that WriteButtonClickListener posts into the same category.
		fragment.selectedCategoryId = fragment.categoryIds[position];
		// The request path is the SERVER resource string followed directly by the id; for example,
		// id 5 gives that string with "5" appended.
		fragment.reload(fragment.getResources().getString(R.string.SERVER) + fragment.selectedCategoryId, "&offset=");
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}
}
