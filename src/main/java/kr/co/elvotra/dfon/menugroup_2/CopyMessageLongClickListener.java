/*
 * Copies a chat message's text to the system clipboard when its TextView is long-pressed, then
 * shows a confirmation toast through the adapter's activity.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

final class CopyMessageLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter adapter;

    CopyMessageLongClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        TextView messageView = (TextView) v;
        // Before Honeycomb only the text ClipboardManager exists; later versions take a ClipData,
        // labelled here with the same text as the toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(messageView.getText().toString());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("복사되었습니다.", messageView.getText().toString());
            clipboard.setPrimaryClip(clip);
        }
        adapter.context.setToastMessge("복사되었습니다.");
        // Returning true consumes the long press, so no further long-click handling follows.
        return true;
    }
}
