package com.callalin.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Nexon id and password form of NXNexonCom, on the session JSON given as "toySession". With mode
 * "getNpsn" it looks up the account's npsn, otherwise it logs in. Success returns RESULT_OK with
 * the result JSON under "result" and the session JSON under "toysession"; an error is shown and
 * the form stays open. Back cancels.
 */
public class NPLoginActivity extends NPActivity {

	private NXToySession session;
	private boolean getNpsnMode;
	private EditText idEdit;
	private EditText passwordEdit;
	private TextView messageView;
	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String toySession = getIntent().getStringExtra("toySession");
		session = NXStringUtil.isNotNull(toySession) ? NXJsonUtil.fromObject(toySession, NXToySession.class) : new NXToySession();
		getNpsnMode = "getNpsn".equals(getIntent().getStringExtra("mode"));

		LinearLayout form = setContentForm();
		idEdit = addEdit(form, "넥슨 ID", false);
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
		String id = idEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		NXToyRequest request;
		if (getNpsnMode) {
			NXToyGetNpsnRequest npsnRequest = (NXToyGetNpsnRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetNpsnWithNX, session);
			npsnRequest.set(id, password, NXToyAuthManager.LOGIN_TYPE_NEXON);
			request = npsnRequest;
		} else {
			NXToyLoginRequest loginRequest = (NXToyLoginRequest) NXToyRequestFactory.createRequest(
					NXToyRequestType.getTypeFromLoginType(NXToyAuthManager.LOGIN_TYPE_NEXON), session);
			// On success the request writes the login into session.
			loginRequest.set(id, password, NXToyAuthManager.LOGIN_TYPE_NEXON);
			request = loginRequest;
		}
		execForResult(request, loginButton, messageView, session);
	}
}
