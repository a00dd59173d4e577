/*
 * Turns notice dialog events into analytics records. Each callback builds a OneTrackEventBean
 * keyed by the notice id and sends it through DataCollectFactory.trackClick. The shown, result,
 * closed and button-click events also send a OneTrackNumBean whose number encodes the dialog type
 * from DialogUtils.getDialogType. The numbers are 200, 210 and 220 for types 0, 1 and 2, plus 0
 * for shown, 1 for result and 2 for button click. Closed uses the single number 2020.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

public class NoticeTrackListener implements com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener {
    public final MiCommplatform platform;
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoticeTrackListener(MiCommplatform miCommplatform) {
        this.platform = miCommplatform;
    }

    @Override
    public void onNoticeShown(NoticeConfig noticeConfig) {
        String decrypt;
        // Both i and num start at -1, so an unknown dialog type still reports -1.
        int i = -1;
        int num = -1;
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            // The dialog type is computed once, and it selects both the event name and the number
            // below.
            int dialogType = DialogUtils.getDialogType(noticeConfig);
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 175) + noticeConfig);
            com.xiaomi.gamecenter.sdk.utils.ReportData.startEvent();
            // For example, a type of 1 gives num 210 and that case's event name. A type of 5 falls
            // to default, which gives num -1 and a null event name.
            switch (dialogType) {
                case 0:
                    decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 192);
                    i = 200;
                    num = i;
                    break;
                case 1:
                    decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 48);
                    i = 210;
                    num = i;
                    break;
                case 2:
                    decrypt = HexDecryptUtils.decrypt(new byte[]{}, 99);
                    num = 220;
                    break;
                default:
                    decrypt = null;
                    num = i;
                    break;
            }
            // Here both records are sent whatever the type, even with a null event name. The other
            // callbacks skip the number record when the type is -1.
            OneTrackEventBean build = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 134)).curpageId(noticeConfig.getNoticeId()).curpageEventName(decrypt).build();
            DataCollectFactory.getInstance().trackClick(build);
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(num).step(noticeConfig.getNoticeId()).build());
        }
    }

    @Override
    public void onNoticeResult(NoticeConfig noticeConfig, boolean confirmed) {
        String decrypt;
        // The boolean is passed to the proxy boxed as a Byte of 1 or 0, while the signature lists
        // Boolean.TYPE.
        if (!PatchProxy.proxy(new Object[]{noticeConfig, new Byte(confirmed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            OneTrackEventBean.Builder builder = new OneTrackEventBean.Builder();
            OneTrackEventBean.Builder curpageId;
            // The confirmed flag chooses both the page name and the event name, so confirm and
            // dismiss are recorded under separate pages.
            if (confirmed) {
                curpageId = builder.curpageName(HexDecryptUtils.decrypt(new byte[]{}, 216)).curpageId(noticeConfig.getNoticeId());
                decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 252);
            } else {
                curpageId = builder.curpageName(HexDecryptUtils.decrypt(new byte[]{}, 234)).curpageId(noticeConfig.getNoticeId());
                decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 58);
            }
            OneTrackEventBean build = curpageId.curpageEventName(decrypt).build();
            DataCollectFactory.getInstance().trackClick(build);
            int dialogType = DialogUtils.getDialogType(noticeConfig);
            // A type of -1 sends no number record. A type above 2 passes this check but matches no
            // branch, so it reports -1. For example, type 2 gives 221.
            if (dialogType > -1) {
                OneTrackNumBean.Builder step = new OneTrackNumBean.Builder().step(noticeConfig.getNoticeId());
                int i = -1;
                if (dialogType == 0) {
                    i = 201;
                } else if (dialogType == 2) {
                    i = 221;
                } else if (dialogType == 1) {
                    i = 211;
                }
                DataCollectFactory.getInstance().trackNum(step.num(i).build());
            }
        }
    }

    @Override
    public void onNoticeClosed(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            // Every closed event records the same page and event name, and only the notice id
            // tells notices apart.
            OneTrackEventBean build = new OneTrackEventBean.Builder().curpageId(noticeConfig.getNoticeId()).curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 110)).curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 13)).build();
            DataCollectFactory.getInstance().trackClick(build);
            // Unlike shown and result, the number 2020 is the same for every type; only -1
            // suppresses it.
            if (DialogUtils.getDialogType(noticeConfig) > -1) {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().step(noticeConfig.getNoticeId()).num(2020).build());
            }
        }
    }

    @Override
    public void onNoticeButtonClick(NoticeConfig noticeConfig, boolean confirmed) {
        String decrypt;
        if (!PatchProxy.proxy(new Object[]{noticeConfig, new Byte(confirmed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            OneTrackEventBean.Builder builder = new OneTrackEventBean.Builder();
            OneTrackEventBean.Builder curpageId;
            // This has the same shape as onNoticeResult, but with its own page and event names and
            // the numbers 202, 212 and 222.
            if (confirmed) {
                curpageId = builder.curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 216)).curpageId(noticeConfig.getNoticeId());
                decrypt = HexDecryptUtils.decrypt(new byte[]{}, 4);
            } else {
                curpageId = builder.curpageName(HexDecryptUtils.decrypt(new byte[]{}, 54)).curpageId(noticeConfig.getNoticeId());
                decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 51);
            }
            OneTrackEventBean build = curpageId.curpageEventName(decrypt).build();
            DataCollectFactory.getInstance().trackClick(build);
            int dialogType = DialogUtils.getDialogType(noticeConfig);
            // For example, type 0 reports 202, type 1 reports 212, and -1 reports nothing.
            if (dialogType > -1) {
                OneTrackNumBean.Builder step = new OneTrackNumBean.Builder().step(noticeConfig.getNoticeId());
                int i = -1;
                if (dialogType == 0) {
                    i = 202;
                } else if (dialogType == 2) {
                    i = 222;
                } else if (dialogType == 1) {
                    i = 212;
                }
                DataCollectFactory.getInstance().trackNum(step.num(i).build());
            }
        }
    }

    @Override
    public void onNoticeDetailShown(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            // The detail, cancelled and ignored events send only a page record, with no event name
            // and no number record.
            DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageId(noticeConfig.getNoticeId()).curpageName(HexDecryptUtils.decrypt(new byte[]{}, 182)).build());
        }
    }

    @Override
    public void onNoticeCancelled(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            // A cancelled event differs from an ignored one only in the page name it records.
            DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageId(noticeConfig.getNoticeId()).curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 222)).build());
        }
    }

    @Override
    public void onNoticeIgnored(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageId(noticeConfig.getNoticeId()).curpageName(HexDecryptUtils.decrypt(new byte[]{}, 180)).build());
        }
    }
}
