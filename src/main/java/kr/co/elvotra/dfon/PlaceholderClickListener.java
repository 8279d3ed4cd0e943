/*
 * Click listener with an empty onClick. Taps on a view that uses it have no effect.
 */
package kr.co.elvotra.dfon;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  PlaceholderClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // do nothing
  }
}
