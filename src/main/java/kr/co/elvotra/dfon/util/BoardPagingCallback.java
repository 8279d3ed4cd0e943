/*
 * Handles a finished page request for BoardPagingFragment. On success it appends the posts to the
 * adapter and moves the fragment's offset to the last post's number; on failure it passes the
 * error to the app's error handler. It always clears the loading flag at the end.
 */
package kr.co.elvotra.dfon.util;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.BoardModels;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;

final class BoardPagingCallback implements ResultCallback2 {
    final BoardPagingFragment fragment;

    BoardPagingCallback(BoardPagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HashMap<String, Object> stringObjectHashMap) {
        ErrorModel errorModel = (ErrorModel) stringObjectHashMap.get("error");
        if (errorModel.getError() == 0) {
            BoardModels boardmodels = (BoardModels) stringObjectHashMap.get("data");

            if (boardmodels != null) {

                if (boardmodels.getList().size() == 0) {
                    // An empty page resets offset to 0, which the fragment treats as having no
                    // more pages; null data leaves offset unchanged.
                    fragment.offset = 0;
                }
                // The next page starts after the number of the last loaded post
                for (BoardModels.BoardModel model : boardmodels.getList()) {
                    fragment.adapter.add(model);
                    // After the loop, offset holds getNo() of the final post; for example, posts
                    // numbered 120, 119 and 118 leave 118.
                    fragment.offset = model.getNo();
                }
            }
        } else {
            AppUtils.handleErrorCode(fragment.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
        }
        fragment.loading = false;
    }
}
