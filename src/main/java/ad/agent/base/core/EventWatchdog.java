/*
 * Tracks ad events in one process-wide instance and sends analytics events when counts or rates
 * cross fixed limits. Each loading call counts the event, checks timing and milestones, and, for
 * an accepted url, writes a failure into a 16-slot ring. Each dialog call writes a pass into the
 * same ring. countInWindow keeps a separate per-minute counter. Six failures held in the ring
 * trigger reportBlocked and empty it. Every report goes through sendEvent. Only the ring is
 * guarded, by locking on slots; the other counters and recentEventTimes are not synchronized.
 */
package ad.agent.base.core;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;
import com.stats.StatsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ad.agent.core.base.log.AdLog;
import ad.agent.core.base.manager.AdManagerItem;
import ad.agent.core.core.base.EventSender;

public class EventWatchdog extends AdManagerItem {
    public static final EventWatchdog INSTANCE;
    /**
     * Accepted events in the current one-minute window, reset when the window restarts or
     * overflows.
     */
    public int windowEventCount = 0;
    public int slotIndex = 0;
    // ring of the last 16 results: 1 = passed, 2 = failed
    public final int[] slots = new int[16];
    /**
     * Number of slots holding 2; dialog and loading keep it in step with the ring as they
     * overwrite slots.
     */
    public int failedSlotCount = 0;
    public int eventCount = 0;
    public int matchCount = 0;
    public long windowStartTime = 0;
    public ArrayList<Long> recentEventTimes = new ArrayList<>();

    static {
        INSTANCE = new EventWatchdog();
    }

    public static EventWatchdog getInstance() {
        return INSTANCE;
    }

    /**
     * Uses exact equality, so each milestone is sent when the counter hits that value. The
     * counters are only ever incremented in this class. eventCount and matchCount are checked
     * independently, so one call can send two events.
     */
    public void reportMilestones() {
        switch (this.eventCount) {
            case 20:
                sendEvent(HexDecryptUtils.decrypt(new byte[] {}, 36));
                break;
            case 30:
                sendEvent(HexDecryptUtils.decrypt(new byte[] {}, 240));
                break;
            case 40:
                sendEvent(Base64DecryptUtils.decrypt(new byte[] {}, 128));
                break;
            case 50:
                sendEvent(HexDecryptUtils.decrypt(new byte[] {}, 61));
                break;
        }
        switch (this.matchCount) {
            case 10:
                sendEvent(Base64DecryptUtils.decrypt(new byte[] {}, 184));
                return;
            case 20:
                sendEvent(Base64DecryptUtils.decrypt(new byte[] {}, 248));
                return;
            case 30:
                sendEvent(HexDecryptUtils.decrypt(new byte[] {}, 228));
                return;
            default:
                return;
        }
    }

    /**
     * Rejects null or empty urls and any url whose lowercase form contains one of three fixed
     * substrings. Only accepted urls reach the window counter and the result ring.
     */
    public final boolean isAllowed(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lowerCase = url.toLowerCase();
        return !lowerCase.contains(HexDecryptUtils.decrypt(new byte[] {}, 112)) && !lowerCase.contains(HexDecryptUtils.decrypt(new byte[] {}, 209)) && !lowerCase.contains(Base64DecryptUtils.decrypt(new byte[] {}, 151));
    }

    public final void reportBlocked() {
        sendEvent(Base64DecryptUtils.decrypt(new byte[] {}, 125));
        AdLog.event(Base64DecryptUtils.decrypt(new byte[] {}, 47), Base64DecryptUtils.decrypt(new byte[] {}, 86));
    }

    public void countInWindow(String url) {
        if (isAllowed(url)) {
            AdLog.debug(HexDecryptUtils.decrypt(new byte[] {}, 236), HexDecryptUtils.decrypt(new byte[] {}, 11) + this.windowEventCount + HexDecryptUtils.decrypt(new byte[] {}, 194) + this.windowStartTime);
            // A gap over 60000 or a negative gap (a clock behind windowStartTime) opens a fresh
            // window before this event is counted.
            long elapsedRealtime = DeviceInfo.getElapsedRealtime() - this.windowStartTime;
            // start a new one-minute window
            if (elapsedRealtime > 60000 || elapsedRealtime < 0) {
                this.windowStartTime = DeviceInfo.getElapsedRealtime();
                this.windowEventCount = 0;
            }
            this.windowEventCount++;
            // The 101st accepted event in one window sends a report and restarts the window
            // without counting itself, so steady traffic reports once every 101 events.
            if (this.windowEventCount > 100) {
                this.windowStartTime = DeviceInfo.getElapsedRealtime();
                this.windowEventCount = 0;
                reportTooFrequent();
            }
        }
    }

