/*
 * Hides the soft keyboard for the search result fragment, run once from the Timer scheduled in its
 * onCreateView.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class HideKeyboardTask extends TimerTask {
    final AuctionSearchResultFragment fragment;

    HideKeyboardTask(AuctionSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The window token comes from the fragment's rootView, so this must run after onCreateView
        // has set it; flag 0 sets no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hide the soft keyboard
        imm.hideSoftInputFromWindow(fragment.rootView.getWindowToken(), 0);
    }
}
