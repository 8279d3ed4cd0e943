/*
 * Shows a non-cancelable exit alert with one button, but only when the activity is the root of its
 * task. The button (BackPressClickListener) and a completed back press (BackPressKeyListener) both
 * dismiss it and then call the activity's onBackPressed, reading dialog and activity from this
 * instance.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.error.FontLoader;

public final class RootExitDialog {
	AlertDialog dialog;
	AlertDialog.Builder builder;
	BaseActivity activity;
	public RootExitDialog(BaseActivity activity, String message) {
		this.activity = activity;
		// When the activity is not the task root, nothing is built and dialog stays null.
		if (activity.isTaskRoot()) {
			if (builder == null) {
				builder = new AlertDialog.Builder(this.activity);
				builder.setMessage(message);
				builder.setCancelable(false);
				builder.setPositiveButton("확인", new BackPressClickListener(this));
				builder.setOnKeyListener(new BackPressKeyListener(this));
				if (this.activity != null) {
					// Restyling follows show(), when the message and button views exist.
					dialog = builder.show();
					TextView textView = (TextView) dialog.findViewById(android.R.id.message);
					textView.setLineSpacing(0, 1.2f);
					textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					dialog.setCustomTitle(textView);
					TextView cancelTextView = (TextView) dialog.findViewById(android.R.id.button1);
					cancelTextView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
					cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					dialog.setCustomTitle(cancelTextView);
				}
			}
		}
	}
}
