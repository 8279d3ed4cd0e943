package kr.co.callalin.toy.android.ui.baseplate;

import android.os.Bundle;
import android.widget.LinearLayout;

import kr.co.callalin.mdev.android.activity.NPActivity;

/**
 * Shows the terms that NXPlateManager.showTermsList passes as "termsList", under the caller's
 * "title".
 */
public class NXToyTermsListActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout form = setContentForm();
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			addText(form, title);
		}
		addJsonFields(form, getIntent().getStringExtra("termsList"));
	}
}
