/*
 * Shows a four-tab character detail screen in which every tab is a WebView page. onCreate parses
 * the forwarded character JSON and builds one URL per tab from a string resource plus the
 * character's server and number. Each page comes from createWebPage, and the pages go into a
 * ViewPager through CharacterPagerAdapter. Tab clicks move the pager, TabPageChangeListener reacts
 * to page changes, and the requested start tab is selected after a 100 ms delay. Every WebView is
 * recorded in webViews so that onDestroy can detach and destroy it.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.util.ArrayList;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.CharacterCardDataModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.webview.W02_DFWebAppInterface;

public class B234_CharacterInfoAllActivity extends BaseActivity implements View.OnClickListener {
    private final String tag = getClass().getSimpleName();
    private View decorView;
    private int systemUiFlags;
    /**
     * onCreate colours only tab1, and only when the requested start tab is 0.
     */
    TextView tab1, tab2, tab3, tab4;

    private String dataModelJson;

    /**
     * Each WebView that createWebPage creates is appended here; onDestroy walks the list to detach
     * and destroy every view and then clears it.
     */
    private final ArrayList<WebView> webViews = new ArrayList<WebView>();

    /**
     * Builds a configured WebView, registers it, starts loading the URL, and wraps it in a
     * full-size, centred LinearLayout that becomes one pager page.
     */
    private LinearLayout createWebPage(String url) {
        final WebView webView = new WebView(this);
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        webView.setLayoutParams(webViewParams);

        // A single-column layout together with overview mode and a wide viewport makes pages fit
        // the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be enabled for page scripts to reach the DnfApp interface added below.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // LOAD_NO_CACHE makes every load fetch the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A scale of 0 leaves the initial zoom to the WebView's default, which here is combined
        // with overview mode.
        webView.setInitialScale(0);
        webView.getSettings().setTextZoom(100);
        webView.requestFocus();
        webView.setFocusableInTouchMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOnKeyListener(new WebViewKeyListener(this, webView));
        webView.setWebViewClient(new CharacterInfoWebViewClient(this));

        /* 웹뷰 디버깅 허용*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        W02_DFWebAppInterface appInterface = new W02_DFWebAppInterface(this, webView);
        // Page JavaScript can reach W02_DFWebAppInterface under the name DnfApp.
        webView.addJavascriptInterface(appInterface, "DnfApp");
        // The view is registered before loading starts, so onDestroy reaches it even if the load
        // is still running.
        webViews.add(webView);

		/* 웹뷰 불러올 URL 설정 */
        webView.loadUrl(url);

        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);

        layout.addView(webView);
        return layout;
    }

    ViewPager pager;

    @Override
    public void onBackPressed() {
        // The result code 1700 is set before super.onBackPressed so that the caller receives it.
        setResult(1700);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Tabs map to page indices 0 to 3, and each jump scrolls smoothly.
        switch (v.getId()) {
            case R.id.characterInfoTab1:
                pager.setCurrentItem(0, true);
                break;
            case R.id.characterInfoTab2:
                pager.setCurrentItem(1, true);
                break;
            case R.id.characterInfoTab3:
                pager.setCurrentItem(2, true);
                break;
            case R.id.characterInfoTab4:
                pager.setCurrentItem(3, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b134_character_info_activity);
        getSupportActionBar().hide();

        decorView = getWindow().getDecorView();
        systemUiFlags = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 14) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= 16) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= 19) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;
        mTracker.setScreenName("캐릭터카드");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        customProgressDialog = new LoadingDialog(this);
        customProgressDialog.dismiss();

        // With no extra, the screen starts on tab 0.
        int viewNo = getIntent().getIntExtra("CHARACTER_VIEW_NO", 0);
        dataModelJson = getIntent().getStringExtra("CHARACTER_INFO_DATA_MODEL");

        Gson gson = new Gson();
        // Unlike the gate screen, this code uses the model without a null check, so a parseable
        // CHARACTER_INFO_DATA_MODEL extra is a precondition.
        final CharacterCardDataModel model = gson.fromJson(dataModelJson, CharacterCardDataModel.class);
        LinearLayout exit = (LinearLayout) findViewById(R.id.characterInfoActivityExit);
        // Two exit targets exist: the small layout uses BackButtonListener and the larger one uses
        // BackPressClickListener.
        exit.setOnClickListener(new BackButtonListener(this));
        RelativeLayout exitBig = (RelativeLayout) findViewById(R.id.characterInfoActivityExitBig);
        exitBig.setOnClickListener(new BackPressClickListener(this));

        pager = (ViewPager) findViewById(R.id.characterInfoPage);

        ArrayList<LinearLayout> pageList = new ArrayList<LinearLayout>();
        // For example, server "s1" and number "abc" give the suffix "?server=s1&no=abc", which is
        // appended to every tab URL.
        String addParam = "?server=" + model.getCharac_server() + "&no=" + model.getCharac_no();
        // Page order is equipment, avatar, creature and flag, matching tabs 1 to 4 and the gate
        // screen's menu indices 0 to 3.
        pageList.add(createWebPage(getResources().getString(R.string.CHARACTER_INFO_EQUIPMENT_V2) + addParam));
        pageList.add(createWebPage(getResources().getString(R.string.CHARACTER_INFO_AVATER) + addParam));
        pageList.add(createWebPage(getResources().getString(R.string.CHARACTER_INFO_CREATURE) + addParam));
        pageList.add(createWebPage(getResources().getString(R.string.CHARACTER_INFO_FLAG) + addParam));

        tab1 = (TextView) findViewById(R.id.characterInfoTab1);
        tab2 = (TextView) findViewById(R.id.characterInfoTab2);
        tab3 = (TextView) findViewById(R.id.characterInfoTab3);
        tab4 = (TextView) findViewById(R.id.characterInfoTab4);

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);

        tab1.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        tab1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);

        tab2.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        tab2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);

        tab3.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        tab3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);

        tab4.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        tab4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);

        if (viewNo == 0) {
            tab1.setTextColor(Color.WHITE);
            tab1.setBackgroundColor(ContextCompat.getColor(this, R.color.df2d488b));
        }

        CharacterPagerAdapter adapter = new CharacterPagerAdapter(pageList);
        pager.setAdapter(adapter);
        // Page selection is posted with a 100 ms delay through PageSelectRunnable, after the
        // adapter is set, rather than calling setCurrentItem here.
        pager.postDelayed(new PageSelectRunnable(this, viewNo), 100);
        pager.addOnPageChangeListener(new TabPageChangeListener(this));

        ImageView icon = (ImageView) findViewById(R.id.characterInfoIcon);
        // The job image path is converted to an absolute URL, and the placeholder shows until the
        // image loads.
        Glide.with(this).load(AppUtils.toAbsoluteUrl(model.getCharac_job_image())).centerCrop().placeholder(R.drawable.thum_chracter).crossFade().into(icon);

        TextView detailName = (TextView) findViewById(R.id.characterInfoDetail_Name);
        detailName.setText(model.getCharac_name());
        detailName.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        detailName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        TextView detailInfo = (TextView) findViewById(R.id.characterInfoDetail_Info);
        // This line uses single spaces around the bars, for example "Lv.90 | X | Y".
        detailInfo.setText("Lv." + model.getCharac_level() + " | " + model.getCharac_grow_type() + " | " + model.getCharac_server());
        detailInfo.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        detailInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

    }

    @Override
    protected void onDestroy() {
        // Each WebView is removed from its parent before destroy, and the list is cleared
        // afterwards so that no destroyed views stay referenced.
        for (WebView webView : webViews) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        webViews.clear();
        super.onDestroy();
        setResult(1700);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The immersive flags built in onCreate are reapplied on every focus gain.
        if (hasFocus) {
            decorView.setSystemUiVisibility(systemUiFlags);
        }
    }

}
