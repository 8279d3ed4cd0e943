/*
 * Shows a scrolling board list whose pages are fetched with BoardTask and delivered to
 * BoardListCallback, which fills the adapter and updates offset and loading. The host must assign
 * activity, listView and adapter before calling setupList, which wires up the list and can load
 * the first page; reload starts paging again from offset 0 with a new query. Scroll events set
 * atEnd. When scrolling stops there, another page is requested unless one is already loading or
 * the last page came back empty.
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

public class BoardListFragment extends Fragment implements AbsListView.OnScrollListener {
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
        // loading is set before execute and cleared only by the callback, so requests triggered by
        // scrolling wait until the current page has arrived.
        BoardTask homeBoardTask = new BoardTask(activity, activity.customProgressDialog, new BoardListCallback(this));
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

    public final void setupList(String query, boolean listDivider, boolean firstRun, boolean listenScroll) {
        this.query = query;
        if (listDivider) {
            listView.setDivider(new ColorDrawable(0x99BBBBBB));
            listView.setDividerHeight(1);
        } else {
            listView.setDividerHeight(0);
        }
        if (listenScroll)
            listView.setOnScrollListener(this);
        listView.setAdapter(adapter);

        if (firstRun)
            loadPage(this.query);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The list counts as at its end only when the last row is visible and it holds at least 10
        // rows, so a short first page never triggers paging; for example, first 15 plus 5 visible
        // reaches a total of 20.
        atEnd = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount) && totalItemCount >= 10;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once scrolling stops at the end of the list
        if (scrollState == SCROLL_STATE_IDLE) {
            if (atEnd) {
                if (offset != 0) {
                    if (atEnd && !loading) {
                        // Offset is recomputed from the adapter's row count right before the
                        // request.
                        offset = adapter.getCount();
                        loadPage(query + offsetParam + offset);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no content view, the fragment asks the activity to run appClareAndHomeReload, so
        // activity must already be assigned at this point.
        if (contentView == null)
            activity.appClareAndHomeReload();
    }
}
