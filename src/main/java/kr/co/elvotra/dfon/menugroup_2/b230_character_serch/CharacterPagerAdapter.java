/*
 * Feeds a ViewPager from a list of pages built beforehand. Pages are attached to the container
 * when the pager needs them and detached when it drops them, and none are ever created here. The
 * adapter keeps the caller's list itself, so getCount follows later changes to it.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 뷰페이저를 위한 Adapter
 */
public final class CharacterPagerAdapter extends PagerAdapter {
	private final String tag = this.getClass().getSimpleName();
	private ArrayList<LinearLayout> pages;

	public CharacterPagerAdapter(ArrayList<LinearLayout> pages) {
		this.pages = pages;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((LinearLayout)object);
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		LinearLayout page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The object returned by instantiateItem is the page itself, so an identity comparison is
		// enough.
		return view == (LinearLayout)object;
	}

	@Override
	public final Parcelable saveState() {
		return super.saveState();
	}
}
