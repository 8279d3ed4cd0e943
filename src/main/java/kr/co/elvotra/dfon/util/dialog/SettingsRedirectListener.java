/*
 * Opens the system details screen for this app's package and then ends the app.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class SettingsRedirectListener implements DialogInterface.OnClickListener {
    final SettingsRedirectDialog owner;
    SettingsRedirectListener(SettingsRedirectDialog dialog){
        owner = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setData(Uri.parse("package:" + owner.activity.getPackageName()));
        owner.activity.startActivity(intent);
        // Settings is launched first, then the activity is finished and the process killed, so
        // returning to the app starts a new process.
        owner.activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
