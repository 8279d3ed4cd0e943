/*
 * Opens the screen for a tapped settings row. The row's title text selects the target, not its
 * position, because the menu has four rows when logged in and three when not. The chosen fragment
 * replaces the drawer content area on the back stack, and the activity's home layout is then
 * shown.
 */
package kr.co.elvotra.dfon.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;
import kr.co.elvotra.dfon.webview.W00_DFWebViewFragment;

// 설정 메뉴 클릭 리스너
final class SettingMenuClickListener implements AdapterView.OnItemClickListener {

    final SettingFragment settingFragment;

    SettingMenuClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Text that matches no case leaves fragment null, so the tap does nothing.
        String value = ((TextView) view.findViewById(R.id.setingTitle)).getText().toString();
        Fragment fragment = null;
        switch (value) {
            case "로그인 이력":
                // Login history needs a user model; without one, only a message dialog appears.
                if (this.settingFragment.activity.userInfoDatamodel != null) {
                    LoginHistoryFragment loginHistoryFragment = new LoginHistoryFragment();
                    fragment = loginHistoryFragment;

                } else {
                    new ActivityMessageDialog(this.settingFragment.activity, "로그인이 필요한 서비스 입니다.");
                }

                break;
            case "이용약관":
                // Web view targets set the app title here; LoginHistoryFragment sets its own title
                // when its view is created.
                this.settingFragment.activity.appTitleText.setText("이용약관");
                W00_DFWebViewFragment webViewFragment = new W00_DFWebViewFragment();
                // newInstance is called on a newly created instance, with the activity and a
                // string resource as arguments.
                fragment = webViewFragment.newInstance(this.settingFragment.activity, this.settingFragment.getResources().getString(R.string.CASUE));
                break;
            case "개인정보 처리 방침":
                this.settingFragment.activity.appTitleText.setText("개인정보 처리 방침");
                W00_DFWebViewFragment webViewFragment2 = new W00_DFWebViewFragment();
                fragment = webViewFragment2.newInstance(this.settingFragment.activity, this.settingFragment.getResources().getString(R.string.PERSONAL_INFORMATION));
                break;
            case "푸시 알림":
                PushSettingFragment pushSettingFragment = new PushSettingFragment();
                fragment = pushSettingFragment;
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = this.settingFragment.getFragmentManager();

            // Begin the transaction
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // The enter and exit animations apply when moving forward; the pop pair applies when
            // Back returns to settings.
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

            // Replace the contents of the container with the new fragment
            ft.replace(R.id.content_drawer_layout, fragment);

            // Complete the changes added above
            ft.addToBackStack(null);
            // addToBackStack lets Back restore the settings screen. commitAllowingStateLoss lets
            // the commit go through even after state has been saved, at the cost that this change
            // may not survive a restore.
            ft.commitAllowingStateLoss();

            this.settingFragment.activity.showHomeLayout();

        }
    }

}
