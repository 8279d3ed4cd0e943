/*
 * Builds the app's home screen from a HomeContentsModel. onCreateView inflates the layout, opens a
 * deep link from the arguments once, hides the content area and, when the network is up, calls
 * loadContents. loadContents renders the model cached in B00_DFMainActivity.homeContentsModel, or
 * starts HomeContentsTask, whose HomeContentsCallback caches the result and calls showContents.
 * showContents fills each section and hides any section with no data: banner pager, up to three
 * notices, weekly items, magazine, cartoon and dev-note links, cast and UCC pagers, and an action
 * banner. mainActivity and rootView are set in onCreateView, so the other methods rely on it
 * having run.
 */
package kr.co.elvotra.dfon.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.HomeContentsModel;
import kr.co.elvotra.dfon.net.account.HomeContentsTask;
import kr.co.elvotra.dfon.net.account.LandingContentsTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

/***
 * 홈 메인 화면.
 *
 */
public final class HomeFragment extends Fragment {

    // 외부 딥링크 처리를 위한 변수.
    private String linkUrl;
    /**
     * Read back from the arguments in onCreateView, but only linkUrl is acted on there.
     */
    private String linkTitle;
    final String TAG = getClass().getSimpleName();
    /**
     * Assigned from getActivity() in onCreateView. loadContents, showContents and onStart all
     * dereference it.
     */
    B00_DFMainActivity mainActivity;
    /**
     * Stays null until onCreateView inflates the layout. onStart uses a null value to ask the
     * activity to reload home.
     */
    private View rootView;
    /**
     * Hidden in onCreateView and made visible only by showContents, so the screen stays blank
     * until contents are rendered.
     */
    private LinearLayout contentLayout;

    /** 딥링크 처리 팩토리
     * @param linkTitle 딥링크 이동시 파라미터 타이틀.
     * @param linkUrl 딥링크 이동시 파라미터URl
     */
    public static HomeFragment newInstance(String linkTitle, String linkUrl){
        // The link parameters travel in the arguments bundle so they survive fragment re-creation.
        // onCreateView reads them back and opens the link.
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreateView reads with getArguments().getString.
        bundle.putString("linkTitle", linkTitle);
        bundle.putString("linkUrl", linkUrl);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * 전면광고 시간 체크후.
     * 홈 컨텐츠 로드함.
     */
    final void loadContents() {
        // 보관된 데이터가 없을 때만 로딩한다.
        if(B00_DFMainActivity.homeContentsModel == null){
            //전면 광고 진행시간 체크
            SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
            // Both times default to 0 when the keys have never been written.
            Long landingStartTime = mPreferences.getLong("LANDDING_START_TIME_KEY", 0L);
            Long landingEndTime = mPreferences.getLong("LANDDING_END_TIME_KEY", 0L);
            // 전면광고 진행시간동안은 전면광고를 띄운다.
            if (AppUtils.isOutsidePeriod(landingStartTime, landingEndTime)){
                LandingContentsTask landingContentsTask = new LandingContentsTask(mainActivity, mainActivity.customProgressDialog, new ImageLinkCallback(this));
                landingContentsTask.execute();
            }

            // 홈 컨텐츠 로딩.
            HomeContentsTask contentTask = new HomeContentsTask(mainActivity, new HomeContentsCallback(this));
            contentTask.execute();
        }else{
            // Cached path: no request is made, and the stored model is drawn again into this
            // fragment's views.
            showContents(B00_DFMainActivity.homeContentsModel);
        }
    }

    /**
     * 구분선 추가.
     * @param tempLayout
     * 선을 추가할 레이아웃.
     */
    private void addDivider(LinearLayout tempLayout) {
        // The line is 1 pixel high, not 1 dp, and spans the full width. It is appended after
        // whatever view was added last.
        View borderLine = new View(mainActivity);
        borderLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        borderLine.setBackgroundResource(R.color.dfd5d5d5);
        tempLayout.addView(borderLine);
    }


    /**
     * 컨텐츠 모델에 담겨진 컨텐츠를 본화면에 할당하는 함수.
     * 모델데이터를 넣으면 입맛데로 해석되서 화면에 할당됨.
     * @param contents 화면에 보여줘야되는 내용이 들어있는 모델.
     */
    void showContents(HomeContentsModel contents){

        // The content area is shown first so sections filled below become visible together.
        contentLayout.setVisibility(View.VISIBLE);

        // 화면 글씨 상속용 패딩.
        int sidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mainActivity.getApplicationContext().getResources().getDisplayMetrics());

        // 상단배너
        LinearLayout bannerLayout = (LinearLayout) rootView.findViewById(R.id.homeBannerLayout);
        ViewPager mContainerViewPager = (ViewPager) rootView.findViewById(R.id.homeBannerPage);
        if(contents.getBanner() != null){
            ArrayList<HomeContentsModel.Banner> bannerList = contents.getBanner();
            BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(mainActivity, bannerList);
            mContainerViewPager.setAdapter(pagerAdapter);
            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.homeBannerPageIndicator);
            circlePageIndicator.setViewPager(mContainerViewPager);
            // Snap mode makes the indicator jump to the selected page instead of sliding with the
            // drag.
            circlePageIndicator.setSnap(true);
        }else{
            // 배너정보 없음. 화면 표시 안함.
            bannerLayout.setVisibility(View.GONE);
        }

