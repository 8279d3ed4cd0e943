/*
 * Shows a non-cancelable confirm alert and sends the outcome to a BooleanCallback. The positive
 * button reports true through CallbackConfirmClickListener, and a completed back press reports
 * false through CallbackConfirmKeyListener. Both listeners read the callback and dialog fields
 * back through this owner, so those fields are set before show().
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.util.BooleanCallback;

public final class CallbackConfirmDialog {
	Activity activity;
	AlertDialog dialog;
	BooleanCallback callback;
	AlertDialog.Builder builder;
	public CallbackConfirmDialog(Activity activity, String message, BooleanCallback callback) {
		this.activity = activity;
		this.callback = callback;
		if (builder == null) {
			builder = new AlertDialog.Builder(this.activity);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton("확인", new CallbackConfirmClickListener(CallbackConfirmDialog.this));
			builder.setOnKeyListener(new CallbackConfirmKeyListener(CallbackConfirmDialog.this));
			// Nothing is shown when the activity is already destroyed; dialog then stays null and
			// no callback is ever delivered.
			if (builder != null && !activity.isDestroyed()) {
				// The message and button views are only available after show(), so restyling must
				// come after it.
				dialog = builder.show();
				TextView textView = (TextView) dialog.findViewById(android.R.id.message);
				textView.setLineSpacing(0, 1.2f);
				textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView);
				// button1 is the positive confirm button.
				TextView confirmTextView = (TextView) dialog.findViewById(android.R.id.button1);
				confirmTextView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				confirmTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(confirmTextView);
				TextView cancelTextView = (TextView) dialog.findViewById(android.R.id.button2);
				cancelTextView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(cancelTextView);
			}
		}
	}
}
