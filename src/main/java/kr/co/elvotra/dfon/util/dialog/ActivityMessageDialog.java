/*
 * Shows a non-cancelable message alert with one button over an activity, then restyles its message
 * and button text once it is on screen. ActivityMessageClickListener and
 * ActivityMessageKeyListener close it, and both dismiss through the dialog field set here.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

public final class ActivityMessageDialog {
	AlertDialog dialog;
	AlertDialog.Builder builder;
	Activity activity;
	public ActivityMessageDialog(Activity activity, String message) {
		this.activity = activity;
		if (builder == null) {
			builder = new AlertDialog.Builder(this.activity);
			builder.setMessage(message);
			// With cancel turned off, the back key does nothing by default, so
			// ActivityMessageKeyListener supplies all back-key handling.
			builder.setCancelable(false);
			builder.setPositiveButton("확인", new ActivityMessageClickListener(this));
			builder.setOnKeyListener(new ActivityMessageKeyListener(this));
			if (this.activity != null) {
				// The message and button views exist only after the dialog is shown, so all
				// styling has to follow show().
				dialog = builder.show();
				
				TextView textView = (TextView) dialog.findViewById(android.R.id.message);
				textView.setLineSpacing(0, 1.2f);
				textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView);
				// button1 is the positive button, whatever the variable name says.
				TextView cancelTextView = (TextView) dialog.findViewById(android.R.id.button1);
				cancelTextView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(cancelTextView);
			}
		}
	}
}
