/*
 * Collects analytics events and hands them to DataSDK. init builds a header of device, locale and
 * version fields once and registers it with DataSDK. startEvent starts a new trace, creates a
 * fresh page queue and reloads the header from DataSDK, and initHeader refreshes the time,
 * network, fuid and sdkType fields on that header. The many create*Data overloads fill missing
 * arguments with null and end in one of four methods that post a click, view, back or anti task to
 * a single background HandlerThread. Callers therefore never block, and tasks run one at a time in
 * posting order.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfoHelper;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 所有关于数据上报的方法
 *
 */
public class ReportData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Logger's default tag plus a suffix; it also names the background thread.
     */
    final static String TAG = Logger.DEF_TAG + HexDecryptUtils.decrypt(new byte[]{}, 74);
    /**
     * One thread serves every report task. It must be started before mHandler below is built,
     * because HandlerThread.getLooper returns null for a thread that has not started and the
     * Handler would then fail. Static initializers run in text order, so the static block has to
     * stay between these two fields.
     */
    private static HandlerThread sThread = new HandlerThread(TAG);

    static {
        sThread.start();
    }

    private static Handler mHandler = new Handler(sThread.getLooper());
    private static String appId;
    static PageBean pb;
    static EventBean eb;
    static PageBean lastPb;
    /**
     * Header shared by all events; null until init or startEvent assigns it.
     */
    static HBean header;
    private static String fuid;
    /**
     * Replaced by a new empty queue on every startEvent call; null before the first one.
     */
    static ConcurrentLinkedQueue<PageBean> plb;
    private static String sdkJarVersion;

    private static String gameVersion;

    /**
     * Default type 2 is written into the header by init; startEvent(int) overwrites it, and
     * initHeader copies the current value on each refresh.
     */
    private static int sdkType = 2;

    public static void init(Application application, String appId, String sdkJarVersion, String sdkVersion, String gameVersion) {
        if (PatchProxy.a(new Object[]{application, appId, sdkJarVersion, sdkVersion, gameVersion}, null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // Created before the try so the finally block always passes a non-null header to
        // initDataSDK, even when a later step throws and leaves the remaining fields unset.
        header = new HBean();
        try {
            DataSDK.setLogEnabled(DebugUtils.isDebug());
            DataSDK.initHeader(new HeaderProvider());
            header.setSdkType(sdkType);
            header.setAndroid(Build.VERSION.RELEASE);
            OSUtils.ROM rom = OSUtils.getRom();
            // The OS string is the ROM name, then the base version when it is zero or more, then
            // the version when it is non-null, each after its own separator. With base version -1
            // and a null version, only the ROM name remains.
            StringBuilder builder = new StringBuilder();
            builder.append(rom.name())
                    .append((rom.getBaseVersion() >= 0) ? Base64DecryptUtils.decrypt(new byte[]{}, 182) + rom.getBaseVersion() : "")
                    .append((rom.getVersion() != null) ? Base64DecryptUtils.decrypt(new byte[]{}, 45) + rom.getVersion() : "");
            header.setOs(builder.toString());
            // Language and region are read once here from the application's resource
            // configuration.
            Locale locale = application.getResources().getConfiguration().locale;
            header.setLang(locale.getLanguage());
            header.setRegion(locale.getCountry());
            header.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            header.setImeiMd5(AppInfoHelper.md5DeviceId);
            header.setImeiSha1(AppInfoHelper.sha1DeviceId);
            header.setImeiSha2(AppInfoHelper.deviceIdHash);
            header.setUa(AppInfoHelper.deviceInfo);
            header.setOaid(AppInfoHelper.oaid);
            // The appId parameter shadows the static field of the same name, so only the header
            // receives it; sdkVersion is stored as the service version.
            header.setDevAppId(appId);
            header.setSdkJarVersion(sdkJarVersion);
            header.setSdkServiceVersion(sdkVersion);
            header.setClientVersion(gameVersion);
            Logger.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 209) + application);
        } catch (Throwable e) {
            // Any Throwable from the setup steps is only printed, and init continues to the
            // DataSDK initialization in finally.
            e.printStackTrace();
        } finally {
            try {
                // A separate try keeps a failure in initDataSDK printed rather than thrown out of
                // init.
                DataSDK.initDataSDK(application, header);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setFuid(long fuid) {
        if (PatchProxy.a(new Object[]{new Long(fuid)}, null, changeQuickRedirect, true, 1714, new Class[]{long.class}, Void.TYPE).a) {
            return;
        }
        // Stored as a decimal string, so 12345L becomes "12345"; initHeader later copies it into
        // the header.
        ReportData.fuid = String.valueOf(fuid);
    }

    public static void startEvent() {
        if (PatchProxy.a(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).a) {
            return;
        }
        // A new trace id comes first, then a fresh empty page queue, so pages queued under the
        // previous trace are dropped from plb. header is then replaced by DataSDK's current
        // header, which is the object initHeader updates afterwards.
        DataSDK.updataTraceId();

        plb = new ConcurrentLinkedQueue<PageBean>();
        header = DataSDK.getHeader();

    }

    /**
     * Behaves like startEvent() but also changes sdkType; the no-argument version keeps the
     * previous sdkType.
     */
    public static void startEvent(int sdkType) {
        if (PatchProxy.a(new Object[]{new Integer(sdkType)}, null, changeQuickRedirect, true, 1717, new Class[]{int.class}, Void.TYPE).a) {
            return;
        }
        DataSDK.updataTraceId();

        plb = new ConcurrentLinkedQueue<PageBean>();
        header = DataSDK.getHeader();
        ReportData.sdkType = sdkType;
    }

    public static void createClickData(final String eventName, final String refPageName) {
        if (PatchProxy.a(new Object[]{eventName, refPageName}, null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // The argument named refPageName lands in the pageName slot, and refPageName is sent as
        // null. createClickData("a", "b") therefore posts a task with refPageName null and
        // pageName "b". The itemList overload below shifts its arguments the same way.
        createClickData(eventName, null, refPageName, null, null, null, null);
    }

    public static void createClickData(final String eventName, final String refPageName, final List<ItemBean> itemList) {
        if (PatchProxy.a(new Object[]{eventName, refPageName, itemList}, null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        createClickData(eventName, null, refPageName, null, null, null, null, itemList);
    }

    public static void createClickData(final String eventName, final String refPageName, final String pageName) {
        if (PatchProxy.a(new Object[]{eventName, refPageName, pageName}, null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // Unlike the two-argument form, this one passes refPageName and pageName in their own
        // slots.
        createClickData(eventName, refPageName, pageName, null, null, null, null);
    }

    public static void createClickData(final String eventName, final String refPageName, final String pageName, final String position) {
        if (PatchProxy.a(new Object[]{eventName, refPageName, pageName, position}, null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(eventName, refPageName, pageName, position, null, null, null);
    }

    public static void createClickData(final String eventName, final String refPageName, final String pageName, final String position, final String data, final String extra, final String msg) {
        if (PatchProxy.a(new Object[]{eventName, refPageName, pageName, position, data, extra, msg}, null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(eventName, refPageName, pageName, position, data, extra, msg, null);
    }

    public static void createClickData(final String eventName, final String refPageName, final String pageName, final String position, final String data, final String extra, final String msg, final List<ItemBean> itemList) {
        if (PatchProxy.a(new Object[]{eventName, refPageName, pageName, position, data, extra, msg, itemList}, null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // Posting returns at once; the ClickDataTask runs later on sThread, after every task
        // posted before it.
        mHandler.post(new ClickDataTask(eventName, refPageName, pageName, position, data, extra, msg, itemList));
    }

    public static void createViewData(final String refPageName) {
        if (PatchProxy.a(new Object[]{refPageName}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // Here refPageName keeps its own slot and pageName is null; the two-argument form below
        // fills pageName and leaves title null.
        createViewData(refPageName, null, null, null, null, null, null);
    }

    public static void createViewData(final String refPageName, final List<ItemBean> itemList) {
        if (PatchProxy.a(new Object[]{refPageName, itemList}, null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).a) {
            return;
        }
        createViewData(refPageName, null, null, null, null, null, null, itemList);
    }

    public static void createViewData(final String refPageName, final String pageName) {
        if (PatchProxy.a(new Object[]{refPageName, pageName}, null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(refPageName, null, pageName, null, null, null, null);
    }

    public static void createViewData(final String refPageName, final String title, final String pageName) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName}, null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(refPageName, title, pageName, null, null, null, null);
    }

    public static void createViewData(final String refPageName, final String title, final String pageName, final String data) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName, data}, null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(refPageName, title, pageName, data, null, null, null);
    }

    /**
     * The synchronized lock on ReportData.class is held only while delegating and posting; the
     * task itself runs later on the background thread, outside the lock.
     */
    public static synchronized void createViewData(final String refPageName, final String title, final String pageName, final String data, final String extra, final String msg, final String position) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName, data, extra, msg, position}, null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(refPageName, title, pageName, data, extra, msg, position, null);
    }

    public static synchronized void createViewData(final String refPageName, final String title, final String pageName, final String data, final String extra, final String msg, final String position, final List<ItemBean> itemList) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName, data, extra, msg, position, itemList}, null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // The ViewDataTask receives all eight values in this order and runs later on sThread.
        mHandler.post(new ViewDataTask(refPageName, title, pageName, data, extra, msg, position, itemList));
    }

    public static void createBackData(final String refPageName) {
        if (PatchProxy.a(new Object[]{refPageName}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(refPageName, null, null, null, null, null, null);
    }

    public static void createBackData(final String refPageName, final String pageName) {
        if (PatchProxy.a(new Object[]{refPageName, pageName}, null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(refPageName, null, pageName, null, null, null, null);
    }

    /**
     * The order changes on the way in: AntiDataTask gets time first, then refPageTitle, then
     * refPageName.
     */
    public static synchronized void createAntiData(final String refPageTitle, final String refPageName, final long time) {
        if (PatchProxy.a(new Object[]{refPageTitle, refPageName, new Long(time)}, null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).a) {
            return;
        }
        mHandler.post(new AntiDataTask(time, refPageTitle, refPageName));
    }

    public static void createBackData(final String refPageName, final String title, final String pageName,
                                      final String data, final String extra, final String msg, final String position) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName, data, extra, msg, position}, null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(refPageName, title, pageName, data, extra, msg, position, null);
    }

    public static void createBackData(final String refPageName, final String title, final String pageName, final String data, final String extra, final String msg, final String position, final List<ItemBean> itemList) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName, data, extra, msg, position, itemList}, null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // The BackDataTask is queued on the same thread as click and view tasks, so it runs after
        // anything posted before it.
        mHandler.post(new BackDataTask(refPageName, title, pageName, data, extra, msg, position, itemList));
    }

    public static void createNoticeViewData(final String refPageName, final String title, final String position, final String pageName) {
        if (PatchProxy.a(new Object[]{refPageName, title, position, pageName}, null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // position moves from the third parameter to the last slot of createViewData, and data,
        // extra and msg are sent as null.
        createViewData(refPageName, title, pageName, null, null, null, position);
    }

    public static void createNoticeClickData(final String refPageName, final String title, final String pageName) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName}, null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // title is sent as the click event name, while refPageName and pageName keep their slots.
        createClickData(title, refPageName, pageName, null, null, null, null);
    }

    public static void createNoticeBackData(final String refPageName, final String title, final String pageName) {
        if (PatchProxy.a(new Object[]{refPageName, title, pageName}, null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(refPageName, title, pageName, null, null, null, null);
    }

    static void initHeader() {
        if (PatchProxy.a(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).a) {
            return;
        }
        // header must already be set: before init or startEvent assigns it, this line throws
        // NullPointerException. The timestamp is the wall clock at the moment of the call. fuid
        // stays null until setFuid runs, so the header receives null before then.
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(AppInfoHelper.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }
}
