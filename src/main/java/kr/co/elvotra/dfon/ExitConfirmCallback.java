/*
 * Answers the timeout dialog raised by LoadingAccountInfoCallback. A positive choice retries
 * autoLogin on the loading activity, and a negative one finishes that activity.
 */
package kr.co.elvotra.dfon;

import kr.co.elvotra.dfon.util.BooleanCallback;

final class ExitConfirmCallback implements BooleanCallback {
  final LoadingAccountInfoCallback parent;

  ExitConfirmCallback(LoadingAccountInfoCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void callback(boolean isPositive) {
    if (isPositive) {
      parent.activity.autoLogin();
    } else {
      parent.activity.finish();
    }

  }
};
