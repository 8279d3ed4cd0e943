/*
 * Handles a tap on an OST row. It sends an analytics event, with the title bar text as category
 * and the track title as action. It then takes a YouTube video id from the post's embed field and
 * opens it through AppUtils.
 */
package kr.co.elvotra.dfon.media;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class OstClickListener implements View.OnClickListener {
	final OstListAdapter adapter;
	final BoardModel ostList;

	OstClickListener(final OstListAdapter adapter, final BoardModel ostList) {
		this.adapter = adapter;
		this.ostList = ostList;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(adapter.activity.appTitleText.getText().toString())
				.setAction(ostList.getTitle())
				.build());

		final String youtubeId = AppUtils.extractYoutubeId(ostList.getEmbed());
		AppUtils.openYouTubeUrl(adapter.activity, youtubeId);
	}
}
