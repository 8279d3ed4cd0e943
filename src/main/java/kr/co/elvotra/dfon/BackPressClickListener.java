/*
 * Click listener that makes the tapped view act like the back button by calling the main
 * activity's onBackPressed.
 */
package kr.co.elvotra.dfon;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  BackPressClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
