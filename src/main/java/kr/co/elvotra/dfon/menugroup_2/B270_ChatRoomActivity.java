/*
 * Runs a chat room for the room that the repository returns for the "roomId" extra, and stores
 * that room's code in a static field. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, listens for the action equal to this class's name. loadMessages hands
 * message loading to AppUtils.requestList with a MessageLoadCallback. onClick validates the input,
 * builds a Message from the room's character data and sends it with MessageSendTask. The sending
 * flag blocks repeat taps; it is set here and cleared outside this file.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.message.MessageSendTask;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.message.data.Message;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.message.type.MessageType;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public class B270_ChatRoomActivity extends BaseActivity implements View.OnClickListener {

	private final String tag = getClass().getSimpleName();
	
	/**
	 * Static, so other code can read which room is open without an instance; each opened room
	 * overwrites it, and this class never clears it.
	 */
	public static String currentRoomCode;

	ListView messageList;
	Room room;

	EditText inputText;
	ChatMessageAdapter messageAdapter;
	ChatRepository chatRepository;

	boolean sending = false;
	long lastSync = 0;
	
	private BroadcastReceiver messageReceiver = new NewMessageReceiver(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b280_chat_activity);
		getSupportActionBar().hide();
		chatRepository = ((DfonApplication) this.getApplication()).messageService;
		mTracker = ((DfonApplication) this.getApplication()).tracker;
		mTracker.setScreenName("던파톡_채팅");
		mTracker.send(new ScreenViewBuilder().build());
		// The result is set to OK at the start, so the caller gets RESULT_OK however the screen
		// closes.
		setResult(Activity.RESULT_OK);

		customProgressDialog = new LoadingDialog(this);
		customProgressDialog.dismiss();

		// 브로드 캐스트 등록
 
		LocalBroadcastManager.getInstance(this).registerReceiver
				(messageReceiver, new IntentFilter(B270_ChatRoomActivity.class.getName()));
		
		// The id defaults to 0 when the extra is missing, and the returned room is used at once,
		// so the lookup must return a room or getRoomCode throws.
		long roomId = getIntent().getLongExtra("roomId", 0l);
		room = chatRepository.getRoomById(roomId);
		currentRoomCode = room.getRoomCode(); 
		
		TextView tv_title = (TextView) findViewById(R.id.chatAcivityTitle);
		tv_title.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
		tv_title.setText(room.getGuestName());

		View view_close = (LinearLayout) findViewById(R.id.chatActivityExitLayout);
		view_close.setOnClickListener(new ChatRoomCloseClickListener(this));

		ImageView iv_close = (ImageView) findViewById(R.id.chatActivityExit);
		iv_close.setOnClickListener(new ChatRoomFinishClickListener(this));

		messageList = (ListView) findViewById(R.id.chatAcivityList);
		messageList.setDividerHeight(0);

		messageAdapter = new ChatMessageAdapter(this);
		messageList.setAdapter(messageAdapter);

		inputText = (EditText) findViewById(R.id.chatInputText);
		inputText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		inputText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

		Button sendBtn = (Button) findViewById(R.id.chatSendBtn);
		sendBtn.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		sendBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
		sendBtn.setOnClickListener(this);

		// The first load asks for all message types with clear set, so the list starts from an
		// empty adapter.
		loadMessages(MessageType.ALL, true);
		

		// 키보드를 강제로 띄운다
		showKeyBoard(inputText);
		inputText.setFocusable(true);
		inputText.setFocusableInTouchMode(true);

	}

	protected void onDestroy() {
		// 브로드 캐스트 해제

		LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);

		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
		// The keyboard is hidden on pause only when some view has focus, since the window token
		// comes from that view.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	public final void loadMessages(MessageType type, boolean clear) {
		// The type goes to the callback, and the clear flag is passed through unchanged.
		AppUtils.requestList(this, chatRepository, null, clear, new MessageLoadCallback(this, type));
	}
 
	
	public void onClick(View view) {
		// Taps are ignored while a send is in progress. The flag is set only after validation
		// passes, so a rejected message does not block the next try.
		if (sending) {
			return;
		}  
	 	
		String message = inputText.getText().toString();
		// The blank check uses trimmed text, but the length limit and the sent content use the
		// untrimmed text; for example, 256 characters are rejected even if some are spaces.
		if (StringUtils.isNotEmpty(message.trim())) {
			
			if (message.length() <= 255) { 
				sending = true; 
				
				switch (view.getId()) {
				case R.id.chatSendBtn:
					Message newMessage = new Message();
					newMessage.setRoomId(room.getId()); 		// 채팅방 아이디
					newMessage.setRoomCode(room.getRoomCode());	// 채팅방 코드
					newMessage.setStatus(MessageType.SEND); 	// 메세지 상태 "내 글" 이라는 뜻이다.
					
					newMessage.setCharacNo(room.getCharacNo());			// 캐릭터 고유번호
					newMessage.setCharacName(room.getCharacName());		// 캐릭터 명
					newMessage.setCharacServer(room.getServer());		// 캐릭터 서버
					newMessage.setCharacJobImage(room.getCharacJobImage());	// 캐릭터 직업 이미지
					
					newMessage.setMessage(message); 								// 메세지 내용
					newMessage.setTime(System.currentTimeMillis()); 				// 메세지 발송 시간
					new MessageSendTask(this, 
							newMessage, 
							new SendMessageCallback(this, newMessage)).execute();
					break; 
				}
			} else {
				setToastMessge("대화 메시지는 255자까지 작성할 수 있습니다");
			}
		} else {
			setToastMessge("메세지를 입력해 주세요.");
		}
	}
	
}
