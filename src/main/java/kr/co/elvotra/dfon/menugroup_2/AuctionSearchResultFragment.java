/*
 * Shows a list of auction search results passed in through newInstance. When its view is created,
 * it logs a screen view and fills a fresh AuctionResultAdapter from the stored list. Taps go to
 * AuctionResultItemClickListener, which reads this fragment's mainActivity and adapter. After a
 * short delay a timer task hides the soft keyboard using rootView.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Timer;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.Auction;

/**
 * 검색 결과 화면
 */
public final class AuctionSearchResultFragment extends Fragment{
    private final String tag = getClass().getSimpleName();
    B00_DFMainActivity mainActivity;
    private boolean resultsShown = false;
    private boolean keyboardShown = true;
    View rootView;

    private ArrayList<Auction> auctions;
    private String keyword;

    private ListView resultList;
     AuctionResultAdapter adapter;
    /**
     * Built at field initialization with this fragment, so the listener reads mainActivity and
     * adapter only after onCreateView has assigned them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AuctionResultItemClickListener(this);

    public AuctionSearchResultFragment() {

    }

    /**
     * The list and keyword go straight into fields; a fragment made with the no-arg constructor
     * has a null list, which onCreateView treats as an empty result.
     */
    public static AuctionSearchResultFragment newInstance(ArrayList<Auction> items, String keyword) {
        AuctionSearchResultFragment fragment = new AuctionSearchResultFragment();
        fragment.auctions = items;
        fragment.keyword = keyword;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.b141_auction_serch_result_fragment, container, false);

        // The host must be B00_DFMainActivity, since the tracker, title text and the click
        // listener all go through it.
        mainActivity = (B00_DFMainActivity)getActivity();
        mainActivity.mTracker.setScreenName("경매장 검색_검색 결과");
        mainActivity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        resultList = (ListView)rootView.findViewById(R.id.auctionSerchResultList);
        resultList.setDivider(new ColorDrawable(0x99BBBBBB));
        resultList.setDividerHeight(1);
        resultList.setOnItemClickListener(itemClickListener);

        // A new adapter is made on every view creation and refilled from auctions, so the list is
        // rebuilt when the view is recreated.
        adapter = new AuctionResultAdapter(mainActivity);
        resultList.setAdapter(adapter);

        if(auctions != null) {
            for (Auction auciton : auctions) {
                adapter.addAuction(auciton);
            }
        }

        // HideKeyboardTask runs on the Timer's background thread about 100 ms later, after
        // rootView has been assigned above and returned.
        Timer hideKeyboardTimer = new Timer();
        hideKeyboardTimer.schedule(new HideKeyboardTask(this), 100L);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset on every resume, since another screen may have changed the shared
        // title text.
        mainActivity.appTitleText.setText("검색 결과");
    }


}
