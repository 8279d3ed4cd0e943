/*
 * Handles the reply to a game-connect push request sent from the third settings row. When the
 * error code is 0, it flips the row's button, logs the direction to analytics, copies the new
 * state into the row's model and stores both account push flags from the reply in the default
 * shared preferences. PushClickListener reads the chat flag from there for the next game request.
 * Any other code leaves the button, model and stored flags as they were.
 */
package kr.co.elvotra.dfon.setting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.model.PushInfoModel;
import kr.co.elvotra.dfon.net.ResultCallback2;

final class GameStartCallback implements ResultCallback2 {
    final PushClickListener parent;
    final PushItemHolder holder;

    GameStartCallback(PushClickListener parent, PushItemHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void callback(HashMap<String, Object> resultData) {
        ErrorModel errorData = (ErrorModel) resultData.get("error");

        if (errorData.getError() == 0) {
            // The button still shows the state from before the tap, so this inverts it: a dark
            // button becomes lit and the event says OFF_to_ON.
            if (holder.checkBox.isSelected()) {
                holder.checkBox.setSelected(false);

                parent.adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("푸시알림_게임접속")
                        .setAction("ON_to_OFF")
                        .build());
            }
            else {
                holder.checkBox.setSelected(true);

                parent.adapter.activity.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("푸시알림_게임접속")
                        .setAction("OFF_to_ON")
                        .build());
            }
            // The row's model keeps the state too, or the next bind of the row shows the old one.
            parent.adapter.items.get(holder.position).setNowSelect(holder.checkBox.isSelected());

            PushInfoModel data = (PushInfoModel) resultData.get("data");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent.adapter.activity.getApplicationContext());
            SharedPreferences.Editor prefsEditor = prefs.edit();

            prefsEditor.putString("/push/game_start", data.getGame());
            prefsEditor.putString("/push/new_message", data.getMessage());
            prefsEditor.commit();
        }
    }
}
