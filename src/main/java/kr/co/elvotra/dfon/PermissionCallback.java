package kr.co.elvotra.dfon;

import android.support.v4.app.ActivityCompat;

import kr.co.elvotra.dfon.util.BooleanCallback;

/**
 * Acts on the answer to the permission confirm dialog from LaunchReceiver.
 */
final class PermissionCallback
  implements BooleanCallback
{
  final LaunchReceiver receiver;

  PermissionCallback(LaunchReceiver paramLaunchReceiver)
  {
    this.receiver = paramLaunchReceiver;
  }

  @Override
  public final void callback(boolean paramBoolean)
  {
    // A negative answer does nothing here.
    if (paramBoolean)
    {
      // 0 is PackageManager.PERMISSION_GRANTED. Only when all four are granted does login
      // continue; otherwise all four are requested with request code 1.
      if ((ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.CAMERA") == 0) && (ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.READ_PHONE_STATE") == 0) && (ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) && (ActivityCompat.checkSelfPermission(this.receiver.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0))
        this.receiver.activity.autoLogin();
      else
        ActivityCompat.requestPermissions(this.receiver.activity, new String[] { "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
    }
  }
}
