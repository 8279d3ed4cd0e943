/*
 * Shows a non-cancelable alert with one button; confirming it ends the activity.
 * FinishClickListener and FinishKeyListener both dismiss through the dialog field set here, then
 * call finish on the stored activity.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

/**
 * 닫을 때 액티비티를 종료하는 Dialog.
 */
public final class FinishDialog {

	AlertDialog dialog;
	AlertDialog.Builder builder;
	Activity activity;
	
	public FinishDialog(Activity activity, String message) {
		this.activity = activity;
		if (builder == null) {
			builder = new AlertDialog.Builder(this.activity);
			builder.setMessage(message);
			// Cancel is off, so back presses reach only FinishKeyListener, which also finishes the
			// activity.
			builder.setCancelable(false);
			builder.setPositiveButton("확인", new FinishClickListener(this));
			builder.setOnKeyListener(new FinishKeyListener(this));
			if (this.activity != null) {
				// Styling follows show() because the message and button views exist only
				// afterwards.
				dialog = builder.show();
				TextView textView = (TextView) dialog.findViewById(android.R.id.message);
				textView.setLineSpacing(0, 1.2f);
				textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView);
				
				TextView textView2 = (TextView) dialog.findViewById(android.R.id.button1);
				textView2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView2);
			}
		}
	}
}
