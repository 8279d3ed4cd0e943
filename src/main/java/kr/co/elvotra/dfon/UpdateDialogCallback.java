/*
 * Answers the optional-update ConfirmDialog: OK starts the main activity, and any other answer
 * ends the flow here.
 */
package kr.co.elvotra.dfon;

import kr.co.elvotra.dfon.util.BooleanCallback;

final class UpdateDialogCallback implements BooleanCallback {
  final AppVersionCallback parent;

  UpdateDialogCallback(AppVersionCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void callback(boolean isOK) {
    if (isOK) {
      parent.activity.startMainActivity();
    }
  }
};
