/*
 * Runnable posted to the prompt's WebView. It delivers the entered value to page script by loading
 * a javascript: URL that calls dnfAppCallback with the tag prompt_callback.
 */
package kr.co.elvotra.dfon.util.dialog;

final class PromptCallbackRunnable implements Runnable{
	final PromptConfirmClickListener owner;
	final String callbackScript;
	PromptCallbackRunnable(PromptConfirmClickListener owner, String callbackScript) {
		this.owner = owner;
		this.callbackScript = callbackScript;
	}
	@Override
	public final void run() {
		// callbackScript is inserted as-is, so it must already be a quoted JavaScript literal.
		String script = "javascript:$.fn.dnfAppCallback(\"prompt_callback\"," + callbackScript + ");";
		owner.owner.webView.loadUrl(script);
	}
}
