/*
 * Positive-button handler for PromptDialog. It reads the typed text, wraps it in a JSON string
 * literal and hands it to the WebView.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class PromptConfirmClickListener implements DialogInterface.OnClickListener{
	final PromptDialog owner;
	final EditText input;
	PromptConfirmClickListener(PromptDialog owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String result = input.getText().toString();
		// Empty text only shows a toast; the value is still sent below.
		if (StringUtils.isEmpty(result)) {
			owner.activity.setToastMessge("동영상 주소가 올바르지 않습니다.");
		}
		
		if (input.requestFocus()) {
			owner.activity.hideKeyBoard(input);
		}	
		// An escaped value abc gives the literal "{\"result\": \"abc\"}", a quoted JSON text.
		String resultJson = "\"{\\\"result\\\": \\\"" + AppUtils.escapeJson(result) + "\\\"}\"";
		// post queues the script on the WebView's thread, so the dismiss below runs first.
		owner.webView.post(new PromptCallbackRunnable(PromptConfirmClickListener.this, resultJson));
		owner.dialog.dismiss();
	}
};
