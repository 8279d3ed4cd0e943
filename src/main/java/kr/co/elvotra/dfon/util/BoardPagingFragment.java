/*
 * Shows a scrolling board list that fetches pages with BoardTask and hands them to
 * BoardPagingCallback, which appends the rows, stores the last post's number in offset and clears
 * loading. The host sets activity, listView and adapter, then calls setupList to install a
 * divider, this scroll listener and the adapter, loading the first page when asked. reload starts
 * again with offset 0.
 */
package kr.co.elvotra.dfon.util;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.net.account.BoardTask;

public class BoardPagingFragment extends Fragment implements AbsListView.OnScrollListener {
    public B00_DFMainActivity activity;
    public View contentView;
    public ListView listView;
    public ArrayAdapter adapter;

    protected String query;
    protected String offsetParam = "?offset=";
    int offset = 0;

    private boolean atEnd = false;

    boolean loading = false;

    private void loadPage(String query) {
        BoardTask homeBoardTask = new BoardTask(activity, activity.customProgressDialog, new BoardPagingCallback(this));
        this.loading = true;
        homeBoardTask.execute(new String[]{query});
    }

    public final void reload(String query, String offsetParam) {
        this.query = query;
        this.offset = 0;
        this.offsetParam = offsetParam;
        // reload sends offset 0 explicitly, while the first load from setupList sends the bare
        // query.
        loadPage(this.query + this.offsetParam + this.offset);
    }

    public final void setupList(String query, boolean firstRun) {
        this.query = query;
        listView.setDivider(new ColorDrawable(0x99BBBBBB));
        listView.setDividerHeight(1);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);

        if (firstRun)
            loadPage(this.query);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The list counts as at its end only when the last row is visible and it holds at least 10
        // rows, so a shorter first page never asks for more.
        atEnd = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount) && totalItemCount >= 10;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once scrolling stops at the end of the list
        if (scrollState == SCROLL_STATE_IDLE) {
            if (atEnd) {
                if (offset != 0) {
                    if (atEnd && !loading) {
                        // The value sent is whatever the last callback stored, so nothing is
                        // recomputed from the adapter here.
                        loadPage(query + offsetParam + offset);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (contentView == null)
            activity.appClareAndHomeReload();
    }
}
