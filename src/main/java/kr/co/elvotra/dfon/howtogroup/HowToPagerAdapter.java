/*
 * Supplies the guide ViewPager with one page for each drawable id. instantiateItem inflates the
 * image layout, sets that position's image and adds the page to the container. destroyItem removes
 * the same object again, and isViewFromObject matches pages by identity. getCount is the array
 * length, so an empty array gives an empty pager.
 */
package kr.co.elvotra.dfon.howtogroup;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kr.co.elvotra.dfon.R;

public final class HowToPagerAdapter extends PagerAdapter {

    private final String className = getClass().getSimpleName();

    private U00_HowToUseLockActivity activity;

    private int[] imageIds;

    private LayoutInflater inflater;

    public HowToPagerAdapter(U00_HowToUseLockActivity activity, LayoutInflater inflater, int[] imageIds) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.inflater = inflater;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        RelativeLayout mlayout = (RelativeLayout) object;
        container.removeView(mlayout);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and then attached by hand with addView; the
        // returned view serves as both the page key and the page itself.
        View mlayout = inflater.inflate(R.layout.u01_howto_image, null, false);

        ImageView imageView = (ImageView) mlayout.findViewById(R.id.howToImage);
        imageView.setImageResource(imageIds[position]);

        container.addView(mlayout);

        return mlayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == (RelativeLayout) obj;
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

}
