package kr.co.callalin.toy.android.ui.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

/**
 * Exit screen of NXBannerManager.showEndingBanner: the stored ending banner ("endingBanner", may
 * be empty) with its image and link, then quit or stay. Every choice goes back through
 * NXBannerManager, which tells the app's listener.
 */
public class NXToyEndingBannerActivity extends NPActivity {

	private NXBannerManager bannerManager;
	private NXToyBanner banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bannerManager = NXBannerManager.getInstance(this);
		banner = NXJsonUtil.fromObject(getIntent().getStringExtra("endingBanner"), NXToyBanner.class);

		LinearLayout form = setContentForm();
		if (banner != null) {
			addButton(form, "배너", new ClickListener(NXBannerManager.REQ_ENDINGBANNER_CLICK_IMG));
			addButton(form, "자세히 보기", new ClickListener(NXBannerManager.REQ_ENDINGBANNER_CLICK_BTN));
		}
		addButton(form, "종료", new ClickListener(NXBannerManager.REQ_ENDINGBANNER_CLICK_END));
		addButton(form, "취소", new ClickListener(NXBannerManager.REQ_ENDINGBANNER_DISMISS));
	}

	@Override
	public void onBackPressed() {
		choose(NXBannerManager.REQ_ENDINGBANNER_DISMISS);
	}

	private void choose(int which) {
		bannerManager.clickEndingBanner(this, banner, which);
		// Quitting and staying both close this screen; the listener decides what follows.
		if (which == NXBannerManager.REQ_ENDINGBANNER_CLICK_END || which == NXBannerManager.REQ_ENDINGBANNER_DISMISS) {
			finish();
		}
	}

	private class ClickListener implements View.OnClickListener {
		final int which;

		ClickListener(int which) {
			this.which = which;
		}

		@Override
		public void onClick(View v) {
			choose(which);
		}
	}
}
