/*
 * Main settings screen. onCreateView sets the title, reports a screen view, styles the texts and
 * fills the menu list. When the activity holds a user model, it also shows the logged-in id and
 * the logout button and adds the login-history entry. Menu clicks go to SettingMenuClickListener
 * and logout clicks go to LogoutButtonListener. The latter starts the confirm and logout callbacks
 * that end in the activity's refreshLoginState.
 */
package kr.co.elvotra.dfon.setting;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.SettingTitleModel;
import kr.co.elvotra.dfon.util.AppUtils;

public final class SettingFragment extends Fragment {

    final String className = getClass().getSimpleName();

    B00_DFMainActivity activity;

    /**
     * Root view from onCreateView; onStart takes null here to mean that no view was created.
     */
    private View onCreateView;
    /**
     * Menu labels double as keys: SettingMenuClickListener switches on the row text, so each label
     * must match one of its cases exactly.
     */
    private static String[] titles = new String[]{"로그인 이력", "푸시 알림", "이용약관", "개인정보 처리 방침"};
    /**
     * Used when logged out; it drops only the login-history entry, giving three rows instead of
     * four.
     */
    private static String[] reducedTitles = new String[]{"푸시 알림", "이용약관", "개인정보 처리 방침"};

    /**
     * Built with the fragment itself, so the listener reads activity at click time, not at
     * construction time, when activity is still null.
     */
    private View.OnClickListener logoutListener = new LogoutButtonListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        onCreateView = inflater.inflate(R.layout.s00_setting_list_fragment, container, false);

        this.activity = (B00_DFMainActivity) this.getActivity();

        this.activity.appTitleText.setText("설정");
        this.activity.mTracker.setScreenName(this.activity.appTitleText.getText().toString());
        this.activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LinearLayout logoutLayout = (LinearLayout) onCreateView.findViewById(R.id.settingListLogOutLayout);

        TextView userId = (TextView) onCreateView.findViewById(R.id.settingListUserId);
        userId.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        userId.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

        ListView lvMenu = (ListView) onCreateView.findViewById(R.id.settingList);
        lvMenu.setDivider(new ColorDrawable(0x99BBBBBB));
        lvMenu.setDividerHeight(1);

        SettingListAdapter adapter = new SettingListAdapter(this.activity, this.getFragmentManager());
        lvMenu.setAdapter(adapter);

        Button logoutButton = (Button) onCreateView.findViewById(R.id.settingListLogoutButton);
        logoutButton.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        logoutButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

        // Hidden by default and shown only for a logged-in user; the logout button gets its
        // listener only in that case.
        logoutLayout.setVisibility(View.GONE);
        if (this.activity.userInfoDatamodel != null) {
            logoutLayout.setVisibility(View.VISIBLE);

            // Shows the channel label in brackets, then the id; for example, label L and id abc
            // give "[L] abc".
            userId.setText("[" + this.activity.userInfoDatamodel.getChannelingHan() + "] " + this.activity.userInfoDatamodel.getId());

            logoutButton.setOnClickListener(logoutListener);

            for (int i = 0; i < titles.length; i++) {
                SettingTitleModel smodel = new SettingTitleModel();
                smodel.setTitle(titles[i]);

                adapter.addItem(smodel);
            }
        } else {
            for (int i = 0; i < reducedTitles.length; i++) {
                SettingTitleModel smodel = new SettingTitleModel();
                smodel.setTitle(reducedTitles[i]);

                adapter.addItem(smodel);
            }
        }

        lvMenu.setOnItemClickListener(new SettingMenuClickListener(this));

        TextView appVersion = (TextView) onCreateView.findViewById(R.id.settingVersionText);
        appVersion.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        appVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        String versionName = AppUtils.getAppVersionName(this.activity);
        TextView appVersionTxt = (TextView) onCreateView.findViewById(R.id.settingVersionNumber);
        appVersionTxt.setText(versionName);
        appVersionTxt.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        appVersionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        return onCreateView;

    }

    @Override
    public void onStart() {
        super.onStart();
        // A null root means onCreateView never ran for this instance. The activity is then fetched
        // again and asked to reload its home screen.
        if (onCreateView == null) {
            this.activity = (B00_DFMainActivity) this.getActivity();
            this.activity.appClareAndHomeReload();
        }
    }

}
