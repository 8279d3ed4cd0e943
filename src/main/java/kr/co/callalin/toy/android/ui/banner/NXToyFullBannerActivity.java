/*
 * Builds a button form from the banner list JSON in the intent, with one button per banner plus
 * "not today" and close buttons. Each banner button reports an image click. "Not today" stamps
 * every listed banner with today's date before dismissing. Close and Back only dismiss. All
 * lasting state lives in NXBannerManager, which onCreate fetches once and every listener shares.
 */
package kr.co.callalin.toy.android.ui.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

/**
 * Shows the banner list that NXBannerManager.showBanner passes as "NPGetBannerListResultSet", one
 * button per banner. A tap, "not today" and closing all go back through NXBannerManager, which
 * tells the app's listener.
 */
public class NXToyFullBannerActivity extends NPActivity {

	private NXBannerManager bannerManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before any button is built, because every click listener below calls it.
		bannerManager = NXBannerManager.getInstance(this);

		// Parsed once; the listeners capture this resultSet, so they act on exactly the banners
		// shown.
		final NXToyBannerListResult.ResultSet resultSet = NXJsonUtil.fromObject(
				getIntent().getStringExtra("NPGetBannerListResultSet"), NXToyBannerListResult.ResultSet.class);

		LinearLayout form = setContentForm();
		// Labels count from 1, so three banners give the buttons 배너 1, 배너 2 and 배너 3.
		for (int i = 0; i < resultSet.bannerList.size(); i++) {
			final NXToyBanner banner = resultSet.bannerList.get(i);
			addButton(form, "배너 " + (i + 1), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each listener captures its own banner, so the tap reports that banner and
					// not the last one in the loop.
					bannerManager.clickBanner(NXToyFullBannerActivity.this, banner, NXBannerManager.REQ_BANNER_CLICK_IMG);
				}
			});
		}
		addButton(form, "오늘 하루 보지 않기", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Computed once before the loop, so every banner gets the same day even if the
				// loop runs past midnight.
				String today = NXDateUtil.getCurrentTimeFormat("yyyyMMdd");
				for (NXToyBanner banner : resultSet.bannerList) {
					bannerManager.setNotShowDateForBanner(banner.sn, today);
				}
				// Dismissal comes after the loop, so every banner is stamped before the screen
				// closes.
				bannerManager.dismissBannerActivity(NXToyFullBannerActivity.this);
			}
		});
		addButton(form, "닫기", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bannerManager.dismissBannerActivity(NXToyFullBannerActivity.this);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back goes through the manager like the close button, not a plain finish, so both ways of
		// leaving end the same way.
		bannerManager.dismissBannerActivity(this);
	}
}
