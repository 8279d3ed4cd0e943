/*
 * Shows or hides the provisions screen's webViewLayout on each click. The clicked view's selected
 * flag is the only record of which state is current.
 */
package kr.co.elvotra.dfon.login;

import android.view.View;

final class ProvisionsToggleListener implements android.view.View.OnClickListener {

	final kr.co.elvotra.dfon.login.L20_ProvisionsActivity activity;

	ProvisionsToggleListener(kr.co.elvotra.dfon.login.L20_ProvisionsActivity l20provisionsactivity) {
		this.activity = l20provisionsactivity;
	}

	/**
	 * The selected state mirrors the web view's visibility. The label text switches with it.
	 */
	public final void onClick(View view)
	{
		if(view.isSelected())
		{
			// GONE rather than INVISIBLE, so the hidden layout also gives up its space.
			activity.webViewLayout.setVisibility(View.GONE);
			view.setSelected(false);
			activity.detailView.setText("\uC0C1\uC138\uBCF4\uAE30");
		} else
		{
			activity.webViewLayout.setVisibility(View.VISIBLE);
			view.setSelected(true);
			activity.detailView.setText("\uB2EB\uAE30");
		}
	}

}
