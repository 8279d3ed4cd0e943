/*
 * Fills the main screen's account panel from the user-info reply. The AccountInfoModel is kept on
 * the activity as userInfoDatamodel, and its id_hash is copied to AuthTokens.userId. A non-empty
 * representative character name shows the character card with name, job image and a level/server
 * line; otherwise the no-character layout is shown. The lock button's image and click listener
 * then depend on mobile_lock and lock, and errors go to AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon;

import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class UserInfoCallback implements ResultCallback2 {
  final B00_DFMainActivity activity;

  UserInfoCallback(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void callback(HashMap<String, Object> returnData) {
    ErrorModel errorModel = (ErrorModel) returnData.get("error");

    // 오류없을때
    if (errorModel.getError() == 0) {
      // 리턴받은 데이터의 타입으로 캐스팅
      activity.userInfoDatamodel = (AccountInfoModel) returnData.get("data");

      AuthTokens.userId = activity.userInfoDatamodel.getId_hash();

      // 대표 캐릭터가 존재하는 경우
      if (StringUtils.isNotEmpty(activity.userInfoDatamodel.getCharac_name())) {
        
        activity.characterNameText.setText(activity.userInfoDatamodel.getCharac_name());
        // Names longer than 8 characters drop to 12dip text. A 9-character name shrinks, and an
        // 8-character name keeps the layout size.
        if (activity.userInfoDatamodel.getCharac_name().length() > 8) {
        	activity.characterNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}
        if (StringUtils.isNotEmpty(activity.userInfoDatamodel.getCharac_job_image())) {
          String jobImageUrl = AppUtils.toAbsoluteUrl(activity.userInfoDatamodel.getCharac_job_image());
          // The URL comes from AppUtils.toAbsoluteUrl. Glide loads it into jobImage with a center
          // crop, shows thum_chracter until it arrives, then cross-fades it in.
          Glide.with(activity.getApplicationContext()).load(jobImageUrl).centerCrop()
              .placeholder(R.drawable.thum_chracter).crossFade().into(activity.jobImage);
        }
        // This needs a level above 0 and a non-empty server. For example, level 55 on server X
        // gives "Lv.55  I  X"; otherwise the line is set to empty so older text does not remain.
        if (activity.userInfoDatamodel.getCharac_level() > 0
            && StringUtils.isNotEmpty(activity.userInfoDatamodel.getCharac_server())) {
          activity.levelServerText.setText(
              "Lv." + activity.userInfoDatamodel.getCharac_level() + "  I  " + activity.userInfoDatamodel.getCharac_server());
        } else {
          activity.levelServerText.setText("");
        }
        activity.noCharacterLayout.setVisibility(View.GONE);
        activity.characterInfoLayout.setVisibility(View.VISIBLE);
        // logGuideLayout is hidden in both branches.
        activity.logGuideLayout.setVisibility(View.GONE);
      }
      // 대표 캐릭터가 없는 경우
      else {
        activity.noCharacterLayout.setVisibility(View.VISIBLE);
        activity.characterInfoLayout.setVisibility(View.GONE);
        activity.logGuideLayout.setVisibility(View.GONE);
      }

      // 간편잠금 사용가능 계정일 경우만 "사용안내" 버튼 출력
      if ("USE".equals(activity.userInfoDatamodel.getMobile_lock())) {

        activity.howToUseLockButton.setVisibility(View.VISIBLE);

        // The switch on a String needs a non-null lock value. Any value other than the three cases
        // leaves the button's image and listener unchanged.
        switch (activity.userInfoDatamodel.getLock()) {
        case "ON":
          activity.accountLockButton.setImageResource(R.drawable.account_lock_on);
          activity.accountLockButton.setOnClickListener(new DfMainClickListener(this));
          break;
        case "OFF":
          activity.accountLockButton.setImageResource(R.drawable.account_lock_off);
          activity.accountLockButton.setOnClickListener(new DfMainSecondClickListener(this));
          break;
        case "ON/DISABLE_UNLOCK":
          activity.accountLockButton.setImageResource(R.drawable.account_lock_on);
          // "ON/DISABLE_UNLOCK" shows the locked image but binds ToastClickListener, matching
          // LockStatusCallback, which only shows a toast for this value.
          activity.accountLockButton.setOnClickListener(new ToastClickListener(this));
          break;
        default:
          break;
        }
      }
      // 간편잠금 사용 불가능 계정일 경우는 기존 "잠금기능설정" 버튼 출력
      else {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        activity.howToUseLockButton.setVisibility(View.INVISIBLE);
        activity.accountLockButton.setImageResource(R.drawable.account_lock_how_to);
        // This reuses the activity's existing lockClickListener instead of creating a new one.
        activity.accountLockButton.setOnClickListener(activity.lockClickListener);
      }
    }
    // 오류시
    else {
      AppUtils.handleErrorCode(activity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
    }
  }
}
