/*
 * Shows a non-cancelable alert with confirm and cancel buttons and can report to a
 * BooleanCallback. Both constructors store their arguments before delegating to buildDialog,
 * because the listeners read callback and dialog back from this instance. Every exit shown here
 * passes true to a non-null callback: the positive button, the negative button and a completed
 * back press.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.util.BooleanCallback;

public final class ConfirmDialog {
	Activity activity;
	AlertDialog dialog;
	AlertDialog.Builder builder;
	BooleanCallback callback;
	public ConfirmDialog(Activity activity, String message, BooleanCallback callback) {
		this.activity = activity;
		this.callback=callback;
		buildDialog(message);
	}
	public ConfirmDialog(Activity activity, String message) {
		this.activity = activity;
		// With a null callback, both buttons and the back key simply close the dialog.
		callback = null;
		buildDialog(message);
	}
	private void buildDialog(String message) {
		if (builder == null) {
			builder = new AlertDialog.Builder(this.activity);
			builder.setMessage(message);
			builder.setCancelable(false);
			// This anonymous listener dismisses through the DialogInterface it receives, not
			// through the dialog field.
			builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			    @Override
			    public final void onClick(DialogInterface dialog, int which) {
			    	if(callback != null){
			    		callback.callback(true);
			    	}
					dialog.dismiss();
			    }
			});
			builder.setNegativeButton("취소", new ConfirmCancelClickListener(this));
			builder.setOnKeyListener(new ConfirmKeyListener(this));
			if (this.activity != null) {
				// Restyling follows show() because the message and button views exist only after
				// it.
				dialog = builder.show();
				
				TextView textView = (TextView) dialog.findViewById(android.R.id.message);
				textView.setLineSpacing(0, 1.2f);
				textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView);
				
				// button1 and button2 are the positive and negative buttons.
				TextView textView2 = (TextView) dialog.findViewById(android.R.id.button1);
				textView2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView2);
				
				TextView textView3 = (TextView) dialog.findViewById(android.R.id.button2);
				textView3.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView3);
			}
		}
	}
}
