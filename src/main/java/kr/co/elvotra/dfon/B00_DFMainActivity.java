/*
 * Runs the app's main screen: a navigation drawer plus one content container
 * (content_drawer_layout) into which the home screen, menu fragments and web-view fragments are
 * swapped. Internal URLs go through openFragment, openFragmentWithList or openWebView, which push
 * a W00_DFWebViewFragment onto the back stack and switch the title bar to arrow mode;
 * onBackPressed undoes this step by step. External URLs leave through an ACTION_VIEW intent.
 * refreshLoginState resets the drawer header to its logged-out layout and, in portrait, starts
 * AccountInfoTask and rebuilds the home fragment. Results from other activities come back through
 * onActivityResult, keyed by request code, and several static fields hold state that other classes
 * read through the class.
 */
package kr.co.elvotra.dfon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.board.EventFragment;
import kr.co.elvotra.dfon.board.NoticeFragment;
import kr.co.elvotra.dfon.board.UpdateFragment;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.fragment.HomeFragment;
import kr.co.elvotra.dfon.fragment.MyCharacterSearchFragment;
import kr.co.elvotra.dfon.media.OstFragment;
import kr.co.elvotra.dfon.media.VideoBoardFragment;
import kr.co.elvotra.dfon.menugroup_2.AuctionSearchFragment;
import kr.co.elvotra.dfon.menugroup_2.ChatFragment;
import kr.co.elvotra.dfon.menugroup_2.MyAuctionFragment;
import kr.co.elvotra.dfon.menugroup_2.b230_character_serch.CharacterSearchFragment;
import kr.co.elvotra.dfon.model.BoardModels;
import kr.co.elvotra.dfon.model.HomeContentsModel;
import kr.co.elvotra.dfon.model.LoginHistoryModel;
import kr.co.elvotra.dfon.net.account.AccountInfoTask;
import kr.co.elvotra.dfon.net.account.AccountLockStatusTask;
import kr.co.elvotra.dfon.support.CouponFragment;
import kr.co.elvotra.dfon.support.ManToManFragment;
import kr.co.elvotra.dfon.today.CartoonFragment;
import kr.co.elvotra.dfon.today.MagazineFragment;
import kr.co.elvotra.dfon.today.TodayDfFragment;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.CustomTypefaceSpan;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.LoginRequiredDialog;
import kr.co.elvotra.dfon.webview.W00_DFWebViewFragment;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

