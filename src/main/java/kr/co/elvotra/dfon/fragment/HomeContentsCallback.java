/*
 * Handles the home contents response for HomeFragment. On success it stores the model in the
 * activity's static field, so later loadContents calls render it without a network request, and
 * then shows it. Codes -10107 and -10106 open a confirm dialog that reloads through
 * LandingDialogCallback, and the maintenance code opens a FinishDialog. Every other error becomes
 * a toast.
 */
package kr.co.elvotra.dfon.fragment;

import java.util.HashMap;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.HomeContentsModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.dialog.CallbackConfirmDialog;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;

/**
 * 홈 컨텐츠 콜백
 */
final class HomeContentsCallback implements ResultCallback2 {

    final HomeFragment fragment;

    HomeContentsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 콜백결과 결과값.
     * @param dataMap 응답 데이터
     */
    @Override
    public final void callback(HashMap<String, Object> dataMap) {
        // 에러처리.
        ErrorModel error = (ErrorModel)dataMap.get("error");

        if(error.getError() == 0){
            // 데이터 보관 ( 다음에 로딩할때마다 하지 않도록 )
            B00_DFMainActivity.homeContentsModel = (HomeContentsModel) dataMap.get("data");
            // When the data is null the content layout stays hidden, because onCreateView set it
            // to GONE. The static field also stays null, so the next loadContents fetches again.
            if(B00_DFMainActivity.homeContentsModel != null){
                // 정상적으로 데이터 수신이되면 정보 출력 시켜준다.
                fragment.showContents(B00_DFMainActivity.homeContentsModel);
            }
        }else if(error.getError() == -10107 || error.getError() == -10106){
            // 확인 후 컨텐츠를 다시 불러온다.
            String title = ErrorCode2.fromCode(error.getError()).message;
            // Passing this lets LandingDialogCallback reach the fragment through parent.fragment
            // and call loadContents when the user confirms.
            new CallbackConfirmDialog(fragment.mainActivity, title, new LandingDialogCallback(this));
        }else if(error.getError() == ErrorCode2.REGULAR_CHECK_UP.code){
            // 정기점검일경우 이 화면에선 띄어줄 다이얼로그를 정의한다.
            new FinishDialog(fragment.mainActivity, error.getError_description());
        }else{
            // The toast text comes from ErrorCode2.fromCode for the returned error code.
            fragment.mainActivity.setToastMessge(ErrorCode2.fromCode(error.getError()).message);
        }
    }

    
}
