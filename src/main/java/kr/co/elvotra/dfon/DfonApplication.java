/*
 * Creates one chat repository and one analytics tracker when the process starts and exposes both
 * as public fields, which B00_DFMainActivity reads in onCreate.
 */
package kr.co.elvotra.dfon;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import kr.co.elvotra.dfon.message.chat.ChatRepository;

public class DfonApplication extends Application {
    public ChatRepository messageService;

    public Tracker tracker;
    /**
     * Builds the tracker lazily from the tracking-id string; synchronized so concurrent callers
     * share one instance.
     */
    synchronized private Tracker getTracker() {
        GoogleAnalytics analytics;
        if (tracker == null) {
            analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(getResources().getString(R.string.dfon_tracking_id));
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messageService = new ChatRepository(this);
        tracker = getTracker();
    }

}
