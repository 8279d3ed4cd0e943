/*
 * Ties the keyboard to the lock screen's password field: gaining focus shows it with SHOW_FORCED,
 * and losing focus hides it.
 */
package kr.co.elvotra.dfon;

import android.view.View;

final class FocusChangeListener
  implements View.OnFocusChangeListener
{
  final L00_LockActivity activity;

  FocusChangeListener(L00_LockActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      this.activity.showKeyBoard(this.activity.passwordInput);
      return;
    }
    this.activity.hideKeyBoard(this.activity.passwordInput);
  }
}
