/*
 * Binds an interstitial video ad's template views and reacts to its playback events. feedAds
 * inflates the layout for the ad's template type once, finds its countdown, mute, brand, summary,
 * ad mark, button, icon and close views by resource name, and wires their clicks. adContainers
 * then fills those views with the ad's text and icon. As the video view's listener, this class
 * records progress in canShow and mediaView and writes the remaining seconds on the countdown,
 * which works as a skip control once mediaView() allows it. The end and skip paths go through
 * dialog and closeButton, which work on the video view and on the object stored in the closeButton
 * field.
 */
package sdk.ad.core.internal.impl.template.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.sdk.core.internal.base.view.BaseTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import ad.analytics.AdReporter;
import sdk.ad.core.internal.impl.util.TemplateLayouts;
import sdk.ad.core.internal.impl.util.AdKindUtils;
import adkit.runtime.impl.core.base.util.ViewFinder;
import sdk.ad.core.internal.impl.util.display.IconUtils;
import app.core.ads.common.view.DisplayUtils;
import mimosdk.core.core.core.core.utils.AdContainerManager;

/**
 * 插屏视频模板：绑定模板视图并处理视频播放回调
 */
public class InterstitialVideoTemplate implements BaseTemplateView.VideoAdListener {
    /**
     * Context used to inflate the layout, create the reporter and convert 30 dp to pixels.
     */
    public Context adIds;
    /**
     * The video view whose events this object receives; its mute and visibility are changed from
     * here.
     */
    public InterstitialVideoView lastPosition;
    /**
     * The ad being shown. Most decisions first check it with AdKindUtils.hasNoVideo.
     */
    public BaseAdInfo logoLayout;
    /**
     * Reports the SKIP event when the countdown is tapped after skipping is allowed.
     */
    public AdReporter<BaseAdInfo> loadPopups;
    /**
     * Receives start, pause, resume and end events and the click and close calls. It stays null
     * until lastPosition(d_2) sets it, and every use except the one in loading checks for null.
     */
    public InterstitialVideoView.d_2 closeButton;
    /**
     * Mute control. Its selected state means sound is on, because loading sets it to !isMute.
     */
    public ImageView adContainers;
    public View activityPosition;

    /**
     * Countdown text, which also acts as the skip control.
     */
    public TextView feedAds;
    /**
     * Control that hides the video view and calls closeButton.a() when clicked.
     */
    public ImageView shouldShow;
    public TextView loading;
    public TextView showPopupInternal;
    public TextView dialog;
    public TextView addPopup;
    public ImageView iconView;
    public ViewGroup bodyView;

    public long canShow; //当前播放时间，单位毫秒
    public long mediaView; //广告总时长，单位毫秒

    /**
     * Views are not looked up here. feedAds must run before callbacks that touch views, such as
     * onProgress and onMuteChanged.
     */
    public InterstitialVideoTemplate(Context context, InterstitialVideoView videoView, BaseAdInfo item) {
        adIds = context;
        lastPosition = videoView;
        logoLayout = item;
        loadPopups = new AdReporter<>(context, HexDecryptUtils.decrypt(new byte[]{}, 53));
    }

    @Override
    public void onVideoStart() {
        // Resets the played position at each start, so the 5000 ms check in mediaView counts from
        // zero again.
        canShow = 0;
        if (closeButton != null) {
            closeButton.onVideoStart();
        }
    }

    @Override
    public void onVideoComplete() {
        closeButton();
    }

    @Override
    public void onProgress(int beginTime, int endTime) {
        // Ads without video ignore progress, so the countdown text stays unchanged for them.
        if (AdKindUtils.hasNoVideo(logoLayout)) {
            return;
        }
        canShow = beginTime;
        mediaView = endTime;

        // The countdown shows the time left in whole seconds, rounded and never below 0. For
        // example, 3400 of 15000 ms leaves 11600 ms, which is shown as 12.
        long duration = Math.max(endTime - beginTime, 0);
        String number = String.valueOf(Math.round((double) Math.round(duration / 1000.0d)));
        if (mediaView()) {
            // A fixed suffix is added to the number once skipping is allowed.
            number = number + Base64DecryptUtils.decrypt(new byte[]{}, 53);
        }
        feedAds.setText(number);
    }

    /**
     * Skipping is possible only for a video ad, and only when isShowSkipButton agrees for the
     * current position and duration. That call gets 5 as its third argument and a flag that turns
     * true once more than 5000 ms have played.
     */
    public final boolean mediaView() {
        if (AdKindUtils.hasNoVideo(logoLayout)) {
            return false;
        }
        return logoLayout != null && logoLayout.isShowSkipButton(canShow, mediaView, 5, canShow > 5000);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        loading(isMute);
    }

