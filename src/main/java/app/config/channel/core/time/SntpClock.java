/*
 * Keeps one shared, SNTP-corrected wall clock. getInstance creates the instance lazily without
 * locking. updateTimeAsync runs on a TaskDispatcher worker and asks each address in servers in
 * turn, with a 30-second timeout. On the first answer it stores an elapsed-realtime anchor and the
 * offset-corrected wall time. now() projects that pair forward, and uses the device clock until a
 * sync lands.
 */
package app.config.channel.core.time;

import com.xiaomi.onetrack.util.Logger2;

import android.os.SystemClock;

import app.config.channel.SntpClient;
import app.sdk.common.core.task.TaskDispatcher;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Date;

public class SntpClock {

    public static SntpClock instance;

    public long syncedTime;
    public long syncedElapsed;
    public static String TAG = "DNTimeUtils";
    public String[] servers = {};
    public boolean synced = false;

    public static SntpClock getInstance() {
        if (instance == null) {
            instance = new SntpClock();
        }
        return instance;
    }

    public Date now() {
        long now = SystemClock.elapsedRealtime();
        // Unsynced, the two elapsedRealtime reads nearly cancel, giving roughly currentTimeMillis.
        // Synced example: anchor 1,000, syncedTime 50,000 and elapsed now 4,000 give 53,000.
        return this.syncedElapsed == 0 ? new Date(System.currentTimeMillis() - (SystemClock.elapsedRealtime()) + now)
                : new Date(now - syncedElapsed + syncedTime);
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * 异步更新时间偏移
     */
    public void updateTimeAsync() {
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SntpClient client = new SntpClient();
                long currTimeInSecond;
                for (String address : servers) {
                    if (client.queryServer(address, 30 * 1000)) {
                        currTimeInSecond = (client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference()) / 1000;
                        String text = HexDecryptUtils.decrypt(new byte[]{}, 180) + currTimeInSecond;
                        Logger2.debug(TAG, text);
                        // The anchor is taken just before syncedTime, so both describe about the
                        // same instant. servers starts empty, so it must be filled before a query
                        // can happen.
                        syncedElapsed = SystemClock.elapsedRealtime();
                        syncedTime = System.currentTimeMillis() + client.getClockOffset();
                        synced = true;
                        break;
                    }
                }
            }
        });
    }

}
