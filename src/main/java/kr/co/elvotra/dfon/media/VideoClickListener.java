/*
 * Handles a tap on a video row. It logs an analytics event, with the title bar text as category
 * and the video title as action. It then takes the YouTube id from the post's embed field and
 * passes it to AppUtils to open.
 */
package kr.co.elvotra.dfon.media;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class VideoClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	final BoardModel videoList;

	VideoClickListener(final VideoListAdapter adapter, final BoardModel videoList) {
		this.adapter = adapter;
		this.videoList = videoList;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(adapter.activity.appTitleText.getText().toString())
				.setAction(videoList.getTitle())
				.build());

		// The event is sent before the video is opened, so the tap is counted even if opening
		// fails.
		final String youtubeId = AppUtils.extractYoutubeId(videoList.getEmbed());
		AppUtils.openYouTubeUrl(adapter.activity, youtubeId);
	}
}
