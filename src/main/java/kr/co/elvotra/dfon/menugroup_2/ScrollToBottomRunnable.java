/*
 * Selects the chat list's last row so the newest message is visible; it is posted by
 * SendMessageCallback.
 */
package kr.co.elvotra.dfon.menugroup_2;

final class ScrollToBottomRunnable implements Runnable {

    final SendMessageCallback callback;

    ScrollToBottomRunnable(SendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.messageList.setSelection(callback.activity.messageAdapter.getCount() - 1);
    }
}
