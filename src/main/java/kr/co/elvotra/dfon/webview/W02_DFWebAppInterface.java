/*
 * JavaScript bridge for board pages, extending WebAppInterface with access to a list of BoardModel
 * rows. The short constructor leaves the adapter null, so deleteRowList then only closes the view.
 * The long constructor also binds an adapter, its items and the position of the row the page is
 * about. dnfBoardModify opens W10_BoardWriteActivity with the edit link and the current title
 * under request code 1100.
 */
package kr.co.elvotra.dfon.webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import java.util.List;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

public class W02_DFWebAppInterface extends WebAppInterface {

    protected ArrayAdapter<BoardModel> listAdapter;
    protected List<BoardModel> listAdapterItems;
    protected int point;

    public W02_DFWebAppInterface(BaseActivity c, WebView webView) {
        super();
        this.activity = c;
        this.mWebView = webView;
        this.customProgressDialog = c.customProgressDialog;
    }

    public W02_DFWebAppInterface(BaseActivity c, WebView webView, ArrayAdapter<BoardModel> list_adapter, List<BoardModel> listAdapterItems, int point) {
        super();
        this.activity = c;
        this.mWebView = webView;
        this.customProgressDialog = c.customProgressDialog;
        this.listAdapter = list_adapter;
        this.listAdapterItems =  listAdapterItems;
        this.point = point;
    }

    @JavascriptInterface
    public void deleteRowList() {
        // Bridge calls come on the bridge thread; the list is changed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A null adapter or a negative position skips removal; the row object is fetched
                // by position before the list drops that position.
                if(listAdapter != null && point >= 0) {
                    listAdapter.remove(listAdapterItems.get(point));
                    listAdapterItems.remove(point);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        // Runs at once on the calling thread, without waiting for the removal posted above.
        dnfAppViewClose();
    }

    @JavascriptInterface
    public void dnfBoardModify(String linkUrl){
        BaseActivity c = activity;
        Intent i = new Intent(c, W10_BoardWriteActivity.class);
        i.putExtra("linkUrl", linkUrl);
        i.putExtra("title", c.getTitle().toString());
        c.startActivityForResult(i, 1100);
    }
}
