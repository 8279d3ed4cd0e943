/*
 * Handles the write button on the server board. It logs an analytics event, with the title bar
 * text as category and a fixed action label. It then asks AppUtils to start a post with the
 * SERVER_WRITE path, the "free" board kind and the selected category id, which stays -1 until a
 * server is selected.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class WriteButtonClickListener implements View.OnClickListener {
	final ServerBoardFragment fragment;

	WriteButtonClickListener(final ServerBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		fragment.activity.mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(fragment.activity.appTitleText.getText().toString())
				.setAction("글쓰기")
				.build());

		AppUtils.requestBoardWrite(fragment.activity, fragment.getResources().getString(R.string.SERVER_WRITE), "free", fragment.selectedCategoryId);
	}
}
