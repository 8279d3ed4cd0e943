package kr.co.callalin.toy.android.ui.baseplate;

import android.os.Bundle;

import kr.co.callalin.mdev.android.activity.NPActivity;

/**
 * Shows the game info that NXPlateManager.showGameInfo passes as "gameInfo" (title, phone,
 * company and rating).
 */
public class NXToyGameInfoActivity extends NPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addJsonFields(setContentForm(), getIntent().getStringExtra("gameInfo"));
	}
}
