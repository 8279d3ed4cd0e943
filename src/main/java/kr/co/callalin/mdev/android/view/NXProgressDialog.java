package kr.co.callalin.mdev.android.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Non-cancelable "Loading..." spinner shown by the SDK while a request runs.
 */
public class NXProgressDialog extends ProgressDialog {

	public NXProgressDialog(Activity activity) {
		super(activity);
		setOwnerActivity(activity);
		setCancelable(false);
		setMessage("Loading...");
	}
}
