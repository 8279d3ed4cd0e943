/*
 * Acts on the answer to the logout confirmation. On yes it starts LogoutTask with a callback
 * chosen by AuthTokens.channel, so each channel finishes logout in its own callback. On no it
 * records a cancel event and shows a toast.
 */
package kr.co.elvotra.dfon.setting;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.net.account.LogoutTask;
import kr.co.elvotra.dfon.util.BooleanCallback;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

final class LogoutConfirmCallback implements BooleanCallback {

    final LogoutButtonListener outer;

    LogoutConfirmCallback(LogoutButtonListener outer) {
        this.outer = outer;
    }

    @Override
    public void callback(boolean yes) {
        if (yes) {
            // AuthTokens.channel must be non-null here, since equals is called on it. A value
            // other than DNF, NEXON or NAVER starts no task and shows an account-status message
            // instead.
            if (AuthTokens.channel.equals("DNF")) {
                new LogoutTask(outer.settingFragment.activity, outer.settingFragment.activity.customProgressDialog, new DnfLogoutCallback(outer.settingFragment)).execute("");

            } else if (AuthTokens.channel.equals("NEXON")) {
                new LogoutTask(outer.settingFragment.activity, outer.settingFragment.activity.customProgressDialog, new NexonLogoutCallback(outer.settingFragment)).execute("");

            } else if (AuthTokens.channel.equals("NAVER")) {
                new LogoutTask(outer.settingFragment.activity, outer.settingFragment.activity.customProgressDialog, new NaverLogoutCallback(outer.settingFragment)).execute("");

            } else {
                new ActivityMessageDialog(outer.settingFragment.activity, "계정 상태를 확인해 주세요");
            }

            // Sent whenever the user confirms, before any task replies and also when no task was
            // started, so it counts confirmations rather than completed logouts.
            outer.settingFragment.activity.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(outer.settingFragment.activity.appTitleText.getText().toString())
                    .setAction("로그아웃_성공")
                    .build());
        } else {
            outer.settingFragment.activity.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(outer.settingFragment.activity.appTitleText.getText().toString())
                    .setAction("로그아웃_취소")
                    .build());

            outer.settingFragment.activity.setToastMessge("취소 하였습니다.");
        }

    }
}
