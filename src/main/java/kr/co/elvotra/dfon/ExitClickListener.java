package kr.co.elvotra.dfon;

import android.view.View;

/**
 * Shared by the exit layout and its image.
 */
final class ExitClickListener
  implements View.OnClickListener
{
  final L00_LockActivity activity;

  ExitClickListener(L00_LockActivity paramL00_LockActivity)
  {
    this.activity = paramL00_LockActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The keyboard is hidden first so it does not stay open over the screen being returned to.
    this.activity.hideKeyBoard(this.activity.passwordInput);
    this.activity.onBackPressed();
  }
}
