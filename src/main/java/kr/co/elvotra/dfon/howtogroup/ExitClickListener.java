/*
 * Sends a click on the guide screen's close area to the activity's onBackPressed, so closing sets
 * the same result as pressing Back.
 */
package kr.co.elvotra.dfon.howtogroup;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

    final U00_HowToUseLockActivity activity;

    ExitClickListener(U00_HowToUseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
