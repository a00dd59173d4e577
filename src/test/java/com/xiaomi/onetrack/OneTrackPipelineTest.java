package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Environment;
import android.os.Parcel;

import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.retry.WorkThreadRunner;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.oaid.aidl.OaidService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OneTrackPipelineTest {

    // Waits until the builder thread and then the store thread have run what was queued before
    private static void drain() throws InterruptedException {
        final CountDownLatch built = new CountDownLatch(1);
        TaskExecutor.execute(built::countDown);
        assertTrue(built.await(20, TimeUnit.SECONDS));
        final CountDownLatch stored = new CountDownLatch(1);
        WorkThreadRunner.post(stored::countDown);
        assertTrue(stored.await(20, TimeUnit.SECONDS));
    }

    private static int storeAttempts() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("RecordSaveTask.run")) {
                n++;
            }
        }
        return n;
    }

    // Without the privacy acceptance nothing reaches the store
    @Test
    public void nothingIsTrackedBeforeConsent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OneTrack oneTrack = OneTrack.createInstance(context, new Configuration.Builder().build());
        int before = storeAttempts();
        oneTrack.track("early", new HashMap<String, Object>());
        drain();
        assertEquals(before, storeAttempts());
    }

    // Upload delay by priority without a remote config: 1 s, 15 s, 15 min; none in debug mode
    @Test
    public void uploadDelayFollowsPriority() {
        assertEquals(1000, TrackConfig.getInterval(0));
        assertEquals(15000, TrackConfig.getInterval(1));
        assertEquals(900000, TrackConfig.getInterval(2));
        Logger2.debug = true;
        try {
            assertEquals(0, TrackConfig.getInterval(2));
        } finally {
            Logger2.debug = false;
        }
    }

    // Device ids are not read on the main thread: refused, and in debug mode an error
    @Test
    public void oaidIsRefusedOnTheMainThread() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", OaidManager.getInstance().getOaid(context));
        Logger2.debugMode = true;
        try {
            OaidManager.getInstance().getOaid(context);
            throw new AssertionError("expected IllegalStateException");
        } catch (IllegalStateException expected) {
            // refused
        } finally {
            Logger2.debugMode = false;
        }
    }

    // The OAID service's support answer is read as the boolean it sends: non-zero is supported
    @Test
    public void oaidSupportFollowsTheServiceAnswer() {
        assertTrue(new OaidService.Proxy(answering(1)).isSupported());
        assertFalse(new OaidService.Proxy(answering(0)).isSupported());
    }

    // The support question is the service's second call; the first is the OAID query, whose string answer is no flag
    @Test
    public void oaidSupportIsAskedWithItsOwnCall() {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("oaid");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        assertTrue(new OaidService.Proxy(service).isSupported());
    }

    private static Binder answering(final int value) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeInt(value);
                return true;
            }
        };
    }

    // The device ids (hashed for reports) are the same on every call, not only the first; the slot reader is a
    // vendor method found by reflection, so the test gives it one
    @Test
    public void deviceIdsStayAfterTheFirstQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setDeviceUtil("getImeiByIndexMethod", OneTrackPipelineTest.class.getMethod("slotImei", int.class));
        try {
            List<String> first = DeviceUtil.queryDeviceIdList(app);
            assertFalse(first.isEmpty());
            assertEquals(first, DeviceUtil.queryDeviceIdList(app));
        } finally {
            setDeviceUtil("getImeiByIndexMethod", null);
            setDeviceUtil("isImeiQueried", false);
            setDeviceUtil("primaryDeviceId", null);
            setDeviceUtil("secondaryDeviceId", null);
            setDeviceUtil("queriedDeviceIds", null);
        }
    }

    // Free external storage is given in whole gigabytes also when less than a gigabyte is free
    @Test
    public void freeStorageUnderAGigabyteIsNoWholeGigabyte() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
        assertEquals(0, DeviceUtil.getAvailableStorageGb());
    }

    public static String slotImei(int slot) {
        return "86123456789012" + slot;
    }

    private static void setDeviceUtil(String name, Object value) throws Exception {
        Field field = DeviceUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
