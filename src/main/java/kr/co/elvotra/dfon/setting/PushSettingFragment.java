/*
 * Builds the push notification settings screen: it sets the title, reports a screen view to
 * analytics, attaches a PushSettingAdapter to the list and fills it from flags stored in the
 * default shared preferences. The notice and event rows are always added. The game and chat rows
 * are added only when the activity has user info, so positions 2 and 3 exist only in that case.
 */
package kr.co.elvotra.dfon.setting;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.SettingTitleModel;

public final class PushSettingFragment extends Fragment {
	private final String className = this.getClass().getSimpleName();
	private B00_DFMainActivity activity;
	PushSettingAdapter adapter;

    /**
     * The order sets the row positions that PushClickListener switches on.
     */
    private static final String[] titles = new String[] {
        "공지 및 점검 안내",
        "이벤트",
        "게임 접속",
        "던파톡"
    };
    
    /**
     * Only the exact text ON counts, so null, the OFF default for a missing key, or any other
     * spelling reads as off.
     */
    private static boolean isOn(String state) {
        return "ON".equals(state);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rvResult = inflater.inflate(R.layout.s20_setting_puch_fragment, container, false);

		activity = (B00_DFMainActivity) getActivity();
		activity.appTitleText.setText("푸시 알림");
		// The screen name sent is the title text set just above.
		activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
		activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		ListView pushList = (ListView) rvResult.findViewById(R.id.pushList);
		pushList.setDivider(new ColorDrawable(0x99BBBBBB));
		pushList.setDividerHeight(1);
		getFragmentManager();
		adapter = new PushSettingAdapter(activity);
		pushList.setAdapter(adapter);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		
		// Keys missing from preferences start as OFF here.
		final String notice = prefs.getString("/topics/notice", "OFF");
		final String event = prefs.getString("/topics/event", "OFF");

		final String game_start = prefs.getString("/push/game_start", "OFF");
		final String chat = prefs.getString("/push/new_message", "OFF");

		
		SettingTitleModel notice_item = new SettingTitleModel();
		notice_item.setTitle(titles[0]);
		notice_item.setNowSelect(isOn(notice));
		adapter.addItem(notice_item);

		SettingTitleModel event_item = new SettingTitleModel();
		event_item.setTitle(titles[1]);
		event_item.setNowSelect(isOn(event));
		adapter.addItem(event_item);

		// Without user info the list stops after two rows.
		if(activity.userInfoDatamodel != null){
			SettingTitleModel game_start_item = new SettingTitleModel();
			game_start_item.setTitle(titles[2]);
			game_start_item.setNowSelect(isOn(game_start));
			adapter.addItem(game_start_item);

			SettingTitleModel chat_item = new SettingTitleModel();
			chat_item.setTitle(titles[3]);
			chat_item.setNowSelect(isOn(chat));
			adapter.addItem(chat_item);
		}
		
		return rvResult;
	}
}
