/*
 * Shows the user's chat rooms and lets them add a chat partner. Each resume rebuilds the room
 * adapter and requests the room list, and the callbacks that fill the adapter also reset the
 * shared loading flag. While the view exists, a local broadcast receiver marks rooms with new
 * messages or fetches rooms not yet listed. Adding a partner either searches with a saved or
 * profile character through CharacterSaveCallback, or opens the character selection screen, whose
 * result triggers a delayed refresh.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.net.account.CharacterSearchTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

/**
 * 챗 메인
 */
public class ChatFragment extends Fragment {
    private final String className = this.getClass().getSimpleName();
    private View rootView;
    /**
     * Created once per fragment, so the same receiver is registered in onCreateView and
     * unregistered in onDestroyView each time the view is rebuilt.
     */
    private BroadcastReceiver receiver;
    private AdapterView.OnItemClickListener itemClickListener;

    B00_DFMainActivity mainActivity;

    /** 채팅 목록 없음 */
    LinearLayout emptyLayout;

    ListView chatListView;
    ImageButton addButton;
    ChatRoomAdapter chatAdapter;

    /**
     * True while a room list load is in progress. RoomFetchCallback does not add pushed rooms
     * while it is set.
     */
    boolean loading = false;

    public ChatFragment() {
        this.receiver = new ChatMessageReceiver(this);
        this.itemClickListener = new RoomItemClickListener(this);
	}

	/**
	 * 대화방 화면으로 이동
	 */
	void openChatRoom(long roomId) {
		Intent intent = new Intent(mainActivity.getApplicationContext(), B270_ChatRoomActivity.class);
		intent.putExtra("roomId", roomId);
		startActivity(intent);
	}

	/**
	 * 대화상대 추가하기
	 */
	void addChatPartner() {
		mainActivity.mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(mainActivity.appTitleText.getText().toString())
				.setAction("대화상대추가")
				.build());

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity);
		// Character and server saved by CharacterSaveCallback; either one may be absent.
		String onCharacter = prefs.getString("MY_CHARACTER_ON", null);
		String onServer = prefs.getString("MY_CHARACTER_SERVER", null);

		// If either value is missing, both are taken from the user's profile and the saved pair is
		// cleared. For example, a saved character with no saved server is dropped and the profile
		// pair is used.
		if (!StringUtils.isNotEmpty(onCharacter) || !StringUtils.isNotEmpty(onServer)) {
			onCharacter = mainActivity.userInfoDatamodel.getCharac_no();
			onServer = mainActivity.userInfoDatamodel.getCharac_server();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("MY_CHARACTER_ON", null);
			editor.putString("MY_CHARACTER_SERVER", null);
			editor.commit();
		}

		// Only a complete pair, whether saved or from the profile, is searched. Otherwise the user
		// must pick a character.
		if (StringUtils.isNotEmpty(onCharacter) && StringUtils.isNotEmpty(onServer)) {
			CharacterSearchTask characterSearchTask = new CharacterSearchTask(
					mainActivity, mainActivity.customProgressDialog,
					new CharacterSaveCallback(this, onCharacter, onServer));
			characterSearchTask.execute(new String[] { onServer });
		}
		else {
			/**
			 * 대상 캐릭터 선택페이지로 진입
			 */
			Intent intent = new Intent(mainActivity, B280_ChatSelectMyCharacterActivity.class);
			intent.putExtra("charac_server", mainActivity.userInfoDatamodel.getCharac_server());
			// Request code 1300 is matched in onActivityResult.
			startActivityForResult(intent, 1300);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Only request 1300 with result code 1301 refreshes, and any other result leaves the list
        // unchanged. The refresh is posted 200 ms later on a Handler for the current thread.
        if (requestCode == 1300 && resultCode == 1301) {
            new Handler().postDelayed(new RoomListRefresher(this), 200L);
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.b260_chat_fragment, container, false);

		/***
		 * MainActivity title 변경
		 */
		mainActivity = (B00_DFMainActivity) getActivity();
		mainActivity.appTitleText.setText(getResources().getString(R.string.MenuTitle2_6));

		/**
		 * 구글 애널리틱스 트래킹할 페이지 셋팅
		 */
		mainActivity.mTracker.setScreenName(mainActivity.appTitleText.getText().toString());
		mainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	    // The action is this class's full name, so a sender must use that action to reach the
	    // receiver.
	    LocalBroadcastManager.getInstance(mainActivity).registerReceiver(
	    		receiver, new IntentFilter(ChatFragment.class.getName()));

		emptyLayout = (LinearLayout) rootView.findViewById(R.id.chatNullLayout);
		// Stays hidden until RoomListCallback finds no rooms.
		emptyLayout.setVisibility(View.GONE);

		// 컨텐츠 명 font size 적용
		TextView contentsName = (TextView) rootView.findViewById(R.id.chat_comment_1);
        contentsName.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        contentsName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);

        contentsName = (TextView) rootView.findViewById(R.id.chat_comment_3);
        contentsName.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        contentsName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);

        addButton = (ImageButton) rootView.findViewById(R.id.chatAddBtn);
        addButton.setOnClickListener(new ChatAddClickListener(this));

        chatListView = (ListView) rootView.findViewById(R.id.chatList);
        chatListView.setDividerHeight(0);
        chatListView.setOnItemClickListener(itemClickListener);

		return rootView;
	}

	@Override
	public void onDestroyView() {

		// Pairs with the registration in onCreateView, so broadcasts stop once the view is gone.
		LocalBroadcastManager.getInstance(mainActivity).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so the list is rebuilt after returning from a
		// chat room or another screen.
		refreshRooms(this);
	}

	static void refreshRooms(ChatFragment fragment) {
        // Each refresh builds a new adapter and reloads the rooms. loading is reset so pushed rooms
        // are accepted until the list request returns.
        fragment.loading = false;
        fragment.chatAdapter = new ChatRoomAdapter(fragment.mainActivity, fragment);
        fragment.chatListView.setAdapter(fragment.chatAdapter);

		// RoomListCallback receives the result and goes on to load the locally stored rooms into
		// the new adapter.
		AppUtils.requestList(
				fragment.mainActivity, fragment.mainActivity.privateMessageService, fragment.mainActivity.customProgressDialog,
                true, new RoomListCallback(fragment));
	}
}
