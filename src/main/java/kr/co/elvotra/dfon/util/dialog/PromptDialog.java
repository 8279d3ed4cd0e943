/*
 * Shows a non-cancelable text-input prompt over a BaseActivity and returns the typed value to a
 * WebView page. PromptConfirmClickListener turns the input into script run through webView, while
 * PromptCancelClickListener and PromptKeyListener only dismiss. All three reach the activity,
 * webView and dialog fields through this instance, and the constructor sets those fields before
 * show().
 */
package kr.co.elvotra.dfon.util.dialog;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.error.FontLoader;

public final class PromptDialog {
	BaseActivity activity;
	AlertDialog.Builder builder;
	String message; 
	AlertDialog dialog;
	WebView webView;
	
	public PromptDialog(BaseActivity activity, WebView webView, String message) {
		this.activity = activity;
		this.webView = webView;
		this.message = message;
		if (builder == null) {
			builder = new AlertDialog.Builder(this.activity);
			// The EditText is created here and passed to the confirm listener, which reads its
			// text at click time rather than at construction.
			final EditText input = new EditText(this.activity);
			input.setTypeface(FontLoader.regularTypeface);
			input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			// -1 is MATCH_PARENT, so the input fills its parent in both width and height.
			input.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			builder.setView(input);
			builder.setTitle("던파ON");
			builder.setMessage(this.message);
			builder.setCancelable(false);
			builder.setPositiveButton("확인", new PromptConfirmClickListener(this, input));
			builder.setNegativeButton("취소", new PromptCancelClickListener(this));
			builder.setOnKeyListener(new PromptKeyListener(this));
			if (this.activity != null) {
				// The title, message and button views exist only after show(), so all restyling
				// follows it.
				dialog = builder.show();
				
				// 타이틀 뷰 ID 는 이름으로 조회함.
				int dialogId = this.activity.getResources().getIdentifier("alertTitle", "id", "android");
				
				TextView textView = (TextView) dialog.findViewById(dialogId);
				textView.setLineSpacing(0, 1.2f);
				textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(textView);
				
				TextView messageTextView = (TextView) dialog.findViewById(android.R.id.message);
				messageTextView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
				messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				dialog.setCustomTitle(messageTextView);
				
				// button1 and button2 hold the confirm and cancel buttons.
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
