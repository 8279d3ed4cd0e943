/*
 * Shows a non-cancelable login prompt over the main activity as soon as it is constructed, asking
 * whether the user wants to log in. Confirming goes to LoginConfirmListener, which opens the login
 * screen. Cancel goes to LoginCancelListener and the back key goes to LoginKeyListener, and both
 * of these just dismiss. Each listener holds this object and reads its package-private activity
 * and dialog fields.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.error.FontLoader;

public final class LoginRequiredDialog{
    B00_DFMainActivity activity;
    AlertDialog dialog;
    private AlertDialog.Builder builder;

    public LoginRequiredDialog (B00_DFMainActivity activity){
        this.activity = activity;
        if (this.builder == null) {
            builder = new AlertDialog.Builder(this.activity);
            builder.setMessage("로그인이 필요한 서비스입니다.\n로그인 하시겠습니까?");
            builder.setCancelable(false);
            builder.setPositiveButton("확인", new LoginConfirmListener(this));
            builder.setNegativeButton("취소", new LoginCancelListener(this));
            builder.setOnKeyListener( new LoginKeyListener(this));

            // The dialog is shown and styled only when an activity was given; otherwise the dialog
            // field stays null.
            if (this.activity != null) {
                dialog = builder.show();

                // After show() the standard message and button views exist; the message and both
                // buttons get the regular font at 12dp, and the message gets a 1.2 line-spacing
                // multiplier.
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                messageText.setLineSpacing(0, 1.2f);
                messageText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                dialog.setCustomTitle(messageText);

                TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
                button1.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                dialog.setCustomTitle(button1);

                TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);
                button2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
                button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                dialog.setCustomTitle(button2);
            }
        }
    }
}
