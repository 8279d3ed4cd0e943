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
import kr.co.callalin.toy.api.request.NXToyGetNexonSNRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Asks for a Nexon id and password and looks up the account's NexonSN, on the session JSON given
 * as "toySession". Success returns RESULT_OK with the NXToyNexonSNResult JSON under "result" and
 * the session JSON under "toysession"; an error is shown and the form stays open. Back cancels.
 */
public class NPGetNexonSNActivity extends NPActivity {

	private NXToySession session;
	private EditText idEdit;
	private EditText passwordEdit;
	private TextView messageView;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String toySession = getIntent().getStringExtra("toySession");
		session = NXStringUtil.isNotNull(toySession) ? NXJsonUtil.fromObject(toySession, NXToySession.class) : new NXToySession();

		LinearLayout form = setContentForm();
		idEdit = addEdit(form, "넥슨 ID", false);
		passwordEdit = addEdit(form, "비밀번호", true);
		messageView = addText(form, "");
		sendButton = addButton(form, "확인", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getNexonSN();
			}
		});
	}

	private void getNexonSN() {
		NXToyGetNexonSNRequest request = (NXToyGetNexonSNRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetNexonSN, session);
		request.set(idEdit.getText().toString(), passwordEdit.getText().toString());
		execForResult(request, sendButton, messageView, session);
	}
}