        // 공지사항(3개만)
        LinearLayout notiLayout = (LinearLayout) rootView.findViewById(R.id.homeNotiLayout);
        notiLayout.setOrientation(LinearLayout.VERTICAL);
        if(contents.getNotice().size() > 0){
            // The countdown limits the notices to three. With five notices, rows are added at
            // counts 3, 2 and 1, and dividers follow only the first two because they need a count
            // above 1. After the third row the count reaches 0 and the loop breaks.
            int noticeCount = 3;
            Iterator<HomeContentsModel.Notice> iterator = contents.getNotice().iterator();
            while (iterator.hasNext()){
                final HomeContentsModel.Notice node = iterator.next();
                TextView notiText = new TextView(mainActivity);
                notiText.setSingleLine(true);
                notiText.setLines(1);
                notiText.setEllipsize(TextUtils.TruncateAt.END);
                notiText.setText(node.getTitle());
                notiText.setTextColor(Color.parseColor("#000000"));
                notiText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                notiText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                notiText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                notiText.setBackgroundResource(R.drawable.select_bg);
                notiText.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
                notiLayout.addView(notiText);
                // Each row's listener keeps its own notice, which is why node is final per
                // iteration.
                notiText.setOnClickListener(new NoticeClickListener(this, node));

                if(noticeCount > 1){
                    addDivider(notiLayout);
                }

                noticeCount--;
                if(noticeCount <= 0){
                    break;
                }
            }
        }else{
            // 공지사항이 없다면 빈깡통을 만들다.
            notiLayout.setVisibility(View.GONE);
        }

        // 금주의 던파지존
        LinearLayout todayLayout = (LinearLayout) rootView.findViewById(R.id.homeToDyaDNFLayout);
        if(contents.getToday_df().getContents().size() > 0){
            // 선언한 레이아웃을 추가할 레이아웃!
            LayoutInflater lf = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for(int i=0; i< contents.getToday_df().getContents().size(); i++){
                final HomeContentsModel.Today_df.Contents tempContents = contents.getToday_df().getContents().get(i);
                // The row is inflated with a null parent, so the layout params declared on the
                // row's root are not applied.
                View view = lf.inflate(R.layout.b111_today_item_list_row, null);

                // 썸네일.
                ImageView imgView = (ImageView) view.findViewById(R.id.homeToDyaImage);
                String imageUrl = AppUtils.toAbsoluteUrl(tempContents.getThumbnail());
                // Glide decodes the thumbnail at 250x120 px and center-crops it. It shows
                // thum_df_short until loading finishes, then cross-fades in the image.
                Glide.with(mainActivity).load(imageUrl).override(250, 120).centerCrop().
                        placeholder(R.drawable.thum_df_short).crossFade().into(imgView);

                // 게시물제목.
                TextView hometoTdayTitle = (TextView) view.findViewById(R.id.homeToDyaTitle);
                hometoTdayTitle.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                hometoTdayTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                hometoTdayTitle.setText(tempContents.getTitle());

                // 게시물간략정보.
                TextView hometoTdayInfo = (TextView) view.findViewById(R.id.homeToDyaInfo);
                hometoTdayInfo.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                hometoTdayInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
                // The summary is treated as HTML, so its tags become text styling rather than
                // visible markup.
                hometoTdayInfo.setText(Html.fromHtml(tempContents.getSummary()));

                // 게시물작성자.
                TextView hometoTdayUser = (TextView) view.findViewById(R.id.homeToDyaUser);
                hometoTdayUser.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                hometoTdayUser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
                hometoTdayUser.setText(tempContents.getReferer());

                // 클릭 처리.
                view.setOnClickListener(new TodayClickListener(this, tempContents));
                todayLayout.addView(view);

                // 마지막 항목 뒤에는 구분선을 넣지 않는다.
                if(i<(contents.getToday_df().getContents().size()-1)){
                    addDivider(todayLayout);
                } // end if

            } // end for

        }else{
            // 금주의 던파지존 정보가 없음. 화면 안보여줌.
            todayLayout.setVisibility(View.GONE);
        }


