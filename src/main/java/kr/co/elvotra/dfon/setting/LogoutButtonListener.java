/*
 * Click handler for the settings logout button. It records a logout attempt first. If a refresh
 * token is held, it asks for confirmation through ConfirmDialog2 with LogoutConfirmCallback. If
 * none is held, it records a failure and shows an error message.
 */
package kr.co.elvotra.dfon.setting;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.util.dialog.ConfirmDialog2;

final class LogoutButtonListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    LogoutButtonListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        // Events use the current app title text as their category, so they are grouped under
        // whichever screen title is showing.
        settingFragment.activity.mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(settingFragment.activity.appTitleText.getText().toString())
                .setAction("로그아웃시도")
                .build());

        if (AuthTokens.refreshToken != null) {
            new ConfirmDialog2(settingFragment.activity, "로그아웃 하시겠습니까?\n던파톡 대화내용이 모두 삭제됩니다. ", new LogoutConfirmCallback(this));

        } else {
            settingFragment.activity.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(settingFragment.activity.appTitleText.getText().toString())
                    .setAction("로그아웃_실패")
                    .build());

            new ActivityMessageDialog(settingFragment.activity, ErrorCode2.USER_STATUS_UNKNOWN_COMMENT.message);
        }
    }
}
