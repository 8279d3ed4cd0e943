/*
 * Handles a finished board page request for BoardListFragment. On success it appends the returned
 * posts to the fragment's adapter and sets the paging offset; on failure it passes the error code
 * to the app's error handler. In both cases it clears the fragment's loading flag so scrolling can
 * ask for another page.
 */
package kr.co.elvotra.dfon.util;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.BoardModels;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;

final class BoardListCallback implements ResultCallback2 {
    final BoardListFragment fragment;

    BoardListCallback(BoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HashMap<String, Object> stringObjectHashMap) {
        ErrorModel errorModel = (ErrorModel) stringObjectHashMap.get("error");
        if (errorModel.getError() == 0) {
            BoardModels boardmodels = (BoardModels) stringObjectHashMap.get("data");

            if (boardmodels != null) {
                for (BoardModels.BoardModel model : boardmodels.getList()) {
                    fragment.adapter.add(model);
                }
                // Offset is the adapter's total row count, so 20 rows plus 10 new ones gives 30
                // for the next request. An empty page sets 0, which stops further loading on
                // scroll.
                fragment.offset = fragment.adapter.getCount();
                if (boardmodels.getList().size() == 0) {
                    fragment.offset = 0;
                }
            }

        } else {
            AppUtils.handleErrorCode(fragment.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
        }
        fragment.loading = false;
    }
}