        // 3 COL.
        LinearLayout infoLayout = (LinearLayout) rootView.findViewById(R.id.home3InfoLayout);
        // 매거진
        if(contents.getMagazine() != null && contents.getMagazine().size() > 0){
            // Only the first entry of the magazine list is shown. The same holds for the cartoon
            // and dev-note lists below.
            final HomeContentsModel.Magazine temp = contents.getMagazine().get(0);
            TextView noticeLink = new TextView(mainActivity);
            noticeLink.setSingleLine(true);
            noticeLink.setLines(1);
            noticeLink.setEllipsize(TextUtils.TruncateAt.END);
            noticeLink.setText("[던파매거진] " + temp.getTitle());
            noticeLink.setTextColor(Color.parseColor("#000000"));
            noticeLink.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            noticeLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            noticeLink.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            noticeLink.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
            noticeLink.setBackgroundResource(R.drawable.select_bg);
            noticeLink.setOnClickListener(new MagazineClickListener(this, temp));
            infoLayout.addView(noticeLink);
            // The magazine and cartoon links each add a divider after themselves. The dev-note
            // link, added last, adds none.
            addDivider(infoLayout);
        }

        // 카툰
        if(contents.getCartoon() != null && contents.getCartoon().size() > 0){
            final HomeContentsModel.Cartoon temp = contents.getCartoon().get(0);
            TextView noticeLink = new TextView(mainActivity);
            noticeLink.setSingleLine(true);
            noticeLink.setLines(1);
            noticeLink.setEllipsize(TextUtils.TruncateAt.END);
            noticeLink.setText("[던파카툰] " + temp.getTitle());
            noticeLink.setTextColor(Color.parseColor("#000000"));
            noticeLink.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            noticeLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            noticeLink.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            noticeLink.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
            noticeLink.setBackgroundResource(R.drawable.select_bg);
            noticeLink.setOnClickListener(new CartoonClickListener(this, temp));
            infoLayout.addView(noticeLink);
            addDivider(infoLayout);
        }

        // 개발자 노트.
        if(contents.getDev_note() != null && contents.getDev_note().size() > 0){
            final HomeContentsModel.Dev_note temp = contents.getDev_note().get(0);
            TextView noticeLink = new TextView(mainActivity);
            noticeLink.setSingleLine(true);
            noticeLink.setLines(1);
            noticeLink.setEllipsize(TextUtils.TruncateAt.END);
            noticeLink.setText("[개발자노트] " + temp.getTitle());
            noticeLink.setTextColor(Color.parseColor("#000000"));
            noticeLink.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            noticeLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            noticeLink.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            noticeLink.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
            noticeLink.setBackgroundResource(R.drawable.select_bg);
            noticeLink.setOnClickListener(new DevNoteClickListener(this, temp));
            infoLayout.addView(noticeLink);
        }

