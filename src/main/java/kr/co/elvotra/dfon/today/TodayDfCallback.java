/*
 * Receives the result of a daily digest page request for TodayDfFragment. When the error code is
 * 0, it appends each returned entry to the adapter and keeps the last entry's open date as the
 * next offset. An empty page clears that date, which stops further paging. Any other code shows a
 * message dialog. In either case the fragment's loading flag is cleared, so another page can be
 * requested.
 */
package kr.co.elvotra.dfon.today;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.BoardToDayDfModels;
import kr.co.elvotra.dfon.model.BoardToDayDfModels.BoardToDayDfModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

final class TodayDfCallback implements ResultCallback2 {

    TodayDfFragment fragment = null;


    TodayDfCallback(TodayDfFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public final void callback(HashMap<String, Object> result) {

        // error model
        ErrorModel error = (ErrorModel) result.get("error");

        // error 처리
        if (error.getError() == 0) {

            BoardToDayDfModels response = (BoardToDayDfModels) result.get("data");

            // 히스토리를 다 본 사용자의 로딩을 막기위해 lastDate를 공백값으로 채워둔다.
            if (response.getList().size() == 0) {

                fragment.lastDate = "";
            }

            // found list data
            for (BoardToDayDfModel item : response.getList()) {

                // Example: a page of three entries leaves lastDate holding the third entry's open
                // date.
                fragment.adapter.addItem(item);

                // 마지막 날자
                fragment.lastDate = item.getOpenDate();
            }
        }
        // error
        else {

            new ActivityMessageDialog(fragment.activity, ErrorCode2.fromCode(error.getError()).message);
        }


        // loading
        fragment.loading = false;
    }
}