public class B00_DFMainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private final String tag = getClass().getSimpleName();
    /**
     * Static, so these outlive any one instance; each onCreate overwrites them with the newest
     * activity's views.
     */
    static ActionBarDrawerToggle drawerToggle;
    static NavigationView navigationView;
    static DrawerLayout drawerLayout;
    /**
     * Shared through the class and set to null in every onDestroy, so readers must cope with null.
     */
    public static HomeContentsModel homeContentsModel;
    public static LoginHistoryModel loginHistoryModel;
    public static Context activityContext;
    /**
     * Null when the launching intent has no "linkUrl" extra.
     */
    String linkUrl = null;
    /**
     * Deadline in epoch ms for the exit confirmation; 0 until the first back press on the home
     * screen.
     */
    long backPressTime = 0;
    private GoogleApiClient googleApiClient;
    /**
     * Pending WebView file-chooser callbacks, one for a single Uri and one for an array; the
     * request-1000 branch of onActivityResult answers whichever is set and then clears it.
     */
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> fileCallbackArray;
    public TextView appTitleText;
    private View.OnClickListener settingsClickListener = new ResetFragmentClickListener(B00_DFMainActivity.this);
    /**
     * Kept as a field so refreshLoginState and the -201 result can put this same listener back on
     * accountLockButton.
     */
    View.OnClickListener lockClickListener = new HowToUseLockClickListener(B00_DFMainActivity.this);
    private View.OnClickListener loginClickListener = new LoginClickListener(B00_DFMainActivity.this);
    LinearLayout logGuideLayout;
    LinearLayout noCharacterLayout;
    LinearLayout characterInfoLayout;
    TextView gotoLoginText;
    TextView characterNameText;
    TextView levelServerText;
    ImageView jobImage;
    TextView accountLockText;
    ImageButton howToUseLockButton, accountLockButton;
    /**
     * Epoch ms before which requestAccountLock only shows a countdown; onCreate sets it to now,
     * and a 200 result moves it 20 s ahead.
     */
    long toastUntilTime;
    /**
     * Most recently opened web view; onBackPressed and the 1100 result act on it, and no shown
     * code sets it back to null.
     */
    public W00_DFWebViewFragment webViewFragment;
    /**
     * Title-bar controls that are always toggled as a pair: homeLayout is the drawer mode,
     * homeArrowLayout the back-arrow mode.
     */
    LinearLayout homeLayout, homeArrowLayout;

    // The quick account lock can only be requested again once toastUntilTime has passed.
    static void requestAccountLock(B00_DFMainActivity activity) {
        // While the cooldown runs, the toast shows the whole seconds left. With toastUntilTime at
        // 1,020,000 ms and now at 1,007,400 ms, the text starts with 1020 - 1007 = 13.
        if (activity.toastUntilTime > System.currentTimeMillis()) {
            activity.setToastMessge((int) (activity.toastUntilTime / 1000L - System.currentTimeMillis() / 1000L)
                    + "초후 간편잠금 기능을 사용할수 있습니다.");
        } else if (AuthTokens.accessToken != null) {
            new AccountLockStatusTask(activity, activity.customProgressDialog,
                    new LockStatusCallback(activity)).execute();
        }
    }

    /**
     * Any non-empty access token counts as logged in. Otherwise it constructs a
     * LoginRequiredDialog for this activity and returns false, so callers just skip creating the
     * gated fragment.
     */
    private boolean isLoggedIn() {
        if (StringUtils.isNotEmpty(AuthTokens.accessToken)) {
            return true;
        }
        new LoginRequiredDialog(this);
        return false;
    }

    /**
     * Puts the title bar into back-arrow mode; it is called whenever a web view is pushed or the
     * web view steps back in its history.
     */
    public final void showHomeLayout() {
        homeLayout.setVisibility(View.GONE);
        homeArrowLayout.setVisibility(View.VISIBLE);
    }

    public final void openFragment(Fragment fromFragment, String url) {
        // External URLs open in another app with request code 1600. No branch of onActivityResult
        // matches 1600, so its result falls into the generic resultCode switch.
        if (AppUtils.isExternalUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivityForResult(intent, 1600);
            return;
        }
        webViewFragment = new W00_DFWebViewFragment().newInstance(this, url, null, null, -1);
        if (webViewFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // Adding plus hiding, rather than replacing, keeps fromFragment's view and state alive
            // under the web view; popping the back stack entry reverses both the add and the hide.
            fragmentTransaction.add(R.id.content_drawer_layout, webViewFragment);
            fragmentTransaction.hide(fromFragment);
            fragmentTransaction.show(webViewFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            showHomeLayout();
        }
    }

    /**
     * Same flow as openFragment, but the web view also gets the board list adapter, its rows and
     * moveRowPage, where openFragment passes null, null and -1.
     */
    public final void openFragmentWithList(Fragment fromFragment, String url, ArrayAdapter<BoardModels.BoardModel> listAdapter, List<BoardModels.BoardModel> boardModelList, int moveRowPage) {
        if (AppUtils.isExternalUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivityForResult(intent, 1600);
            return;
        }
        webViewFragment = new W00_DFWebViewFragment().newInstance(this, url, listAdapter, boardModelList, moveRowPage);
        if (webViewFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.add(R.id.content_drawer_layout, webViewFragment);
            fragmentTransaction.hide(fromFragment);
            fragmentTransaction.show(webViewFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            showHomeLayout();
        }
    }

    public final void openWebView(String url) {
        if (AppUtils.isExternalUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivityForResult(intent, 1600);
            return;
        }
        // Unlike the two methods above, this uses the two-argument factory and replaces the
        // current fragment, so the previous fragment's view is torn down and only restored when
        // the entry is popped.
        webViewFragment = W00_DFWebViewFragment.newInstance(this, url);
        if (webViewFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.content_drawer_layout, webViewFragment);
            fragmentTransaction.addToBackStack(null);
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // but the transaction is then lost if the activity is recreated from that state.
            fragmentTransaction.commitAllowingStateLoss();
            showHomeLayout();
        }
    }

    /**
     * Both parts are optional: an empty title leaves the current text, and an empty link opens
     * nothing.
     */
    public final void setTitleAndOpen(String titleName, String linkUrl) {
        if (StringUtils.isNotEmpty(titleName)) {
            appTitleText.setText(titleName);
        }
        if (StringUtils.isNotEmpty(linkUrl)) {
            openWebView(linkUrl);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A screen view is sent for every drawer selection, including login-gated items picked
        // while logged out.
        mTracker.setScreenName("메뉴");
        mTracker.send(new  HitBuilders.ScreenViewBuilder().build());

        // Stays null for unmatched ids and for gated items when isLoggedIn fails; then nothing
        // changes and the drawer stays open, yet true is still returned, so the item counts as
        // handled.
        Fragment fragment = null;
        int id = item.getItemId();
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch(id) {
            case R.id.menu1_1:
                fragment = new HomeFragment();
                break;

            case R.id.menu_my_character:
                if (isLoggedIn())
                    fragment = new MyCharacterSearchFragment();
                break;

            case R.id.menu2_5:
                if (isLoggedIn())
                    fragment = new MyAuctionFragment();
                break;

            case R.id.menu2_3:
                if (isLoggedIn())
                    fragment = new CharacterSearchFragment();
                break;

            case R.id.menu2_4:
                if (isLoggedIn())
                    fragment = new AuctionSearchFragment();
                break;

            case R.id.menu2_6:
                if (isLoggedIn())
                    fragment = new ChatFragment();
                break;

            case R.id.menu3_1:
                fragment = new NoticeFragment();
                break;

            case R.id.menu3_2:
                fragment = new UpdateFragment();
                break;

            case R.id.menu3_3:
                fragment = new EventFragment();
                break;

            case R.id.menu4_1:
                fragment = new TodayDfFragment();
                break;

            case R.id.menu4_2:
                fragment = new MagazineFragment();
                break;

            case R.id.menu4_3:
                fragment = new CartoonFragment();
                break;

            case R.id.menu4_4:
                fragment = new kr.co.elvotra.dfon.today.DevNoteFragment();
                break;

            case R.id.menu5_1:
                fragment = new kr.co.elvotra.dfon.board2.CastFragment();
                break;

            case R.id.menu5_2:
                fragment = new kr.co.elvotra.dfon.board2.UccFragment();
                break;

            case R.id.menu5_3:
                fragment = new kr.co.elvotra.dfon.board2.FreeBoardFragment();
                break;

            case R.id.menu5_4:
                fragment = new kr.co.elvotra.dfon.board2.ServerBoardFragment();
                break;

            case R.id.menu6_1:
                fragment = new VideoBoardFragment();
                break;

            case R.id.menu6_2:
                fragment = new OstFragment();
                break;

            case R.id.menu7_1:
                if (isLoggedIn())
                    fragment = new ManToManFragment();
                break;

            case R.id.menu7_2:
                if (isLoggedIn())
                    fragment = new CouponFragment();
                break;
        }

        if (fragment != null) {
            // A menu pick always lands at a top-level page, so the title bar goes back to drawer
            // mode.
            homeLayout.setVisibility(View.VISIBLE);
            homeArrowLayout.setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_drawer_layout, fragment);

            // popBackStack and commit are both queued, so these pops run before the replace. With
            // two web views stacked, the count is 2, two pops are queued, and the replace then
            // leaves the new fragment over an empty back stack.
            int backStackCount = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < backStackCount; i++) {
                fragmentManager.popBackStack();
            }
            fragmentTransaction.commit();
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.df_drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }

    public final void refreshLoginState() {
        // The header always starts from the logged-out guide and the lock how-to button, whatever
        // it showed before.
        noCharacterLayout.setVisibility(View.GONE);
        characterInfoLayout.setVisibility(View.GONE);
        logGuideLayout.setVisibility(View.VISIBLE);
        howToUseLockButton.setVisibility(View.INVISIBLE);
        accountLockButton.setImageResource(R.drawable.account_lock_how_to);
        accountLockButton.setOnClickListener(lockClickListener);
        // In landscape only the header reset above happens: no account fetch and no home rebuild.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Needs both a token and the dialog; onCreate creates customProgressDialog before its
            // first call here for this reason.
            if (AuthTokens.accessToken != null && customProgressDialog != null) {
                new AccountInfoTask(B00_DFMainActivity.this, customProgressDialog,
                        new UserInfoCallback(this)).execute();
            }
            // Rebuilt with the linkUrl taken from the launching intent, handed over only once.
            HomeFragment homeFragment = HomeFragment.newInstance("타이틀", linkUrl);
            linkUrl = null;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // No addToBackStack, so this home page is the bottom of the stack.
            fragmentTransaction.replace(R.id.content_drawer_layout, homeFragment);
            fragmentTransaction.commit();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes: 1000 is the file chooser, 1100 reloads the web view, 1200 refreshes the
        // list, 400 is ignored, and every other code is dispatched on resultCode.
        if (requestCode == 1000) {
            if (fileCallbackArray != null) {
                // parseResult gives null on cancel, and the callback is cleared after use so it is
                // answered once.
                fileCallbackArray.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                                resultCode,
                                intent
                        ));
                fileCallbackArray = null;
            }
            if (fileCallback != null) {
                // The single-Uri callback gets null when the chooser was cancelled or returned no
                // intent.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        } else if (requestCode == 1100) {
            // Reloads the web view that was on screen when the other activity started.
            if (webViewFragment != null && webViewFragment.myWebView != null) {
                webViewFragment.myWebView.reload();
            }
        } else if (requestCode == 1200) {
            // Detaching and re-attaching the list fragment in the content container recreates its
            // view (getFragments() also holds Glide's headless fragment).
            if (resultCode == 1201) {
                // Only result 1201 triggers the refresh; any other result for request 1200 does
                // nothing.
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                Fragment list = manager.findFragmentById(R.id.content_drawer_layout);
                // Detach and attach in one transaction, so the fragment's view is rebuilt while
                // the fragment itself stays in place.
                fragmentTransaction.detach(list).attach(list).commit();
            }
        } else if (requestCode != 400) {
            switch (resultCode) {
                // Puts the lock button back to its how-to state, the same state refreshLoginState
                // sets.
                case -201:
                    howToUseLockButton.setVisibility(View.INVISIBLE);
                    accountLockButton.setImageResource(R.drawable.account_lock_how_to);
                    accountLockButton.setOnClickListener(lockClickListener);
                    break;
                case 100:
                    refreshLoginState();
                    break;
                case 200:
                    // Starts a 20 s lock cooldown: a result at 1,000,000 ms blocks
                    // requestAccountLock until 1,020,000 ms.
                    toastUntilTime = System.currentTimeMillis() + 20000;
                    refreshLoginState();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The whole handler only acts in portrait; in landscape a back press does nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.df_drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (homeArrowLayout.getVisibility() == View.VISIBLE) {
                // Drawer mode is restored first; if the web view can still go back, showHomeLayout
                // switches to arrow mode again.
                homeLayout.setVisibility(View.VISIBLE);
                homeArrowLayout.setVisibility(View.GONE);
                if (webViewFragment != null) {
                    if (webViewFragment.myWebView.canGoBack()) {
                        webViewFragment.myWebView.goBack();
                        showHomeLayout();
                    } else {
                        // Pauses the web view before its entry is popped.
                        webViewFragment.myWebView.onPause();
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else if (getResources().getString(R.string.app_home).equals(appTitleText.getText().toString())) {
                if (backPressTime == 0) {
                    backPressTime = System.currentTimeMillis() + 2500;
                    setToastMessge("한번 더 누르면 던파ON이 종료됩니다.");
                } else if (backPressTime < System.currentTimeMillis()) {
                    backPressTime = System.currentTimeMillis() + 2500;
                    setToastMessge("한번 더 누르면 던파ON이 종료됩니다.");
                } else if (backPressTime > System.currentTimeMillis()) {
                    // The exit event is sent before super.onBackPressed finishes the activity.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(appTitleText.getText().toString())
                            .setAction("종료").build());
                    super.onBackPressed();
                }
            } else {
                // From any other top-level page, back returns to a fresh HomeFragment and clears
                // the back stack, the same way a menu pick does.
                Fragment fragment = new HomeFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_drawer_layout, fragment);
                int backStackCount = fragmentManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    fragmentManager.popBackStack();
                }
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b00_df_main_activity);
        // Holds the most recently created instance; onDestroy clears it if it is still this one.
        activityContext = this;
        // Takes the app-wide chat repository and tracker from DfonApplication; mTracker must be
        // set before any menu pick or exit press uses it.
        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;
        appTitleText = (TextView) findViewById(R.id.appTitleText);
        appTitleText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        appTitleText.setTextSize(COMPLEX_UNIT_DIP, 16.0f);
        Intent appIntent = getIntent();
        // Kept until the first portrait refreshLoginState hands it to HomeFragment.
        linkUrl = appIntent.getStringExtra("linkUrl");
        homeLayout = (LinearLayout) findViewById(R.id.appHomeLayout);
        homeLayout.setOnClickListener(new OpenDrawerClickListener(this));
        homeArrowLayout = (LinearLayout) findViewById(R.id.appHomeArrowLayout);
        homeArrowLayout.setOnClickListener(new BackPressClickListener(this));
        homeLayout.setVisibility(View.VISIBLE);
        homeArrowLayout.setVisibility(View.GONE);
        // Starting the cooldown at now means the first lock request is never blocked.
        toastUntilTime = System.currentTimeMillis();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.drawable.actionbar_bg);

        // Built now so refreshLoginState at the end of onCreate finds it non-null; dismissed so it
        // starts hidden.
        customProgressDialog = new LoadingDialog(this);
        customProgressDialog.dismiss();

        // Create class level instance
        drawerLayout = (DrawerLayout) findViewById(R.id.df_drawer_layout);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the indicator off, the toolbar shows no drawer icon; the toggle is still registered
        // as the drawer listener and synced.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setMinimumHeight(1);

        navigationView.setNavigationItemSelectedListener(this);
        FrameLayout infoHeaderLayout = (FrameLayout) findViewById(R.id.infoHederTopLayout);
        infoHeaderLayout.setOnClickListener(new NoOpClickListener(this));
        LinearLayout placeHolder = (LinearLayout) findViewById(R.id.infoHederButtomLayout);
        placeHolder.setOnClickListener(new PlaceholderClickListener(this));
        LinearLayout infoRigthPadding = (LinearLayout) findViewById(R.id.infoRigthPadding);
        infoRigthPadding.setOnClickListener(new CloseDrawerClickListener(this));
        logGuideLayout = (LinearLayout) findViewById(R.id.infoLayoutLogGuide);
        noCharacterLayout = (LinearLayout) findViewById(R.id.infoLayoutLogInfoShowNoCharacter);
        characterInfoLayout = (LinearLayout) findViewById(R.id.infoLayoutLogInfoShow);
        gotoLoginText = (TextView) findViewById(R.id.infoGotoLogin);
        jobImage = (ImageView) findViewById(R.id.menuJobImage);
        characterNameText = (TextView) findViewById(R.id.menuUserCharacterName);
        levelServerText = (TextView) findViewById(R.id.menuLevelServer);
        accountLockText = (TextView) findViewById(R.id.infoAccountLock);
        TextView welcomeText = (TextView) findViewById(R.id.menuWellcome);
        gotoLoginText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        gotoLoginText.setTextSize(COMPLEX_UNIT_DIP, 13.0f);
        gotoLoginText.setOnClickListener(loginClickListener);
        welcomeText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        welcomeText.setTextSize(COMPLEX_UNIT_DIP, 13.0f);
        characterNameText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        characterNameText.setTextSize(COMPLEX_UNIT_DIP, 15.5f);
        characterNameText.setOnClickListener(new CharacterCardClickListener(this));
        levelServerText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        levelServerText.setTextSize(COMPLEX_UNIT_DIP, 9.5f);
        accountLockText.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        accountLockText.setTextSize(COMPLEX_UNIT_DIP, 13.0f);

        // One span instance sets the regular typeface on every menu title; INCLUSIVE_INCLUSIVE
        // over the whole length covers each title fully.
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", FontLoader.regularTypeface);

        // Covers top-level items and one level of submenus; deeper nesting keeps its default font.
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            MenuItem menu = navigationView.getMenu().getItem(i);
            SpannableString mTitle = new SpannableString(menu.getTitle());
            mTitle.setSpan(customTypefaceSpan, 0, mTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            menu.setTitle(mTitle);

            // pass through submenu
            if (menu.getSubMenu() != null) {
                for (int j = 0; j < menu.getSubMenu().size(); j++) {
                    MenuItem subMenu = menu.getSubMenu().getItem(j);
                    SpannableString subMenuTitle = new SpannableString(subMenu.getTitle());
                    subMenuTitle.setSpan(customTypefaceSpan, 0, subMenuTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    subMenu.setTitle(subMenuTitle);
                }
            }
        }
        LinearLayout btnSettingLayout = (LinearLayout) findViewById(R.id.dnfAppSetting);
        btnSettingLayout.setOnClickListener(settingsClickListener);
        ImageButton dnfAppSettingImage = (ImageButton) findViewById(R.id.dnfAppSettingImage);
        dnfAppSettingImage.setOnClickListener(settingsClickListener);
        howToUseLockButton = (ImageButton) findViewById(R.id.intfoHowtoUseLock);
        howToUseLockButton.setVisibility(View.INVISIBLE);
        howToUseLockButton.setOnClickListener(lockClickListener);
        accountLockButton = (ImageButton) findViewById(R.id.accountLock);
        accountLockButton.setOnClickListener(lockClickListener);
        // Runs last because it needs every header view, both lock buttons and customProgressDialog
        // assigned.
        refreshLoginState();
        // Built here but only connected in onStart, which also begins the app-index view; onStop
        // ends that view and then disconnects.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unlike activityContext, this is cleared on every destroy, even if a newer instance is
        // already running.
        homeContentsModel = null;
        if (activityContext == this) {
            activityContext = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        googleApiClient.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "B00_DFMain Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://kr.co.elvotra.dfon/http/host/path")
        );
        AppIndex.AppIndexApi.start(googleApiClient, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "B00_DFMain Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://kr.co.elvotra.dfon/http/host/path")
        );
        AppIndex.AppIndexApi.end(googleApiClient, viewAction);
        googleApiClient.disconnect();
    }
}
