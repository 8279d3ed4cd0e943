/*
 * Shows the usage guide for the lock feature as swipeable images with a dot indicator. onCreate
 * builds the screen, takes the message service and analytics tracker from the application object,
 * and reports a screen view. It then wires up the close area, the pager and its indicator. Leaving
 * by Back and leaving by the close area both go through onBackPressed, which sets result code 300
 * before finishing.
 */
package kr.co.elvotra.dfon.howtogroup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.viewpagerindicator.CirclePageIndicator;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;

public class U00_HowToUseLockActivity extends BaseActivity {

    private final String className = getClass().getSimpleName();

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive 300.
        setResult(300);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.u00_howto_activity);

        getSupportActionBar().hide();

        privateMessageService = ((DfonApplication)getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;
        mTracker.setScreenName("간편잠금_사용방법");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        TextView howtoTitle = (TextView) findViewById(R.id.howtoTitle);
        howtoTitle.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        howtoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

        LinearLayout closeLayout = (LinearLayout) findViewById(R.id.howtoActivityExit);
        closeLayout.setOnClickListener(new ExitClickListener(this));

        ViewPager pager = (ViewPager) findViewById(R.id.howToPage);
        LayoutInflater inflater = getLayoutInflater();

        // Five guide images, shown left to right in this order; the indicator draws one dot for
        // each entry.
        int[] imageArry = {
                R.drawable.guide00, R.drawable.guide01, R.drawable.guide02, R.drawable.guide03, R.drawable.guide05
        };

        HowToPagerAdapter adapter = new HowToPagerAdapter(this, inflater, imageArry);
        pager.setAdapter(adapter);

        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.howToPageIndicator);
        mIndicator.setViewPager(pager);
        // With snap on, the indicator dot jumps once a page settles instead of following the
        // swipe.
        mIndicator.setSnap(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        setResult(300);
    }

}
