/*
 * Opens the screen that explains the lock feature. It starts U00_HowToUseLockActivity for a result
 * with request code 300, so any reply reaches the main activity's onActivityResult under that
 * code.
 */
package kr.co.elvotra.dfon;

import android.content.Intent;
import android.view.View;

import kr.co.elvotra.dfon.howtogroup.U00_HowToUseLockActivity;

final class HowToUseLockClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  HowToUseLockClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent howToUseLockActivity = new Intent(activity.getApplicationContext(), U00_HowToUseLockActivity.class);
    activity.startActivityForResult(howToUseLockActivity, 300);
  }
}
