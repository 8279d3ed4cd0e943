/*
 * Starts L00_LoginActivity for a result with request code 100. The login outcome returns through
 * the main activity's onActivityResult.
 */
package kr.co.elvotra.dfon;

import android.content.Intent;
import android.view.View;

import kr.co.elvotra.dfon.login.L00_LoginActivity;

final class LoginClickListener implements View.OnClickListener {
  final B00_DFMainActivity activity;

  LoginClickListener(B00_DFMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent loginActivity = new Intent(activity.getApplicationContext(), L00_LoginActivity.class);
    activity.startActivityForResult(loginActivity, 100);
  }
}
