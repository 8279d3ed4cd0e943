/*
 * Handles taps on every push setting row: the clicked row's PushItemHolder comes from its view
 * tag, and its position picks the request. Rows 0 and 1 start a topic subscription task with the
 * button's current state. Rows 2 and 3 send one account request carrying both the game and chat
 * flags, flipping the tapped one and taking the other from shared preferences. Each request gets a
 * callback holding this listener and the holder, and only that callback changes the button after
 * the reply.
 */
package kr.co.elvotra.dfon.setting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import kr.co.elvotra.dfon.model.PushInfoModel;
import kr.co.elvotra.dfon.net.task.PushSubscribeTask;

final class PushClickListener implements View.OnClickListener {
    final PushSettingAdapter adapter;

    PushClickListener(PushSettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PushItemHolder holder = (PushItemHolder) view.getTag();

        StringBuilder builder = new StringBuilder();
        builder.append(holder.title.getText().toString()).append("==").append(holder.checkBox.isSelected());

        // Positions follow the order PushSettingFragment adds rows: notice, event, game connect,
        // chat; other values do nothing.
        switch (holder.position) {
            case 0: {
                // The state before the tap is passed as is, and the callback compares the task's
                // result with the button to see whether it flipped.
                new PushSubscribeTask(
                        adapter.activity,
                        holder.checkBox.isSelected(),
                        "/topics/notice",
                        new NoticeCallback(this, holder)
                ).execute("");
                break;
            }
            case 1: {
                new PushSubscribeTask(
                        adapter.activity,
                        holder.checkBox.isSelected(),
                        "/topics/event",
                        new EventCallback(this, holder)
                ).execute("");
                break;
            }
            case 2: {
                PushInfoModel pushInfoDatamodel = new PushInfoModel();

                // The request carries the wanted state, so a lit button sends OFF and a dark one
                // sends ON.
                if (holder.checkBox.isSelected()) {
                    pushInfoDatamodel.setGame("OFF");
                }
                else {
                    pushInfoDatamodel.setGame("ON");
                }

                //게임 접속시 chatting 데이터 세팅
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(adapter.activity.getApplicationContext());
                // The server takes both flags together, so chat keeps the value last stored under
                // its key, counting as ON when nothing is stored yet.
                String chat = prefs.getString("/push/new_message", "ON");
                if ("ON".equals(chat)) pushInfoDatamodel.setMessage("ON");
                else pushInfoDatamodel.setMessage("OFF");

                new kr.co.elvotra.dfon.net.account.PushSubscribeTask(
                    adapter.activity,
                    adapter.activity.customProgressDialog,
                    pushInfoDatamodel,
                    new GameStartCallback(this, holder)
                ).execute("", "");

                break;
            }
            case 3: {
                PushInfoModel pushInfoDatamodel = new PushInfoModel();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(adapter.activity.getApplicationContext());
                String game_start = prefs.getString("/push/game_start", "ON");
                if ("ON".equals(game_start)) pushInfoDatamodel.setGame("ON");
                else pushInfoDatamodel.setGame("OFF");

                if (holder.checkBox.isSelected()) {
                    pushInfoDatamodel.setMessage("OFF");
                }
                else {
                    pushInfoDatamodel.setMessage("ON");
                }
                new kr.co.elvotra.dfon.net.account.PushSubscribeTask(
                        adapter.activity,
                        adapter.activity.customProgressDialog,
                        pushInfoDatamodel,
                        new ChatCallback(this, holder)
                ).execute("", "");
                break;
            }
            default:
                break;
        }
    }
}
