/*
 * Runnable that holds the manager whose preferences an AdIdListener built from this task writes
 * the advertising id to.
 */
package kr.co.elvotra.dfon.util;

public final class AdIdTask
        implements Runnable {

    final NexonToyManager manager;

    public AdIdTask( NexonToyManager manager ){
        this.manager = manager;
    }

    @Override
    public final void run() {
        new AdIdListener( this );
        NexonToyManager.noop();
    }
}