    @Override
    public void onIconHide() {
        if (adContainers != null) {
            adContainers.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onVideoEnd() {
        dialog();
    }

    @Override
    public void onVideoPause() {
        if (closeButton != null) {
            closeButton.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (closeButton != null) {
            closeButton.onVideoResume();
        }
    }

    /**
     * With skip mode 0 and a video ad, the video view is hidden and closeButton.a() is called. Any
     * other skip mode, or an ad without video, takes the closeButton() path instead.
     */
    public final void dialog() {
        int skipMode = BaseAdInfo.getSkipMode(logoLayout, 5);
        if (skipMode != 0 || AdKindUtils.hasNoVideo(logoLayout)) {
            closeButton();
        } else {
            if (lastPosition != null) {
                lastPosition.k();
                lastPosition.setVisibility(View.GONE);
            }
            if (closeButton != null) {
                closeButton.a();
            }
        }
    }

    public final void loadPopups() {
        // Does nothing for an ad without video or when there is no video view.
        if (lastPosition != null && !AdKindUtils.hasNoVideo(logoLayout)) {
            lastPosition.k();
            lastPosition.p();
        }
    }

    /**
     * Reached from onVideoComplete and from dialog. It passes the end event on, runs loadPopups,
     * and calls a(null) only when the ad's rewardAutoSkip() is true. Unlike the other methods it
     * reads logoLayout without a null check, so it needs an ad.
     */
    public final void closeButton() {
        if (closeButton != null) {
            closeButton.onVideoEnd();
        }
        loadPopups();
        if (logoLayout.rewardAutoSkip()) {
            if (closeButton != null) {
                closeButton.a(null);
            }
        }
    }

    /**
     * Needs both lastPosition and adContainers to be set. Muting clears the selected state of the
     * mute control, and unmuting sets it.
     */
    public void loading(boolean isMute) {
        lastPosition.setMute(isMute);
        adContainers.setSelected(!isMute);
    }

    /**
     * Each call returns a new listener, and each one forwards the clicked view to
     * closeButton.a(View) when that field is set.
     */
    public final View.OnClickListener bodyView() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeButton != null) {
                    closeButton.a(v);
                }
            }
        };
    }

    public final void activityPosition(View view, View.OnClickListener listener) {
        // Null views are skipped, so a layout that lacks one of these views still binds the rest.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void lastPosition(InterstitialVideoView.d_2 listener) {
        this.closeButton = listener;
    }

    /**
     * Needs feedAds to have run so the text and icon views exist. The icon is decoded only when a
     * local path is set, then passed with a size of 30 dp in pixels to BitmapUtil.a before it is
     * shown.
     */
    public void adContainers(BaseAdInfo baseAdInfo) {
        loading.setText(baseAdInfo.getBrand()); //品牌
        showPopupInternal.setText(baseAdInfo.getSummary()); //描述
        addPopup.setText(baseAdInfo.getButtonName()); //按钮
        dialog.setText(baseAdInfo.getAdMark()); //广告标识
        ViewFinder.startMarquee(addPopup);

        String localPath = baseAdInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(localPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(localPath, IconUtils.decodeOptions());
            bitmap = BitmapUtil.a(bitmap, DisplayUtils.dpToPx(adIds, 30), BitmapUtil.HalfType.ALL);
            iconView.setImageBitmap(bitmap);
        }
    }

    public void feedAds(ViewGroup body) {
        // Inflates only on the first call. Later calls, even with a different body, keep the
        // existing views.
        if (activityPosition == null) {
            // The layout is chosen by the ad's template type, and each view id below is resolved
            // by name through AdContainerManager.getId.
            activityPosition = ViewFinder.inflate(adIds, TemplateLayouts.layoutIdOf(logoLayout.getTemplateType()), body);
            // Clickable areas are looked up together with a ClickAreaType, while the mute and
            // close views are found with plain findView.
            bodyView = (ViewGroup) ViewFinder.findClickView(activityPosition,
                    AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 89)),
                    ClickAreaType.TYPE_OTHER);
            feedAds = (TextView) ViewFinder.findClickView(activityPosition,
                    AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 124)),
                    ClickAreaType.TYPE_COUNTDOWN);
            adContainers = (ImageView) ViewFinder.findView(activityPosition,
                    AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 148)));
            loading = (TextView) ViewFinder.findClickView(activityPosition,
                    AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 29)),
                    ClickAreaType.TYPE_BRAND);
            showPopupInternal = (TextView) ViewFinder.findClickView(activityPosition,
                    AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 30)),
                    ClickAreaType.TYPE_SUMMARY);
            dialog = (TextView) ViewFinder.findClickView(activityPosition,
                    AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 218)),
                    ClickAreaType.TYPE_ADMARK);
            addPopup = (TextView) ViewFinder.findClickView(activityPosition,
                    AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 248)),
                    ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) ViewFinder.findClickView(activityPosition,
                    AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 232)),
                    ClickAreaType.TYPE_ICON);
            shouldShow = (ImageView) ViewFinder.findView(activityPosition,
                    AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 92)));

            adContainers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading(!lastPosition.f);
                }
            });
            feedAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once skipping is allowed, a tap on the countdown ends the ad through dialog
                    // and reports SKIP. Before that, the tap goes to closeButton.a(v) like the
                    // body clicks.
                    if (mediaView()) {
                        dialog();
                        loadPopups.reportEvent(AdEvent.SKIP, logoLayout);
                    } else {
                        if (closeButton != null) {
                            closeButton.a(v);
                        }
                    }
                }
            });
            shouldShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastPosition.k();
                    lastPosition.setVisibility(View.GONE);
                    if (closeButton != null) {
                        closeButton.a();
                    }
                }
            });

            // This object is registered for video events only after every view has been found,
            // because the callbacks write to those views.
            lastPosition.setOnVideoAdListener(this);
            // The body, brand, summary, ad mark, button and icon views all forward clicks the same
            // way, each through its own listener instance.
            activityPosition(bodyView, bodyView());
            // Uses a new listener from bodyView() here as well.
            activityPosition(loading, bodyView());
            activityPosition(showPopupInternal, bodyView());
            activityPosition(dialog, bodyView());
            activityPosition(addPopup, bodyView());
            activityPosition(iconView, bodyView());
        }
    }
}
