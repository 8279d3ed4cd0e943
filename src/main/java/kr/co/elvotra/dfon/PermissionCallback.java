/*
 * Answer handler for the permission confirm dialog raised by LaunchReceiver. If the user agrees,
 * it checks the camera, phone-state and both storage permissions. It then either runs autoLogin
 * through the receiver's activity or asks the system for all four. A declined dialog does nothing.
 */
package kr.co.elvotra.dfon;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import kr.co.elvotra.dfon.util.BooleanCallback;

final class PermissionCallback
  implements BooleanCallback
{
  final LaunchReceiver receiver;

  PermissionCallback(LaunchReceiver receiver)
  {
    this.receiver = receiver;
  }

  @Override
  public final void callback(boolean isOK)
  {
    // When isOK is false, startup stops here with no further prompt.
    if (isOK)
    {
      // Only when all four are granted does login continue; otherwise all four are requested with
      // request code 1.
      if ((ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED))
        this.receiver.activity.autoLogin();
      else
        ActivityCompat.requestPermissions(this.receiver.activity, new String[] { "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
    }
  }
}
