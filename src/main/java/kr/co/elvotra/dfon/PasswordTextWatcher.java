/*
 * Watches the lock screen's hidden password field and mirrors its length on six indicator buttons,
 * selecting the first n buttons for n characters. When the length reaches six, it lights all six
 * and starts AccountLockTask with onOffValue and the typed text, handing the reply to
 * LockResultCallback. Clearing the field after the reply brings the length back to zero and resets
 * the indicators.
 */
package kr.co.elvotra.dfon;

import android.text.Editable;
import android.text.TextWatcher;

import kr.co.elvotra.dfon.net.account.AccountLockTask;

final class PasswordTextWatcher
  implements TextWatcher
{
  final L00_LockActivity activity;

  PasswordTextWatcher(L00_LockActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Reads the whole current text instead of the change arguments, so pasting or deleting several
    // characters still lands on the right count. Example: typing "1234" selects buttons 1 to 4 and
    // clears 5 and 6.
    switch (this.activity.passwordInput.getText().toString().length())
    {
    // Lengths above six change nothing and send no request.
    default:
      return;
    case 0:
      this.activity.passwordButton1.setSelected(false);
      this.activity.passwordButton2.setSelected(false);
      this.activity.passwordButton3.setSelected(false);
      this.activity.passwordButton4.setSelected(false);
      this.activity.passwordButton5.setSelected(false);
      this.activity.passwordButton6.setSelected(false);
      return;
    case 1:
      this.activity.passwordButton1.setSelected(true);
      this.activity.passwordButton2.setSelected(false);
      this.activity.passwordButton3.setSelected(false);
      this.activity.passwordButton4.setSelected(false);
      this.activity.passwordButton5.setSelected(false);
      this.activity.passwordButton6.setSelected(false);
      return;
    case 2:
      this.activity.passwordButton1.setSelected(true);
      this.activity.passwordButton2.setSelected(true);
      this.activity.passwordButton3.setSelected(false);
      this.activity.passwordButton4.setSelected(false);
      this.activity.passwordButton5.setSelected(false);
      this.activity.passwordButton6.setSelected(false);
      return;
    case 3:
      this.activity.passwordButton1.setSelected(true);
      this.activity.passwordButton2.setSelected(true);
      this.activity.passwordButton3.setSelected(true);
      this.activity.passwordButton4.setSelected(false);
      this.activity.passwordButton5.setSelected(false);
      this.activity.passwordButton6.setSelected(false);
      return;
    case 4:
      this.activity.passwordButton1.setSelected(true);
      this.activity.passwordButton2.setSelected(true);
      this.activity.passwordButton3.setSelected(true);
      this.activity.passwordButton4.setSelected(true);
      this.activity.passwordButton5.setSelected(false);
      this.activity.passwordButton6.setSelected(false);
      return;
    case 5:
      this.activity.passwordButton1.setSelected(true);
      this.activity.passwordButton2.setSelected(true);
      this.activity.passwordButton3.setSelected(true);
      this.activity.passwordButton4.setSelected(true);
      this.activity.passwordButton5.setSelected(true);
      this.activity.passwordButton6.setSelected(false);
      return;
    // Case 6 has no body and leaves the switch. Every other case returns, so the code below runs
    // only for length six.
    case 6:
    }
    this.activity.passwordButton1.setSelected(true);
    this.activity.passwordButton2.setSelected(true);
    this.activity.passwordButton3.setSelected(true);
    this.activity.passwordButton4.setSelected(true);
    this.activity.passwordButton5.setSelected(true);
    this.activity.passwordButton6.setSelected(true);
    // The task parameters are the ON/OFF value first and then the six typed characters; each time
    // the length becomes six, a new request goes out.
    new AccountLockTask(this.activity, new LockResultCallback(this.activity, this.activity.onOffValue)).execute(new String[] { this.activity.onOffValue, this.activity.passwordInput.getText().toString() });
  }
}
