/*
 * Passes the binder from a service-connection callback to a caller that waits for it.
 * onServiceConnected puts each binder into a blocking queue, and takeBinder blocks until one
 * arrives. Only one take is allowed per instance.
 */
package app.ad.mimo.sdk.track.report.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BinderConnection implements ServiceConnection {
    /**
     * Set by the first takeBinder call and never cleared, so a second call throws
     * IllegalStateException even if another binder is queued.
     */
    public boolean taken = false;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // put on an unbounded LinkedBlockingQueue does not wait for space. If an interrupt
            // arrives here, the binder is dropped without a trace.
            this.binders.put(service);
        } catch (InterruptedException interruptedException) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    // Blocks until the service has connected; may only be called once.
    public IBinder takeBinder() throws InterruptedException {
        if (!this.taken) {
            this.taken = true;
            return this.binders.take();
        }
        throw new IllegalStateException();
    }
}