    public final void reportTooFrequent() {
        sendEvent(HexDecryptUtils.decrypt(new byte[] {}, 53));
        AdLog.event(Base64DecryptUtils.decrypt(new byte[] {}, 200), HexDecryptUtils.decrypt(new byte[] {}, 76));
    }

    public void dialog(String url) {
        if (isAllowed(url)) {
            synchronized (this.slots) {
                AdLog.debug(HexDecryptUtils.decrypt(new byte[] {}, 178), HexDecryptUtils.decrypt(new byte[] {-56, -89, -55, -96, -44, -69, -55, -102, -14, -99, -22, -54, -22, -54, -87, -59, -84, -49, -92, -27, -117, -17, -68, -44, -69, -52, -113, -32, -107, -5, -113, -4, -36, -31, -63}, 165) + this.slotIndex + Base64DecryptUtils.decrypt(new byte[] {}, 90) + this.failedSlotCount);
                int index = this.slotIndex;
                // Overwriting a failed slot with a pass lowers failedSlotCount, so the count stays
                // equal to the number of 2s in the ring.
                int next = index % 16;
                if (this.slots[next] == 2) {
                    this.failedSlotCount--;
                }
                this.slots[index % 16] = 1;
                // slotIndex only grows until reset; its value mod 16 picks the slot, e.g. index 17
                // writes slot 1.
                this.slotIndex = index + 1;
            }
        }
    }

    public void loading(String url) {
        this.eventCount++;
        if (url.equals(HexDecryptUtils.decrypt(new byte[] {}, 128))) {
            this.matchCount++;
        }
        // keeps the times of the last nine events
        if (this.recentEventTimes.size() >= 9) {
            if (this.recentEventTimes.size() == 9) {
                // If the oldest of nine stored times is at most 180 behind now, the list is
                // cleared and an event is sent, and this event's time is not stored. Otherwise the
                // oldest time is dropped and now is appended. Example: oldest 1000, now 1150, gap
                // 150, which clears the list.
                if (DeviceInfo.getElapsedRealtime() - this.recentEventTimes.get(0).longValue() <= 180L) {
                    this.recentEventTimes.clear();
                    sendEvent(Base64DecryptUtils.decrypt(new byte[] {}, 20));
                } else {
                    this.recentEventTimes.remove(0);
                    this.recentEventTimes.add(Long.valueOf(DeviceInfo.getElapsedRealtime()));
                }
            }
        } else {
            this.recentEventTimes.add(Long.valueOf(DeviceInfo.getElapsedRealtime()));
        }
        reportMilestones();
        if (isAllowed(url)) {
            synchronized (this.slots) {
                AdLog.debug(Base64DecryptUtils.decrypt(new byte[] {}, 167), Base64DecryptUtils.decrypt(new byte[] {}, 245) + this.slotIndex + Base64DecryptUtils.decrypt(new byte[] {}, 211) + this.failedSlotCount);
                int index = this.slotIndex;
                int next = index % 16;
                // Writing a failure over a slot that was not already a failure raises
                // failedSlotCount; overwriting a 2 leaves the count unchanged.
                if (this.slots[next] != 2) {
                    this.failedSlotCount++;
                }
                this.slots[index % 16] = 2;
                this.slotIndex = index + 1;
                AdLog.debug(HexDecryptUtils.decrypt(new byte[] {}, 138), Base64DecryptUtils.decrypt(new byte[] {}, 30) + this.slotIndex + Base64DecryptUtils.decrypt(new byte[] {}, 111) + this.failedSlotCount);
                // Example: six loading calls with no dialog between them fill six slots with 2,
                // reach the limit, report, and reset the index, the count and every slot.
                if (this.failedSlotCount >= 6) {
                    reportBlocked();
                    this.slotIndex = 0;
                    this.failedSlotCount = 0;
                    // Copying in a zeroed array empties the slots in place, so the array used as
                    // the lock stays the same object.
                    System.arraycopy(new int[16], 0, this.slots, 0, 16);
                }
            }
        }
    }

    public void sendEvent(String str) {
        sendEvent(str, null);
    }

    /**
     * EventSender runs first and any exception it throws propagates. StatsAgent then gets a copy
     * of the params widened to Object values, and any exception from that step is swallowed.
     */
    public void sendEvent(String str, Map<String, String> map) {
        if (map != null) {
            EventSender.sendWithParams(str, map);
        } else {
            EventSender.send(str);
        }
        try {
            Map<String, Object> hashMap = new HashMap<>();
            if (map != null) {
                hashMap.putAll(map);
            }
            StatsAgent.onEvent(str, hashMap);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    /**
     * Sends the caller's map under a fixed event name, then logs the event.
     */
    public void adContainers(Map<String, String> map) {
        sendEvent(Base64DecryptUtils.decrypt(new byte[] {}, 253), map);
        AdLog.event(HexDecryptUtils.decrypt(new byte[] {}, 3), HexDecryptUtils.decrypt(new byte[] {}, 147));
    }
}
