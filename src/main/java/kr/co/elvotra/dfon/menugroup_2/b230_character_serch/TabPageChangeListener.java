/*
 * Keeps the four tab labels in step with the character info pager. On each page change every tab
 * is reset to the df737a80 text colour on a transparent background. Then the tab matching the new
 * page is drawn in white on the df2d488b colour.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import kr.co.elvotra.dfon.R;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final B234_CharacterInfoAllActivity activity;

	TabPageChangeListener(B234_CharacterInfoAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Resetting all tabs first means the previous page never has to be tracked; only the
		// selected one is restyled afterwards.
		activity.tab1.setTextColor(ContextCompat.getColor(activity, R.color.df737a80));
		activity.tab2.setTextColor(ContextCompat.getColor(activity, R.color.df737a80));
		activity.tab3.setTextColor(ContextCompat.getColor(activity, R.color.df737a80));
		activity.tab4.setTextColor(ContextCompat.getColor(activity, R.color.df737a80));

		activity.tab1.setBackgroundColor(Color.TRANSPARENT);
		activity.tab2.setBackgroundColor(Color.TRANSPARENT);
		activity.tab3.setBackgroundColor(Color.TRANSPARENT);
		activity.tab4.setBackgroundColor(Color.TRANSPARENT);

		// Pages 0 to 3 map to tab1 to tab4; for example, selecting page 2 highlights tab3. Any
		// other position leaves every tab in the reset state.
		switch(position) {
			case 0:
				activity.tab1.setTextColor(Color.WHITE);
				activity.tab1.setBackgroundColor(ContextCompat.getColor(activity, R.color.df2d488b));
				break;
			case 1:
				activity.tab2.setTextColor(Color.WHITE);
				activity.tab2.setBackgroundColor(ContextCompat.getColor(activity, R.color.df2d488b));
				break;
			case 2:
				activity.tab3.setTextColor(Color.WHITE);
				activity.tab3.setBackgroundColor(ContextCompat.getColor(activity, R.color.df2d488b));
				break;
			case 3:
				activity.tab4.setTextColor(Color.WHITE);
				activity.tab4.setBackgroundColor(ContextCompat.getColor(activity, R.color.df2d488b));
				break;
		}
	}
}
