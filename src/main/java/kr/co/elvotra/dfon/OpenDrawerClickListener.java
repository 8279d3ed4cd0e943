/*
 * Opens the main navigation drawer from the left edge through the static drawerLayout on
 * B00_DFMainActivity, and does nothing while that field is null.
 */
package kr.co.elvotra.dfon;

import android.view.Gravity;
import android.view.View;

final class OpenDrawerClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  OpenDrawerClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (B00_DFMainActivity.drawerLayout != null) {
      B00_DFMainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
  }
}
