package app.ad.mimo.sdk.track.report.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AppContextHolder implements ServiceConnection {
    public boolean adIds = false;
    public final BlockingQueue<IBinder> activityPosition = new LinkedBlockingQueue<>();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.activityPosition.put(service);
        } catch (InterruptedException interruptedException) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    // Blocks until the service has connected; may only be called once.
    public IBinder takeBinder() throws InterruptedException {
        if (!this.adIds) {
            this.adIds = true;
            return this.activityPosition.take();
        }
        throw new IllegalStateException();
    }
}
