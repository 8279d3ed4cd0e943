/*
 * Handles the server reply to a lock or unlock request from L00_LockActivity. It reads the
 * LookReturnModel stored under "error" and branches on its code. Success and the known refusals
 * set result 200, and the refusals open a FinishDialog. A wrong password sets -200 and reports the
 * remaining tries; a used-up password sets -201. The password field is cleared after every branch,
 * which resets the indicators through PasswordTextWatcher.
 */
package kr.co.elvotra.dfon;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.LookReturnModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;

final class LockResultCallback
  implements ResultCallback2
{
  final L00_LockActivity activity;
  /**
   * Receives onOffValue from PasswordTextWatcher, not the typed digits; it selects which success
   * message and event are sent.
   */
  final String password;

  LockResultCallback(L00_LockActivity activity, String password)
  {
    this.activity = activity;
    this.password = password;
  }

  @Override
  public final void callback(HashMap<String, Object> resultMap)
  {
    LookReturnModel lookReturnModel = (LookReturnModel)resultMap.get("error");
    // Error 0 means the switch succeeded: with "ON" the unlock event and message go out, otherwise
    // the lock ones. Then the keyboard is hidden and the screen finishes with result 200.
    if (lookReturnModel.getError() == 0)
    {
      if ("ON".equals(this.password))
      {
        this.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory("계정잠금").setAction("간편잠금_풀림").build());
        this.activity.setResult(200);
        this.activity.setToastMessge("간편잠금이 풀렸습니다.\n게임에 접속 할 수 있습니다.");
      }
      else
      {
        this.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory("계정잠금").setAction("간편잠금_잠김").build());
        this.activity.setResult(200);
        this.activity.setToastMessge("간편잠금 중 입니다.\n게임에 접속 할 수 없습니다.");
      }
      this.activity.hideKeyBoard(this.activity.passwordInput);
      this.activity.finish();
    }
    else if (lookReturnModel.getError() == ErrorCode2.ALREADY_LOCK.code.intValue())
    {
      this.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory("계정잠금").setAction("실패_공홈계정잠금신청").build());
      this.activity.setResult(200);
      new FinishDialog(this.activity, ErrorCode2.ALREADY_LOCK.message);
    }
    else if (lookReturnModel.getError() == ErrorCode2.DISABLE_LOCK.code.intValue())
    {
      this.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory("계정잠금").setAction("실패_공홈계정잠금상태").build());
      this.activity.setResult(200);
      new FinishDialog(this.activity, ErrorCode2.DISABLE_LOCK.message);
    }
    else if (lookReturnModel.getError() == ErrorCode2.NOT_USE_MOBILE_LOCK.code.intValue())
    {
      this.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory("계정잠금").setAction("실패_사용중이아님").build());
      this.activity.setResult(200);
      new FinishDialog(this.activity, ErrorCode2.NOT_USE_MOBILE_LOCK.message);
    }
    // 잠금잠금 비밀번호 오류 10번까지
    else if (lookReturnModel.getError() == ErrorCode2.INVALID_PASSCODE_10.code.intValue())
    {
      // -201 tells the caller the lock can no longer be used; the keyboard is hidden before the
      // dialog opens.
      this.activity.setResult(-201);
      this.activity.hideKeyBoard(this.activity.passwordInput);
      new FinishDialog(this.activity, "간편잠금을 사용할 수 없습니다\n공식 홈페이지에 방문하셔서 다시 사용 신청 바랍니다.");
    }
    // 비밀번호 오류
    else if (lookReturnModel.getError() == ErrorCode2.INVALID_PASSCODE.code.intValue())
    {
      this.activity.mTracker.send(new HitBuilders.EventBuilder().setCategory("계정잠금").setAction("실패").build());
      // -200 is set first and is overwritten with -201 only when no tries remain.
      this.activity.setResult(-200);
      int remaining_count = lookReturnModel.getAdditional_info().getRemaining_count();
      // Example: remaining_count 3 shows the warning row with "3". A count of 4 or more hides the
      // row and shows only the plain message. A count of 0 or less ends like the ten-error case.
      if (remaining_count <= 0 )
      {
          this.activity.setResult(-201);
          this.activity.hideKeyBoard(this.activity.passwordInput);
          new FinishDialog( activity, "간편잠금을 사용할 수 없습니다\n공식 홈페이지에 방문하셔서 다시 사용 신청 바랍니다." );
      } else if ( remaining_count < 4 ) {
          this.activity.commentText.setText("비밀번호를 잘못 입력하셨습니다.\n" + remaining_count + "번 더 틀리면 간편잠금을 사용할 수 없습니다.");
          this.activity.warningLayout.setVisibility(View.VISIBLE);
          this.activity.warningCount.setText( String.valueOf( remaining_count ) );
      } else {
          this.activity.warningLayout.setVisibility( View.GONE );
          this.activity.commentText.setText("비밀번호를 잘못 입력하셨습니다." );
      }
    }
    else
    {
      // Any other code goes to the shared error handler, and result 200 is set after it.
      AppUtils.handleErrorCode(this.activity, ErrorCode2.fromCode(Integer.valueOf(lookReturnModel.getError())), lookReturnModel);
      this.activity.setResult(200);
    }
    // Runs after every branch, even after finish(); emptying the field makes PasswordTextWatcher
    // clear all six indicators, so a new password can be typed.
    this.activity.passwordInput.setText("");
  }
}
