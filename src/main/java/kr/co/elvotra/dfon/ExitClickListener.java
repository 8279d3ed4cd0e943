/*
 * Exit handler for L00_LockActivity: hides the password keyboard, then runs onBackPressed, which
 * returns result -200.
 */
package kr.co.elvotra.dfon;

import android.view.View;

final class ExitClickListener
  implements View.OnClickListener
{
  final L00_LockActivity activity;

  ExitClickListener(L00_LockActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.hideKeyBoard(this.activity.passwordInput);
    this.activity.onBackPressed();
  }
}
