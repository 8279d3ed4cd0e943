package kr.co.callalin.toy.android.ui.baseplate;

import android.os.Bundle;
import android.widget.LinearLayout;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.session.NXToySession;

/**
 * "My account" screen of NXPlateManager.showMyAccount: the login type it passes as
 * "loginTypeCode" and the logged-in account of the stored session, under the caller's "title".
 */
public class NXToyUserInfoActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NXToySession session = NXToySessionManager.getInstance(this).getSession();

		LinearLayout form = setContentForm();
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			addText(form, title);
		}
		addText(form, "loginType: " + getIntent().getIntExtra("loginTypeCode", -1));
		addText(form, "npsn: " + session.getNpsn());
		if (session.getAccountId() != null) {
			addText(form, "id: " + session.getAccountId());
		}
	}
}
