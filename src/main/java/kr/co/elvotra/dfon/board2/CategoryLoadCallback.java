/*
 * Receives the result of the server-category request that ServerBoardFragment starts. On error
 * code zero it copies each category's title and id into the fragment's two parallel arrays, index
 * for index, and then builds the spinner. Any other code goes to the app's shared error handler.
 */
package kr.co.elvotra.dfon.board2;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CategoryModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class CategoryLoadCallback implements ResultCallback2 {
	final ServerBoardFragment fragment;

	CategoryLoadCallback(final ServerBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callback(final HashMap<String, Object> hashMap) {
		final ErrorModel errorModel = (ErrorModel) hashMap.get("error");
		if (errorModel.getError() == 0) {
			final CategoryModel categoryModel = (CategoryModel) hashMap.get("data");

			// A missing data entry with no error leaves the arrays as they were and the spinner
			// unbuilt.
			if (categoryModel != null) {
				final int idx_max = categoryModel.getList().size();
				fragment.categoryTitles = new String[idx_max];
				fragment.categoryIds = new int[idx_max];
				// The same index in both arrays describes one category; for example, titles[2]
				// pairs with ids[2]. CategorySelectListener relies on this pairing.
				for (int idx = 0; idx < idx_max; ++idx) {
					final CategoryModel.Category item = categoryModel.getList().get(idx);
					fragment.categoryTitles[idx] = item.getTitle();
					fragment.categoryIds[idx] = item.getCategoryId();
				}
				fragment.setupSpinner();
			}
		} else {
			AppUtils.handleErrorCode(fragment.activity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
		}
	}
}
