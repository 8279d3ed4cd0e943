/*
 * Click listener whose onClick is empty. A view that uses it takes clicks but does nothing with
 * them.
 */
package kr.co.elvotra.dfon;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  NoOpClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // do nothing
  }
}
