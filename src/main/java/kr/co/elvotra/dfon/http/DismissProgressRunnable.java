/*
 * Hides the owning task's progress dialog, but only when that activity is the root of its task.
 */
package kr.co.elvotra.dfon.http;

final class DismissProgressRunnable implements Runnable {

    final RequestTask task;

    DismissProgressRunnable(RequestTask RequestTask) {
        this.task = RequestTask;
    }

    @Override
    public final void run() {
        if (this.task.activity.isTaskRoot()) {
            this.task.activity.customProgressDialog.dismiss();
        }
    }
}
