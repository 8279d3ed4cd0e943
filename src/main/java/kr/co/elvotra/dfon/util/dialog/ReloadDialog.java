/*
 * Shows a non-cancelable alert with one button; confirming it calls the BaseActivity's
 * appLoddingReload. ReloadClickListener and ReloadKeyListener both use this instance's dialog and
 * activity fields and dismiss before the reload call.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.error.FontLoader;

public final class ReloadDialog {
	AlertDialog dialog;
	AlertDialog.Builder builder;
	BaseActivity activity;
	public ReloadDialog(BaseActivity activity, String message) {
		this.activity = activity;
		if (builder == null) {
			builder = new AlertDialog.Builder(this.activity);
			builder.setMessage(message);
			// Back never cancels the dialog, so ReloadKeyListener alone decides what the back key
			// does.
			builder.setCancelable(false);
			builder.setPositiveButton("확인", new ReloadClickListener(this));
			builder.setOnKeyListener(new ReloadKeyListener(this));
			if (this.activity != null) {
				// Restyling must follow show(), which creates the message and button views.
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
