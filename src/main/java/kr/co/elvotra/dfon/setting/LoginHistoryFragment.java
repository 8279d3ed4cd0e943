/*
 * Settings sub-screen listing the account's past logins. onCreateView sets the app title, reports
 * a screen view and styles the texts. It hides both the list and the empty-state text, attaches an
 * empty LoginHistoryAdapter and starts LoginHistoryTask. LoginHistoryCallback later fills the
 * adapter and chooses which view to show. It reads this fragment's package-private fields to do
 * so.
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.net.account.LoginHistoryTask;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class LoginHistoryFragment extends Fragment {

    private final String className = getClass().getSimpleName();

    B00_DFMainActivity activity;

    LoginHistoryAdapter adapter;

    ListView listView;
    TextView emptyText;

    protected LoadingDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.s10_setting_login_history_fragment, container, false);

        this.activity = (B00_DFMainActivity) getActivity();

        this.activity.appTitleText.setText(getResources().getString(R.string.SettingTitle_1));
        this.activity.mTracker.setScreenName(this.activity.appTitleText.getText().toString());
        this.activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Created and dismissed at once, then handed to LoginHistoryTask together with the
        // callback.
        progressDialog = new LoadingDialog(activity);
        progressDialog.dismiss();

        TextView loginHistoryComment = (TextView) view.findViewById(R.id.loginHistoryComment);
        loginHistoryComment.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        loginHistoryComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);

        TextView loginHistoryCommentNexonNaver = (TextView) view.findViewById(R.id.loginHistoryCommentNexonNaver);
        loginHistoryCommentNexonNaver.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        loginHistoryCommentNexonNaver.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        // The extra notice is hidden only for the DNF channel. Any other channel shows it, and so
        // does a null channel, because equals is called on the literal.
        if ("DNF".equals(AuthTokens.channel)) {
            loginHistoryCommentNexonNaver.setVisibility(View.GONE);
        } else {
            loginHistoryCommentNexonNaver.setVisibility(View.VISIBLE);
        }

        listView = (ListView) view.findViewById(R.id.loginHistoryList);
        // ARGB color: alpha 0x99 over gray 0xBBBBBB, giving a semi-transparent divider one pixel
        // high.
        listView.setDivider(new ColorDrawable(0x99BBBBBB));
        listView.setDividerHeight(1);

        // The list and the empty text stay hidden until the callback decides which one applies.
        listView.setVisibility(View.GONE);

        emptyText = (TextView) view.findViewById(R.id.loginHistoryNone);
        emptyText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        emptyText.setVisibility(View.GONE);

        adapter = new LoginHistoryAdapter(this.activity, this.getFragmentManager());

        // Attach the adapter to a ListView
        listView.setAdapter(adapter);

        // Runs on every view creation, so returning to this screen reloads the history into a new
        // adapter.
        new LoginHistoryTask(activity, progressDialog, new LoginHistoryCallback(this)).execute();


        return view;
    }

}
