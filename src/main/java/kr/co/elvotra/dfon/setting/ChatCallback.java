/*
 * Handles the reply to a chat push request sent from the fourth settings row. When the error code
 * is 0, it flips the row's button, sends an analytics event naming the direction, copies the state
 * into the row's model, and saves both account push flags from the reply to the default shared
 * preferences. PushClickListener reads the untapped flag from there for its next request. Any
 * other code only shows a toast.
 */
package kr.co.elvotra.dfon.setting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.PushInfoModel;
import kr.co.elvotra.dfon.net.ResultCallback2;

final class ChatCallback implements ResultCallback2 {
    final PushClickListener parent;
    final PushItemHolder holder;

    ChatCallback(PushClickListener parent, PushItemHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void callback(HashMap<String, Object> resultData) {
        ErrorModel errorData = (ErrorModel) resultData.get("error");

        // The button has not changed since the tap, so its current state is the old one and the
        // branches below invert it: a lit button goes dark and logs ON_to_OFF.
        if (errorData.getError() == 0) {
            if (holder.checkBox.isSelected()) {
                holder.checkBox.setSelected(false);

                parent.adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("푸시알림_채팅")
                        .setAction("ON_to_OFF")
                        .build());
            }
            else {
                holder.checkBox.setSelected(true);

                parent.adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("푸시알림_채팅")
                        .setAction("OFF_to_ON")
                        .build());
            }
            // The row's model keeps the state too, or the next bind of the row shows the old one.
            parent.adapter.items.get(holder.position).setNowSelect(holder.checkBox.isSelected());

            PushInfoModel data = (PushInfoModel) resultData.get("data");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent.adapter.activity.getApplicationContext());
            SharedPreferences.Editor prefsEditor = prefs.edit();

            // Both flags come from the reply rather than from the button, and commit writes them
            // synchronously before the callback returns.
            prefsEditor.putString("/push/game_start", data.getGame());
            prefsEditor.putString("/push/new_message", data.getMessage());
            prefsEditor.commit();
        }
        else {
            parent.adapter.activity.setToastMessge("상태 변경에 실패 하였습니다.");
        }
    }
}
