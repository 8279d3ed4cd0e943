package kr.co.elvotra.dfon.setting;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;

/**
 * Runs after the notice subscription task. It stores the flipped preference, logs the change and
 * sets the button and its row's model from the task's result.
 */
final class NoticeCallback implements ResultCallback2 {
    final PushClickListener parent;
    final PushItemHolder holder;

    NoticeCallback(PushClickListener parent, PushItemHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void callback(HashMap<String, Object> resultData) {
        // Unboxing throws NullPointerException if the entry is absent or null.
        boolean result = (Boolean) resultData.get("resut");

        // The saved value is the opposite of the state before the tap, and it is written only when
        // the result differs from that state.
        if (result == holder.checkBox.isSelected()) return;
        if (holder.checkBox.isSelected()) {
            parent.adapter.prefsEditor.putString("/topics/notice", "OFF");
            parent.adapter.prefsEditor.commit();

            parent.adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("푸시알림_공지및점검안내")
                    .setAction("ON_to_OFF")
                    .build());
        } else {
            parent.adapter.prefsEditor.putString("/topics/notice", "ON");
            parent.adapter.prefsEditor.commit();

            parent.adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("푸시알림_공지및점검안내")
                    .setAction("OFF_to_ON")
                    .build());
        }
        holder.checkBox.setSelected(result);
        // The row's model keeps the state too, or the next bind of the row shows the old one.
        parent.adapter.items.get(holder.position).setNowSelect(result);
    }
}
