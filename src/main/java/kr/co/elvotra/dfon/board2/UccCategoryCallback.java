/*
 * Receives the UCC category fetch result. On error code 0 with data present, it fills
 * UccFragment's categories and categoryIds as parallel arrays by index and then builds the
 * spinner. Any other error code is passed to AppUtils.handleErrorCode with its ErrorCode2 mapping.
 */
package kr.co.elvotra.dfon.board2;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CategoryModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class UccCategoryCallback implements ResultCallback2 {

    private final UccFragment owner;

    UccCategoryCallback(UccFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void callback(HashMap<String, Object> result) {
        // The result map is expected to hold an "error" entry. The "data" entry is read only when
        // that error is 0.
        ErrorModel errorModel = (ErrorModel) result.get("error");
        if (errorModel.getError() == 0) {
            CategoryModel model = (CategoryModel) result.get("data");
            // With null data the arrays stay as they were, and no spinner is built.
            if (model != null) {
                int length = model.getList().size();

                owner.categories = new String[length];
                owner.categoryIds = new int[length];

                if (length > 0) owner.categoryIds[0] = 0; // 첫번째 분류는 전체 UCC 리스트

                // Pairs each title with its id at the same index. UccSpinnerListener relies on
                // this pairing, and it treats id 0 as the full UCC list.
                for (int i = 0 ; i < length ; i++) {
                    CategoryModel.Category category = model.getList().get(i);
                    owner.categories[i] = category.getTitle();
                    owner.categoryIds[i] = category.getCategoryId();
                }

                // Must run after both arrays are filled, because setupCategorySpinner reads
                // categories for its adapter and for the saved-label lookup.
                owner.setupCategorySpinner();
            }
        } else {
            AppUtils.handleErrorCode(owner.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
        }
    }
}