        // 2COL CAST.
        mContainerViewPager = (ViewPager) rootView.findViewById(R.id.homeCastPage);
        // The pager adapter receives the list built by getCastDoubleSet from the cast entries.
        // When that list is empty, only the pager is hidden.
        ArrayList<HomeContentsModel.CastUccDoubleSet> cast = contents.getCastDoubleSet(contents.getCast());
        if(cast.size() > 0){
            HalfShowPagerAdapter pagerAdapter = new HalfShowPagerAdapter(mainActivity, cast, "던파캐스트");
            mContainerViewPager.setAdapter(pagerAdapter);
            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.homeCastPageIndicator);
            circlePageIndicator.setViewPager(mContainerViewPager);
            circlePageIndicator.setSnap(true);
        }else{
            // 캐스트 정보 없음. 화면 표시 안함.
            mContainerViewPager.setVisibility(View.GONE);
        }

        // 2COL ucc.
        mContainerViewPager = (ViewPager) rootView.findViewById(R.id.homeUccPage);
        ArrayList<HomeContentsModel.CastUccDoubleSet> ucc = contents.getCastDoubleSet(contents.getUcc());
        if(ucc.size() > 0){
            HalfShowPagerAdapter pagerAdapter = new HalfShowPagerAdapter(mainActivity, ucc, "던파UCC");
            mContainerViewPager.setAdapter(pagerAdapter);
            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.homeUccPageIndicator);
            circlePageIndicator.setViewPager(mContainerViewPager);
            circlePageIndicator.setSnap(true);
        }else{
            // UCC 정보 없음. 화면 표시 안함.
            mContainerViewPager.setVisibility(View.GONE);
        }

        // 엑션배너
        LinearLayout actBannerLayout = (LinearLayout) rootView.findViewById(R.id.homeActBannerLayout);
        TextView actBannerTitle = (TextView) rootView.findViewById(R.id.homeActBannerTitle);
        TextView actBannerTitleLink = (TextView) rootView.findViewById(R.id.homeActBannerMore);
        // Only the first action banner is used. Its intro becomes the title, and the whole layout
        // is the click target.
        if(contents.getAct_banner() != null && contents.getAct_banner().size() !=0) {
            final HomeContentsModel.Act_banner temp = contents.getAct_banner().get(0);
            actBannerTitle.setText(temp.getIntro());
            actBannerTitle.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            actBannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            actBannerTitleLink.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            actBannerTitleLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
            actBannerLayout.setOnClickListener(new ActBannerClickListener(this, temp));

        }else{
            actBannerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * onCreateView 함수.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 본업무가 시작되는 함수.
        rootView =inflater.inflate(R.layout.b110_home_fragment, container, false);
        // mainActivity is assigned before anything else in the fragment dereferences it.
        mainActivity = (B00_DFMainActivity) getActivity();

        // 화면 타이틀.
        mainActivity.appTitleText.setText("던전앤파이터");

        // 외부링크 파라미터 처리.
        if(getArguments() != null){
            linkTitle = getArguments().getString("linkTitle", null);
            linkUrl = getArguments().getString("linkUrl", null);
            // 딥링크는 한번만 연다 (백스택에서 돌아와도 다시 열지 않음).
            if (StringUtils.isNotEmpty(linkUrl)) {
                // The argument bundle stays with the fragment instance, so removing the key means
                // a later onCreateView, for example after returning from the back stack, does not
                // open the link again.
                getArguments().remove("linkUrl");
                mainActivity.openWebView(linkUrl);
            }
        }

        // 내부 데이터영역.
        contentLayout = (LinearLayout) rootView.findViewById(R.id.homeLayout);
        // The content area stays hidden until showContents runs.
        contentLayout.setVisibility(View.GONE);

        // 인터넷이 없다면 홈에서는 빈화면이 될 것이다. 네트워크 에러메세지 보여준다.
        if(!AppUtils.isNetworkConnected(mainActivity)){
            // When offline, only the dialog appears and loadContents is never called, so the home
            // content stays hidden.
            new ActivityMessageDialog(mainActivity, ErrorCode2.NETWORK_NOT_FOUND.message);
        }else{
            loadContents();
        }
        return rootView;
    }

    /**
     * 재시작시 처리
     */
    @Override
    public final void onStart() {
        super.onStart();
        // This replaces the literal title set in onCreateView with the app_home string resource.
        mainActivity.appTitleText.setText(mainActivity.getResources().getString(R.string.app_home));

        // 구글 입력.
        mainActivity.mTracker.setScreenName(mainActivity.appTitleText.getText().toString());
        mainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // 화면이 없으면 홈을 다시 불러온다.
        if(rootView == null){
            // A null rootView means onCreateView has not produced a view for this instance. The
            // activity is then asked to rebuild home.
            mainActivity.appClareAndHomeReload();
        }
    }
}
