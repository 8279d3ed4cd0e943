/*
 * Lets the user pick one of their own characters for chat, filtered by server. onCreate reads the
 * "charac_server" extra, sets up the character list, and starts CharacterServerSearchTask with a
 * ServerListCallback. setupServerSpinner fills the server spinner from serverNames and selects the
 * server saved under MY_CHARACTER_SERVER, or the character's server when none is saved. It
 * therefore needs serverNames to be filled before it is called.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.account.CharacterServerSearchTask;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterResultAdapter;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public class B280_ChatSelectMyCharacterActivity extends BaseActivity {

	 
	CharacterResultAdapter characterAdapter;
	String characterServer, lastServer;
	ListView characterList;

	/**
	 * Stays null until it is assigned elsewhere; setupServerSpinner passes it straight to the
	 * adapter and to the index lookup.
	 */
	String[] serverNames = null;

	/**
	 * A static helper that takes the activity as an argument. The spinner's position comes from
	 * AppUtils.indexOf applied to the chosen server name.
	 */
	static void setupServerSpinner(B280_ChatSelectMyCharacterActivity activity) {
		Spinner serverSpinner = (Spinner) activity.findViewById(R.id.chatSelectServerSelect);
		serverSpinner.setOnItemSelectedListener(new ServerSelectListener2(activity));
		ArrayAdapter<String> serverAdapter = new ServerSpinnerAdapter2(activity, activity, activity.serverNames);
		serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		serverSpinner.setAdapter(serverAdapter);
		// 저장된 서버가 없으면 캐릭터 서버를 선택한다
		String savedServer = AppUtils.getPreferenceString((Activity) activity, "MY_CHARACTER_SERVER");
		// An empty saved value counts as not saved, so the server from the intent extra is used
		// instead.
		String server = StringUtils.isEmpty(savedServer) ? activity.characterServer : savedServer;
		serverSpinner.setSelection(AppUtils.indexOf(activity.serverNames, server));
	}

	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	private AdapterView.OnItemClickListener characterClickListener = new CharacterClickListener(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b270_chat_select_my_character_activity);
		getSupportActionBar().hide();
		// The result is set to OK at the start, so the caller gets RESULT_OK however the screen
		// closes.
		setResult(Activity.RESULT_OK);
		customProgressDialog = new LoadingDialog(this);
		customProgressDialog.dismiss();
		privateMessageService = ((DfonApplication) this.getApplication()).messageService;
		mTracker = ((DfonApplication) this.getApplication()).tracker;
		mTracker.setScreenName("던파톡_내캐릭터");
		mTracker.send(new ScreenViewBuilder().build());
		
		
		// May be null when the extra is absent, and it is used only as the fallback server in
		// setupServerSpinner.
		characterServer = getIntent().getStringExtra("charac_server");


		TextView tv_title = (TextView) findViewById(R.id.chatSelectTitle);
		tv_title.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

		ImageView iv_close = (ImageView) findViewById(R.id.chatSelectActivityExit);
		iv_close.setOnClickListener(new ChatCharacterCloseListener(this));

	
		characterList = (ListView) findViewById(R.id.chatCharacterMyList);
		characterList.setDivider(new ColorDrawable(0x99BBBBBB));
		characterList.setDividerHeight(1);
		characterList.setOnItemClickListener(characterClickListener);
		
		characterAdapter = new CharacterResultAdapter(this);
		characterList.setAdapter(characterAdapter); 
		
		// The server list request is started with an empty string argument, and its callback
		// receives this activity.
		new CharacterServerSearchTask(this, 
				customProgressDialog, 
				new ServerListCallback(this)).execute("");
		 
	}
	
	public void onStart() {
		super.onStart();
		
	}
	
	

}
