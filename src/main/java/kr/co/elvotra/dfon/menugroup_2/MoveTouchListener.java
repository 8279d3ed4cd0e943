/*
 * Consumes move events for AuctionSearchFragment: returning true only for ACTION_MOVE stops drags
 * at this view, while every other action passes on.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.MotionEvent;
import android.view.View;

final class MoveTouchListener implements android.view.View.OnTouchListener {
    MoveTouchListener(AuctionSearchFragment auctionSearchFragment) {
        owner = auctionSearchFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }

    final AuctionSearchFragment owner;
}
