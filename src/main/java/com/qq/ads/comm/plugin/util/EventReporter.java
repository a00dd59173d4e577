/*
 * Small reporting helpers that map ad lifecycle and stage events to fixed numeric event codes and
 * pass them to StatReporter through report or reportImmediate. Most methods forward an
 * ActionContext plus an optional integer. Those that take AdData first build the ActionContext
 * from it. The duration helpers delegate to DurationReporter. Extra details travel in
 * ReportParams, built either from an exception and a string or from timing values.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.stat.StatReporter;

public class EventReporter {
    /**
     * Each argument is added only when it is non-null, so two nulls give empty params. The
     * exception contributes its message, which may itself be null.
     */
    public static ReportParams buildErrorParams(Exception exc, String str) {
        ReportParams reportParams = new ReportParams();
        if (exc != null) {
            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 188), exc.getMessage());
        }
        if (str != null) {
            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 158), str);
        }
        return reportParams;
    }

    /**
     * The event code depends on ad type and outcome. Fullscreen gives 1030009 on success and
     * 1030007 on failure. Plain interstitial gives 1031007 on success and keeps the default
     * 1031008 on failure. Any other type reports nothing.
     */
    public static void reportInterstitialError(AdType adType, boolean success, ActionContext actionContext, int duration, Exception exc) {
        int i =1031008;
        if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            if (!success) {
                i = 1030007;
            }else{
                i = 1030009;
            }

        } else {
            if (adType != AdType.UNIFIED_INTERSTITIAL) {
                return;
            }
            if (success) {
                i = 1031007;
            }
        }
        ReportParams reportParams = null;
        // Error details are only attached on failure
        if (!success) {
            reportParams = buildErrorParams(exc, null);
        }
        // duration is sent as the event's integer value, and the params stay null on success.
        StatReporter.reportImmediate(i, actionContext, Integer.valueOf(duration), reportParams);
    }

    public static void reportAdLoadEvent(AdData adData) {
        StatReporter.report(1130103, ActionContext.from(adData));
    }

    /**
     * Start and end times and the duration go under separate keys as event 1130105, with both
     * middle arguments null. reportTimedEventAlt sends the same shape as 1130104 under its own
     * keys.
     */
    public static void reportTimedEvent(AdData adData, int duration, long startTime, long endTime) {
        ActionContext actionContext = ActionContext.from(adData);
        ReportParams reportParams =new ReportParams();
        reportParams = reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 105), Integer.valueOf(duration));
        reportParams = reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 130), Long.valueOf(startTime));
        reportParams = reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 225), Long.valueOf(endTime));
        StatReporter.report(1130105, actionContext, null, null, reportParams);
    }

    /**
     * 1401007 marks both stage boundaries. The value 1001 here and 1002 in reportStageEnd tell
     * start from end.
     */
    public static void reportStageStart(ActionContext actionContext) {
        StatReporter.reportImmediate(1401007, actionContext, Integer.valueOf(1001));
    }

    public static void reportCodedEvent9411007(ActionContext actionContext, int i) {
        StatReporter.report(9411007, actionContext, Integer.valueOf(i));
    }

    /**
     * The duration helpers add nothing of their own and pass their arguments to DurationReporter
     * unchanged.
     */
    public static void reportDuration(ActionContext actionContext, long duration) {
        DurationReporter.reportDuration(actionContext, duration);
    }

    public static void reportDurationPair(ActionContext actionContext, long startTime, long endTime) {
        DurationReporter.reportDurationPair(actionContext, startTime, endTime);
    }

    public static void reportWithParams(ActionContext actionContext, ReportParams reportParams) {
        // The fixed value 3 is always sent alongside the caller's params.
        StatReporter.report(9411005, actionContext, Integer.valueOf(3), reportParams);
    }

    /**
     * true maps to 1030023 and false to 1030022.
     */
    public static void reportBoolEvent(boolean b, ActionContext actionContext) {
        StatReporter.report(b ? 1030023 : 1030022, actionContext);
    }

    /**
     * true maps to 1030020 and false to 1030017. The params go in the last slot, with both middle
     * values null.
     */
    public static void reportBoolEventWithParams(boolean b, ActionContext actionContext, ReportParams reportParams) {
        StatReporter.report(b ? 1030020 : 1030017, actionContext, null, null, reportParams);
    }

    public static void reportTimedEventAlt(AdData adData, int duration, long startTime, long endTime) {
        ActionContext actionContext = ActionContext.from(adData);
        ReportParams reportParams =new ReportParams();
        reportParams = reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), Integer.valueOf(duration));
        reportParams = reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 251), Long.valueOf(startTime));
        reportParams = reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 251), Long.valueOf(endTime));
        StatReporter.report(1130104, actionContext, null, null, reportParams);
    }

    public static void reportStageEnd(ActionContext actionContext) {
        StatReporter.reportImmediate(1401007, actionContext, Integer.valueOf(1002));
    }

    public static void reportCodedEvent9411006(ActionContext actionContext, int i) {
        StatReporter.report(9411006, actionContext, Integer.valueOf(i));
    }

    public static void reportDurationEnd(ActionContext actionContext, long duration) {
        DurationReporter.reportDurationEnd(actionContext, duration);
    }

    public static void reportEvent1401005(ActionContext actionContext) {
        StatReporter.report(1401005, actionContext);
    }

    public static void reportCodedEvent9411004(ActionContext actionContext, int i) {
        StatReporter.report(9411004, actionContext, Integer.valueOf(i));
    }

    public static void reportDurationFirst(ActionContext actionContext, long duration) {
        DurationReporter.reportDurationFirst(actionContext, duration);
    }

    public static void reportEvent9411009(ActionContext actionContext) {
        // Sends the fixed value 3, the same value reportWithParams sends with 9411005.
        StatReporter.report(9411009, actionContext, Integer.valueOf(3));
    }

    public static void reportCodedEvent9411008(ActionContext actionContext, int i) {
        StatReporter.report(9411008, actionContext, Integer.valueOf(i));
    }

    public static void reportDurationSecond(ActionContext actionContext, long duration) {
        DurationReporter.reportDurationSecond(actionContext, duration);
    }

    public static void reportEvent1401000(ActionContext actionContext) {
        StatReporter.report(1401000, actionContext);
    }

    public static void reportCodedEvent9411002(ActionContext actionContext, int i) {
        StatReporter.report(9411002, actionContext, Integer.valueOf(i));
    }

    public static void reportEvent1401002(ActionContext actionContext) {
        StatReporter.report(1401002, actionContext);
    }

    public static void reportCodedEvent9411000(ActionContext actionContext, int i) {
        StatReporter.report(9411000, actionContext, Integer.valueOf(i));
    }

    public static void reportEvent1030013(ActionContext actionContext) {
        StatReporter.report(1030013, actionContext);
    }

    public static void reportCodedEvent9411001(ActionContext actionContext, int i) {
        StatReporter.report(9411001, actionContext, Integer.valueOf(i));
    }

    public static void reportCodedEvent9411003(ActionContext actionContext, int i) {
        StatReporter.report(9411003, actionContext, Integer.valueOf(i));
    }

    public static void reportEvent1401001(ActionContext actionContext, int i) {
        // Unlike the 9411xxx helpers, this puts the integer in the second optional slot of the
        // five-argument report and leaves the first slot null.
        StatReporter.report(1401001, actionContext, null, Integer.valueOf(i), null);
    }
}
