/*
 * Broadcast receiver tied to A00_LoddingActivity that continues startup when its broadcast
 * arrives. With the required permissions granted, it runs autoLogin if a network is connected, or
 * opens a FinishDialog with the network-not-found message if not. Without those permissions, it
 * shows a confirm dialog whose answer PermissionCallback handles.
 */
package kr.co.elvotra.dfon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.CallbackConfirmDialog;
import kr.co.elvotra.dfon.util.dialog.FinishDialog;

final class LaunchReceiver extends BroadcastReceiver
{
    final A00_LoddingActivity activity;

    LaunchReceiver(A00_LoddingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // If hasRequiredPermissions() is false, the user is asked to allow the permissions,
        // and PermissionCallback takes over.
        if (this.activity.hasRequiredPermissions())
        {
            if (AppUtils.isNetworkConnected(this.activity))
                this.activity.autoLogin();
            else
                new FinishDialog(this.activity, ErrorCode2.NETWORK_NOT_FOUND.message);
        }
        else
            new CallbackConfirmDialog(this.activity, "던파ON 사용을 위해 어플리케이션 권한 (저장공간, 전화, 카메라)을 허용해주시기 바랍니다.", new PermissionCallback(this));
    }
}
