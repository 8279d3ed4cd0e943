package kr.co.callalin.android.sns.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.callalin.android.sns.manager.NXEmailManager;
import kr.co.callalin.android.sns.manager.NXOneIdManager;
import kr.co.callalin.android.sns.manager.NXToyEmailAdapter;
import kr.co.callalin.android.sns.manager.NXToyEmailListener;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Email and password form of NXEmail (loginType 4, the Toy API's email accounts) and NXOneId
 * (loginType 6, OneID), on the session JSON given as "toySession". It checks whether the email is
 * registered, then signs in or signs up; with mode "getNpsn" it only looks up the account's npsn.
 * Success returns RESULT_OK with the Toy result JSON under "result" and the session JSON under
 * "toysession"; an error is shown and the form stays open. Back cancels.
 */
public class NPEmailLoginCheckActivity extends NPActivity {

	private NXToySession session;
	private NXToyEmailAdapter emailAdapter;
	private boolean getNpsnMode;
	private EditText emailEdit;
	private EditText passwordEdit;
	private TextView messageView;
	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String toySession = getIntent().getStringExtra("toySession");
		session = NXStringUtil.isNotNull(toySession) ? NXJsonUtil.fromObject(toySession, NXToySession.class) : new NXToySession();
		emailAdapter = getIntent().getIntExtra("loginType", 4) == 6 ? new NXOneIdManager(this) : new NXEmailManager(this);
		// The login requests write the new login into this session object.
		emailAdapter.setToySession(session);
		getNpsnMode = "getNpsn".equals(getIntent().getStringExtra("mode"));

		LinearLayout form = setContentForm();
		emailEdit = addEdit(form, "이메일", false);
		passwordEdit = addEdit(form, "비밀번호", true);
		messageView = addText(form, "");
		loginButton = addButton(form, "로그인", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		final String email = emailEdit.getText().toString();
		final String password = passwordEdit.getText().toString();
		loginButton.setEnabled(false);
		messageView.setText("");

		if (getNpsnMode) {
			emailAdapter.queryNpsn(email, password, new Bundle(), new ResultListener());
			return;
		}
		emailAdapter.checkAccountRegistered(email, new Bundle(), new NXToyEmailListener() {
			@Override
			public void onComplete(int code, String message, Bundle data) {
				if (code != 0) {
					new ResultListener().onComplete(code, message, data);
				} else if (data.getBoolean("key_account_registered")) {
					emailAdapter.signIn(email, password, new Bundle(), new ResultListener());
				} else {
					emailAdapter.signUp(email, password, new Bundle(), new ResultListener());
				}
			}
		});
	}

	/**
	 * Ends the screen on success, otherwise shows the error. The adapters may answer on any thread.
	 */
	private class ResultListener implements NXToyEmailListener {
		@Override
		public void onComplete(final int code, final String message, final Bundle data) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					finishWithResult(loginButton, messageView, code, message, data.getString("key_result_data"), session);
				}
			});
		}
	}
}
