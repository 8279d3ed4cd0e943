/*
 * Handles the result of the board write-state check: on success it opens the board write screen,
 * otherwise it shows a toast or hands the code to AppUtils.handleErrorCode. The main activity,
 * base link and category are captured at construction, and callback reads the "error" entry first
 * and the "data" entry only when the error code is 0.
 */
package kr.co.elvotra.dfon.util;

import android.content.Intent;

import java.util.HashMap;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.BoardModels;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.webview.W10_BoardWriteActivity;

final class BoardWriteCallback implements ResultCallback2 {

    final B00_DFMainActivity activity;

    final String baseLinkUrl;

    final int category;


    BoardWriteCallback(B00_DFMainActivity activity, String baseLinkUrl, int category) {

        this.activity = activity;
        this.baseLinkUrl = baseLinkUrl;
        this.category = category;

    }


    @Override
    public final void callback(HashMap<String, Object> resultData) {

        ErrorModel errorModel = (ErrorModel) resultData.get("error");

        // Code 501 shows the server's own description, and any other nonzero code goes through
        // handleErrorCode.
        if (errorModel.getError() == 0) {
            // callback success process
            BoardModels boardModels = (BoardModels) resultData.get("data");

            if (boardModels.isResult()) {

                Intent intent = new Intent(activity, W10_BoardWriteActivity.class);

                // The category is appended as a query parameter, e.g. base "...?id=7" with
                // category 3 gives "...?id=7&category=3"; the "&" expects baseLinkUrl to already
                // carry a query string.
                intent.putExtra("linkUrl", baseLinkUrl + "&category=" + category);

                intent.putExtra("title", activity.appTitleText
                    .getText()
                    .toString()
                );

                // Request code 1200 marks this screen's result when it returns to the main
                // activity.
                activity.startActivityForResult(intent, 1200);

            }
            else {

                activity.setToastMessge("잠시후 다시 작성해 주세요.");

            }

        }
        else if (errorModel.getError() == 501) {

            activity.setToastMessge(errorModel.getError_description());

        }
        else {

            AppUtils.handleErrorCode(
                activity
                , ErrorCode2.fromCode(errorModel.getError())
                , errorModel
            );

        }

    }

}
