/*
 * Shows the owning task's progress dialog, but only when that activity is the root of its task,
 * matching the dismiss runnable.
 */
package kr.co.elvotra.dfon.http;

final class ShowProgressRunnable implements Runnable {

    final RequestTask task;

    ShowProgressRunnable(RequestTask RequestTask) {
        this.task = RequestTask;
    }

    @Override
    public final void run() {
        if (this.task.activity.isTaskRoot()) {
            this.task.activity.customProgressDialog.show();
        }
    }
}
