/*
 * Handles a tap on a board row. It first records an analytics event, with the title bar text as
 * category and the post title as action. It then asks the activity to open the post's URI, passing
 * the adapter, its full post list and the tapped position.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;

final class BoardRowClickListener implements View.OnClickListener {
	final BoardListAdapter adapter;
	final BoardModel model;
	final int position;

	BoardRowClickListener(final BoardListAdapter adapter, final BoardModel model, final int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity2.mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(adapter.activity2.appTitleText.getText().toString())
				.setAction(model.getTitle())
				.build());

		adapter.activity2.openFragmentWithList(adapter.fragment, model.getUri(), adapter, adapter.models, position);
	}
}
