/*
 * Shows a landing image that Glide loads from the "linkUrl" extra, with two buttons that each log
 * an analytics event and close the screen. The second button also saves the current time and the
 * time one day later in the default shared preferences before closing. Result code 1500 is set
 * before either button can be pressed, so the caller receives it however the screen is closed.
 */
package kr.co.elvotra.dfon.webview;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.util.LoadingDialog;

public class W30_LanddingActivity extends BaseActivity {

    private final String LOG_TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customProgressDialog = new LoadingDialog(this);
        customProgressDialog.dismiss();
        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;
        // The screen view is sent once per creation, before the layout is set.
        mTracker.setScreenName("랜딩");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        this.setContentView(R.layout.w03_df_ladding_view_activity);

        getSupportActionBar().hide();

        this.setResult(1500);
        String url = this.getIntent().getStringExtra("linkUrl");
        this.getIntent().getStringExtra("title");

        // 닫기
        Button laddingExit = (Button) findViewById(R.id.laddingExit);
        laddingExit.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        laddingExit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5F);
        laddingExit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 이벤트 태그 포스트
                mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("랜딩")
                    .setAction("닫기")
                    .build());
                finish();
            }
        });

        // 오늘하루 보지 않기
        Button laddingTodayExit = (Button) findViewById(R.id.laddingTodayExit);
        laddingTodayExit.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        laddingTodayExit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5F);
        laddingTodayExit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 이벤트 태그 포스트
                mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("랜딩")
                    .setAction("오늘하루 보기 않기")
                    .build());

                SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
                Editor editor = preferences.edit();
                long start_time = System.currentTimeMillis();
                editor.putLong("LANDDING_START_TIME_KEY", start_time);
                // 86400000 ms is 24 x 60 x 60 x 1000, which is one day. A start of 1,000 ms stores
                // an end of 86,401,000 ms.
                editor.putLong("LANDDING_END_TIME_KEY", start_time + 86400000L);
                // commit writes synchronously, so both values are stored before finish runs.
                editor.commit();
                finish();
            }
        });

        ImageView img = (ImageView) findViewById(R.id.laddingImg);
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(url).into(img);
    }
}
