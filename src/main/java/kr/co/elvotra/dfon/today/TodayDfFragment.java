/*
 * Shows the daily digest list and pages it as the user scrolls. onCreateView sets the title and
 * screen view, prepares a loading dialog, attaches a TodayDfAdapter and requests the first page.
 * onScroll records whether the last item is in view. When scrolling stops there, no request is in
 * flight and lastDate is non-empty, onScrollStateChanged requests the next page with lastDate as
 * the offset. loadPage raises the loading flag, and TodayDfCallback later clears it and updates
 * lastDate.
 */
package kr.co.elvotra.dfon.today;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.account.BoardToDayDfTask;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.StringUtils;

public final class TodayDfFragment extends Fragment implements AbsListView.OnScrollListener {

    private final String tag = getClass().getSimpleName();

    LoadingDialog dialog;
    B00_DFMainActivity activity;

    ListView listView;
    TodayDfAdapter adapter;

    /**
     * atBottom, loading and lastDate are package-visible so that TodayDfCallback can update them.
     */
    boolean atBottom = false;
    boolean loading = false;

    /**
     * Empty until a page returns entries, and set back to empty by an empty page; while it is
     * empty, scrolling never requests more.
     */
    String lastDate = "";


    /*
     Lift Cycle
   */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.b410_today_df_fragment, container, false);


        activity = (B00_DFMainActivity) getActivity();

        // set title
        activity.appTitleText.setText(getResources().getString(R.string.MenuTitle4_1));

        // send AnalyticsTrakcer
        activity.mTracker.setScreenName(activity.appTitleText.getText().toString());
        activity.mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // create dialog
        dialog = new LoadingDialog(activity);
        // Created and dismissed at once, so it stays hidden until a task it is passed to uses it.
        dialog.dismiss();


        // show list
        listView = (ListView) rootView.findViewById(R.id.todayDFList);
        listView.setDividerHeight(0);
        listView.setOnScrollListener(this);

        adapter = new TodayDfAdapter(activity, this);
        listView.setAdapter(adapter);


        // load
        loadPage(getResources().getString(R.string.TODAYDF));


        return rootView;
    }// end onCreateView()



    /*
        scroll
     */

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        atBottom = false;
        // Example: first visible 7, visible 3, total 10 gives 10 >= 10, so the last item is on
        // screen; an empty list never counts as the bottom.
        if (totalItemCount > 0 && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {

            atBottom = true;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        // 스크롤이 바닥에 거의 닿았을때 로드한다.
        if (scrollState == 0 && atBottom && !loading && StringUtils.isNotEmpty(lastDate)) {

            // scrollState 0 is SCROLL_STATE_IDLE, so paging waits until the scroll settles; the
            // offset query is appended to the base address.
            loadPage(getResources().getString(R.string.TODAYDF) + "?offset=" + lastDate);
        }
    }



    /*
      Load
     */

    private void loadPage(String offset) {

        // task
        BoardToDayDfTask task = new BoardToDayDfTask(activity, dialog, new TodayDfCallback(this));

        // loading...
        loading = true;


        // exec
        task.execute(offset);
    }

}
