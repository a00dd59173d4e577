/*
 * Renders one banner ad. bind picks a template for the ad, inflates its layout into this
 * FrameLayout, finds the child views, fills their text and routes their clicks to a
 * BannerListener. The image is set up through AdExecutors.EXECUTOR and then AdLogger.post.
 * Template 2 fills a ViewFlipper with two copies and animates the download button, other templates
 * load into one ImageView, and both paths end in show(). Touches are sampled in
 * onInterceptTouchEvent into touchInfo, which item clicks hand to the listener. setViewListener
 * must be called before bind, or a failure found inside bind is never reported.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adkit.runtime.impl.core.base.event.TouchInfo;
import adkit.runtime.impl.core.base.util.ViewFinder;
import app.ads.sdk.core.loader.util.AdExecutors;
import adkit.runtime.impl.core.base.util.NetworkInfoProvider;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.mimo.sdk.track.report.util.AndroidUtils;
import mimosdk.core.core.core.core.utils.AdContainerManager;
import sdk.ads.core.internal.module.utils.ActivityUtils;
import app.ads.sdk.core.internal.config.AdInfoRegistry;
import adkit.runtime.impl.core.base.anim.ButtonAnimationHelper;

public final class BannerAdView2 extends FrameLayout {

    public TextView summaryView;
    public TextView adMarkView;

    public ViewFlipper flipper;
    public TextView downloadView;
    public ImageView pictureView;

    public ViewGroup bannerRoot;

    public ImageView closeView;
    public ImageView forwardView;

    public MimoTemplateFiveElementsView fiveElementsView;

    public ViewGroup contentRoot;

    public BaseAdInfo adInfo;
    public BannerAdTemplateType templateType;

    /**
     * -1 means not yet read; the first intercepted touch replaces it with the device's scaled
     * touch slop in pixels.
     */
    public int touchSlop = -1;
    /**
     * Wall-clock time of the last ACTION_DOWN, used on ACTION_UP to measure how long the press
     * lasted.
     */
    public long pressTime;
    /**
     * Replaced by a new object on every ACTION_DOWN. Click listeners read this field when the
     * click fires, so they get the object from the latest press.
     */
    public TouchInfo touchInfo = new TouchInfo();

    public ButtonAnimationHelper helper;

    /**
     * May stay null; every callback site checks for null, so events are then dropped silently.
     */
    public BannerListener viewListener;
    public Activity activity;
    public Context context;

    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * adInfo and templateType must be assigned before bindViews, which reads both.
     */
    public void bind(final Activity activity, final BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;
        this.templateType = BannerAdTemplateType.typeOf(adInfo);
        // The layout id depends on both the template and whether the ad uses app elements, so one
        // template can have two layouts.
        contentRoot = (ViewGroup) ViewFinder.inflate(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        bindViews();
        String imagePath = adInfo.getImgLocalPath();
        // With no local image path, the failure is reported at once and show() is never reached,
        // so the view's visibility is left as it was.
        if (TextUtils.isEmpty(imagePath)) {
            notifyFailed();
        } else {
            setImage(imagePath);
        }
    }

    /**
     * A null check is needed because not every template layout contains every view that bindViews
     * looks up.
     */
    public final void bindClick(View rootView, OnClickListener listener) {
        if (rootView != null) {
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * Glide loads asynchronously, so show() can run and onShown can fire before the picture is
     * actually drawn.
     */
    private void setImage(final String imagePath) {
        AdExecutors.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                AdLogger.post(new Runnable() {
                    @Override
                    public void run() {
                        // Template 2 shows two copies of the image in a flipper
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(getBannerViewClickListener());
                            // Clearing first keeps the flipper at exactly two children if this
                            // runs again for the same view.
                            flipper.removeAllViews();
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = new ImageView(getContext());
                                Glide.with(getContext()).load(imagePath).centerCrop().error(AdContainerManager.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 161))).placeholder(AdContainerManager.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 250))).into(imageView);
                                flipper.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            // On API 21 and above the flipper is clipped to the outline from
                            // NetworkInfoProvider, built with 2.18 dp converted to pixels.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                flipper.setOutlineProvider(new NetworkInfoProvider(AndroidUtils.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            // Each copy stays for 3000 ms before the flipper moves to the other.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            // The download button animation is started only on the template 2
                            // path.
                            setupDownloadButton();
                        } else {
                            Glide.with(getContext()).load(imagePath).into(pictureView);
                            pictureView.setOnClickListener(getBannerViewClickListener());
                        }
                        show();
                    }
                });
            }
        });
    }

    /**
     * Runs after contentRoot is inflated. Any view missing from the chosen layout comes back null,
     * and each later step skips it.
     */
    public final void bindViews() {
        summaryView = (TextView) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 60)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 102)), ClickAreaType.TYPE_PICTURE);
        downloadView = (TextView) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 159)), ClickAreaType.TYPE_BUTTON);
        pictureView = (ImageView) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 227)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 97)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 61)), ClickAreaType.TYPE_ADMARK);
        // The close view is looked up without a click area type and gets its own listener, so
        // tapping it calls onClose rather than onItemClick.
        closeView = (ImageView) ViewFinder.findView(contentRoot, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 21)));
        forwardView = (ImageView) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 82)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewFinder.findClickView(contentRoot, AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 28)), ClickAreaType.TYPE_OTHER);
        // Each of these views gets a separate listener instance, but all of them report to
        // onItemClick with the tapped view, so the listener can tell them apart.
        bindClick(summaryView, getBannerViewClickListener());
        bindClick(downloadView, getBannerViewClickListener());
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(adMarkView, getBannerViewClickListener());
        bindClick(forwardView, getBannerViewClickListener());
        bindClick(closeView, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });
        if (downloadView != null) {
            downloadView.setText(adInfo.getBannerText());
        }
        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }
        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }
        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), true, templateType.isFiveElementsHasShadowLayer());
            // Both item callbacks open the given URL in the same way.
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openWebPage(url);
                }

                @Override
                public void b(View view, String url) {
                    openWebPage(url);
                }
            });
        }
    }

    /**
     * Only called from the template 2 path of setImage.
     */
    public final void setupDownloadButton() {
        if (downloadView == null) {
            return;
        }
        // A running helper is stopped before attach and start, so the same instance is never
        // started twice. After release() sets it to null, a new one is created.
        if (helper != null && helper.isRunning()) {
            helper.stop();
        }

        if (helper == null) {
            helper = new ButtonAnimationHelper(false);
        }
        helper.attach(downloadView);
        helper.start();
    }

    /**
     * A new instance is returned on each call. touchInfo is read when the click happens, not when
     * the listener is made.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onItemClick(view, touchInfo);
                }
            }
        };
    }

    /**
     * Does nothing for an empty URL or an activity that ActivityUtils reports as invalid.
     */
    public final void openWebPage(String url) {
        try {
            if (TextUtils.isEmpty(url) || ActivityUtils.isActivityInvalid(activity)) {
                return;
            }
            // The open is recorded against the ad id before the activity starts, so it is recorded
            // even if startActivity then throws.
            AdInfoRegistry.recordWebOpen(adInfo.getId(), adInfo);
            Intent i = new Intent(activity, WebViewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work with whatever context the stored
            // activity provides.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 89), adInfo.getId());
            i.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 236), url);
            i.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 13));
            activity.startActivity(i);
            AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 140));
        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 187), e);
        }
    }

    /**
     * Called from bind when the ad has no local image; the listener gets onFailed if one is set.
     */
    public void notifyFailed() {
        AdLogger.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 108));
        if (viewListener != null) {
            viewListener.onFailed();
        }
    }

    /**
     * Makes the banner visible and then passes this view to onShown.
     */
    public void show() {
        AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 253));
        setVisibility(View.VISIBLE);
        if (viewListener != null) {
            viewListener.onShown(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The slop is read lazily because the view's context is needed to get the scaled value.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pressTime = System.currentTimeMillis();
            touchInfo = new TouchInfo();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            touchInfo.width = getWidth();
            touchInfo.height = getHeight();
            float deltaX = Math.abs(touchInfo.upX - touchInfo.downX);
            float deltaY = Math.abs(touchInfo.upY - touchInfo.downY);
            // Despite its name, deltaX2 is the press duration in milliseconds, not a distance.
            float deltaX2 = Math.abs(System.currentTimeMillis() - pressTime);
            // Only a tap (little movement, short press) records the view's screen position
            if (deltaX < touchSlop && deltaY < touchSlop && deltaX2 < ViewConfiguration.getTapTimeout()) {
                // Example: with a slop of 24 px, a press from (100,50) to (110,52) lasting less
                // than the tap timeout passes all three checks, and the screen position is stored.
                // A drag leaves screenX and screenY at the new TouchInfo's defaults.
                int[] position = new int[2];
                getLocationOnScreen(position);
                touchInfo.screenX = position[0];
                touchInfo.screenY = position[1];
            }
        }
        // Never intercepts by itself; it only observes, so child views still receive and handle
        // the touch.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Stops the flipper and the button animation. This should be called when the banner is removed
     * so that flipping and animation do not keep running.
     */
    public void release() {
        AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 205));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (downloadView != null) {
            downloadView.clearAnimation();
        }
        if (helper != null) {
            helper.stop();
            // Clearing the helper makes the next setupDownloadButton build a fresh one instead of
            // reusing the stopped instance.
            helper = null;
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    /**
     * Must be set before bind for a missing-image failure to reach onFailed.
     */
    public void setViewListener(BannerListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface BannerListener {

        void onClose();

        void onItemClick(View view, TouchInfo touchInfo);

        void onShown(BannerAdView2 bannerAdView);

        void onFailed();
    }

}
