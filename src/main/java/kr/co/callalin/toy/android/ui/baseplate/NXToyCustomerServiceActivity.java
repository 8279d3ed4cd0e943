package kr.co.callalin.toy.android.ui.baseplate;

import android.os.Bundle;

import kr.co.callalin.mdev.android.activity.NPActivity;

/**
 * Shows the customer service info that NXPlateManager.showCustomerService passes as
 * "customerService" (title, phone, company, rating and items).
 */
public class NXToyCustomerServiceActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addJsonFields(setContentForm(), getIntent().getStringExtra("customerService"));
	}
}
