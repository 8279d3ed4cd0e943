/*
 * Shows a non-cancelable dialog with a caller-given message and a single OK button. The button's
 * handler, SettingsRedirectListener, sends the user to this app's system settings page and ends
 * the app. There is no negative button or key listener, so the back key does not close the dialog.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

public final class SettingsRedirectDialog {
    AlertDialog.Builder builder;
    AlertDialog dialog;
    Activity activity;

    public SettingsRedirectDialog (Activity activity, String message){
        this.activity = activity;

        if (builder == null){
            builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton("확인", new SettingsRedirectListener(this));

            // Shown and styled only when an activity was given, since the listener later needs
            // that activity for the package name and to start the settings screen.
            if (this.activity != null) {
                dialog = builder.show();

                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                messageText.setLineSpacing(0, 1.2f);
                messageText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                dialog.setCustomTitle(messageText);

                TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
                button1.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                dialog.setCustomTitle(button1);
            }
        }
    }
}
