package kr.co.callalin.toy.android.ui.baseplate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Shows the plate that NXPlateManager.showPlate passes as "plateInfo". Closing it reports a
 * success result to the plate listener through NXPlateManager.
 */
public class NXToyPlateActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout form = setContentForm();
		addJsonFields(form, getIntent().getStringExtra("plateInfo"));
		addButton(form, "닫기", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		NXPlateManager.getInstance(this).onPlateActionPerformedResult(this, new NXToyResult());
	}
}
