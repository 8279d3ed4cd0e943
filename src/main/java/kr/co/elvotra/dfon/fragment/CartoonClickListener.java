/*
 * Click handler for a cartoon entry on the home screen. It logs an analytics event whose category
 * is the current title text plus a fixed suffix and whose action is the cartoon title, then opens
 * the cartoon link under a fixed section title.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.Cartoon;

final class CartoonClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final Cartoon cartoon;

    CartoonClickListener(HomeFragment owner, Cartoon cartoon) {
        this.owner = owner;
        this.cartoon = cartoon;
    }

    @Override
    public final void onClick(View v) {
        owner.mainActivity.mTracker
                .send(new EventBuilder().setCategory(owner.mainActivity.appTitleText.getText()
                        .toString() + "_던파카툰").setAction(cartoon.getTitle()).build());
        owner.mainActivity.setTitleAndOpen("던파카툰", cartoon.getLink());
    }

}
