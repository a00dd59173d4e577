/*
 * Shows a banner ad inside this frame layout: setAdInfo resolves a layout from the ad's template
 * type, inflates it into this view, binds its child views, then decodes the local image on
 * AdExecutors.executor and hands the result back through AdApiHolder.post to fill the views and
 * call show. Which views exist and which extras run (a two-page image flipper, a delayed button
 * highlight, a button animation) depend on the template checks. onInterceptTouchEvent records each
 * gesture in lastTouch, and every click listener passes that record to
 * BannerViewListener.onClicked. The close view goes to onSecondaryClick, and an ad with no local
 * image path goes to onClose.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.internal.common.base.model.AdEvent2;
import adsdk.core.internal.common.base.util.ActivityCallbacks;
import adsdk.core.internal.common.base.util.AdPlugin;
import adsdk.core.internal.common.base.util.ViewFinder;
import adsdk.core.internal.common.base.util.AdExecutors;
import adsdk.core.internal.common.base.util.AdApiHolder;
import app.ad.mimo.sdk.track.report.AdLogger;
import adsdk.core.internal.common.base.util.ui.ThemeUtils;
import adsdk.core.internal.common.base.util.AdContainerManager;
import adsdk.core.internal.common.base.util.image.BitmapOptionsProvider;

public final class BannerAdView extends FrameLayout {

    /**
     * -1 means the slop has not been read yet; onInterceptTouchEvent fills it in from
     * ViewConfiguration on the first event.
     */
    public int touchSlop = -1;
    /**
     * Wall-clock milliseconds at the last ACTION_DOWN; the tap test on ACTION_UP measures against
     * it.
     */
    public long pressTime;
    /**
     * Starts as an empty event so a click before any touch still passes a non-null event; each
     * ACTION_DOWN replaces it.
     */
    public AdEvent2 lastTouch = new AdEvent2();
    public Context context;
    public BaseAdInfo adInfo;
    public BannerViewListener viewListener;

    // Layout id resolved from the ad's template type
    public int templateType = 0;
    /**
     * The inflated template layout; initViews and bindActionButton search it, so it stays null
     * until setAdInfo runs.
     */
    public ViewGroup container;

    public ViewGroup bannerRoot;
    public TextView adMarkView;
    public ImageView closeView;

    public ImageView imageView;

    public TextView titleView;
    public ViewFlipper flipper;
    public TextView actionButton;
    public ImageView adIconView;

    public ImageView forwardView;


    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BannerAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call makes a new listener, but all of them read lastTouch when the click happens, so
     * the listener reports the most recent gesture.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onClicked(view, lastTouch);
                }
            }
        };
    }

    private void setImage(final String path) {
        // A one-element array lets the background runnable hand the decoded bitmap to the posted
        // runnable, because captured locals must be final.
        final Bitmap[] bitmap = new Bitmap[1];
        AdExecutors.executor.submit(new Runnable() {
            @Override
            public void run() {
                // Decoding happens off the calling thread; the result is applied only in the
                // runnable posted below.
                bitmap[0] = BitmapFactory.decodeFile(path, BitmapOptionsProvider.getOptions());
                AdApiHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSingleImageTemplate()) {
                            AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 183));
                            imageView.setImageBitmap(bitmap[0]);
                            adMarkView.setText(adInfo.getAdMark());
                        } else {
                            AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 224));
                            flipper.removeAllViews();
                            // Two views share the same bitmap, so with a 3000 ms interval the
                            // flipper swaps between them every 3 seconds.
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = (ImageView) ViewFinder.createClickableView(context, AdContainerManager.layoutIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 49)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmap[0]);
                                imageView.setOnClickListener(getBannerViewClickListener());
                                flipper.addView(imageView);
                            }
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();

                            adMarkView.setText(adInfo.getAdMark());
                            // Picks one of two named colors for the summary text, depending on
                            // whether the context is in dark mode.
                            titleView.setTextColor(getResources().getColor(AdContainerManager.colorIdOf(ThemeUtils.isDarkMode(getContext()) ? Base64DecryptUtils.decrypt(new byte[]{}, 23) : Base64DecryptUtils.decrypt(new byte[]{}, 152))));
                            titleView.setText(adInfo.getSummary());


                            // Each of these three helpers checks its own template condition, so
                            // only the ones whose check passes change anything.
                            showButtonForTemplate();
                            showDelayedHighlight();
                            runButtonAnimation();
                        }
                        // Reached in both branches after the views are filled, so onShown fires
                        // only once the image is in place.
                        show();
                    }
                });
            }
        });
    }

    public final void showButtonForTemplate() {
        if (isTextTemplate()) {
            bindActionButton();
        }
    }

    public final void setClickListenerIfPresent(View view, View.OnClickListener listener) {
        if (null != view) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * For the banner template, binds the button now and restyles actionButton 1000 ms later on the
     * main handler.
     */
    public final void showDelayedHighlight() {
        if (isBannerTemplate()) {
            bindActionButton();
            ActivityCallbacks.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // As an ARGB int, -1 is 0xFFFFFFFF, opaque white.
                    actionButton.setTextColor(-1);
                    actionButton.setBackgroundResource(AdContainerManager.resourceIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 225)));
                }
            }, 1000);
        }
    }

    /**
     * Unlike the layout-id checks, the condition here compares the ad's raw template string.
     */
    public final void runButtonAnimation() {
        if (isButtonTemplate()) {
            adIconView.setVisibility(GONE);
            Animation titleAnim = AnimationUtils.loadAnimation(getContext(), AdContainerManager.animationIdOf(HexDecryptUtils.decrypt(new byte[]{}, 187)));
            actionButton.startAnimation(titleAnim);
        }
    }

    /**
     * Both fields are null-checked because the single-image path in initViews never assigns them.
     */
    public void stopAnimations() {
        AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 21));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (actionButton != null) {
            actionButton.clearAnimation();
        }
    }


    /**
     * Must run after container is inflated. The single-image template binds only imageView as its
     * clickable target; other templates bind the title, flipper, button and icon. Both then bind
     * the shared root, ad mark, close and forward views.
     */
    public final void initViews() {
        View target = null;
        if (!isSingleImageTemplate()) {
            titleView = (TextView) ViewFinder.findClickableView(container, AdContainerManager.viewIdOf(HexDecryptUtils.decrypt(new byte[]{}, 152)), ClickAreaType.TYPE_SUMMARY);
            flipper = (ViewFlipper) ViewFinder.findView(container, AdContainerManager.viewIdOf(HexDecryptUtils.decrypt(new byte[]{}, 209)));

            actionButton = (TextView) ViewFinder.findClickableView(container, AdContainerManager.viewIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 162)), ClickAreaType.TYPE_BUTTON);
            adIconView = (ImageView) ViewFinder.findView(container, AdContainerManager.viewIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 226)));
            // Glide loads a drawable resource id, looked up by name, into the icon view.
            Glide.with(context).load(Integer.valueOf(AdContainerManager.resourceIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 218)))).into(adIconView);

            setClickListenerIfPresent(titleView, getBannerViewClickListener());
            target = actionButton;
        } else {
            imageView = (ImageView) ViewFinder.findClickableView(container, AdContainerManager.viewIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 147)), ClickAreaType.TYPE_PICTURE);
            target = imageView;
        }
        // The click target is actionButton for text layouts and imageView for the single-image
        // layout; a missing view is skipped.
        setClickListenerIfPresent(target, getBannerViewClickListener());

        bannerRoot = (ViewGroup) ViewFinder.findClickableView(container, AdContainerManager.viewIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 199)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewFinder.findClickableView(container, AdContainerManager.viewIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 213)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ViewFinder.findView(container, AdContainerManager.viewIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 122)));
        forwardView = (ImageView) ViewFinder.findClickableView(container, AdContainerManager.viewIdOf(HexDecryptUtils.decrypt(new byte[]{}, 149)), ClickAreaType.TYPE_FORWARD);
        setClickListenerIfPresent(bannerRoot, getBannerViewClickListener());
        setClickListenerIfPresent(adMarkView, getBannerViewClickListener());
        setClickListenerIfPresent(forwardView, getBannerViewClickListener());

        // Close taps go to onSecondaryClick and not onClicked, so they carry no touch event.
        setClickListenerIfPresent(closeView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != viewListener) {
                    viewListener.onSecondaryClick();
                }
            }
        });
    }


    /**
     * Compares the resolved layout id in templateType with the id looked up for a named layout; it
     * is valid only after setAdInfo.
     */
    public final boolean isSingleImageTemplate() {
        return this.templateType == AdContainerManager.layoutIdOf(HexDecryptUtils.decrypt(new byte[]{}, 233));
    }

    public final boolean isTextTemplate() {
        return this.templateType == AdContainerManager.layoutIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 155));
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public final boolean isBannerTemplate() {
        return this.templateType == AdContainerManager.layoutIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 95));
    }

    /**
     * Throws if adInfo is null or its template type is null, since equals is called on that value.
     */
    public final boolean isButtonTemplate() {
        return this.adInfo.getTemplateType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 106));
    }


    /**
     * Only tells the listener; it does not hide or detach this view.
     */
    public void notifyClose() {
        AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 46));
        if (viewListener != null) {
            viewListener.onClose();
        }
    }

    /**
     * Makes the view visible before notifying, so the listener sees a visible view in onShown.
     */
    public void show() {
        AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 27));
        setVisibility(VISIBLE);
        if (viewListener != null) {
            viewListener.onShown(this);
        }
    }


    /**
     * Looks the button up again in container each time instead of reusing actionButton. If it is
     * absent, nothing happens; otherwise it gets the ad's banner text and the shared click
     * listener, and fades in.
     */
    public final void bindActionButton() {
        TextView button = (TextView) ViewFinder.findClickableView(container, AdContainerManager.viewIdOf(Base64DecryptUtils.decrypt(new byte[]{}, 243)), ClickAreaType.TYPE_BUTTON);
        if (button != null) {
            button.setText(adInfo.getBannerText());
            button.setOnClickListener(getBannerViewClickListener());
            ViewFinder.fadeIn(button);
        }
    }

    /**
     * Only records touch data and returns the superclass result, so child views still get the
     * events and their click listeners.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pressTime = System.currentTimeMillis();
            // A new event object for each gesture keeps an old gesture's up or screen values from
            // mixing with the new one.
            lastTouch = new AdEvent2();
            lastTouch.downX = (int) ev.getX();
            lastTouch.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastTouch.upX = (int) ev.getX();
            lastTouch.upY = (int) ev.getY();

            lastTouch.width = getWidth();
            lastTouch.height = getHeight();

            float xDiff = Math.abs(lastTouch.upX - lastTouch.downX);
            float yDiff = Math.abs(lastTouch.upY - lastTouch.downY);
            float timeDiff = Math.abs(System.currentTimeMillis() - pressTime);

            // A short press without movement counts as a tap; record the view's screen position
            if (xDiff < touchSlop && yDiff < touchSlop && timeDiff < ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                getLocationOnScreen(location);

                lastTouch.screenX = location[0];
                lastTouch.screenY = location[1];
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The order matters: templateType must be resolved before inflating, and container must exist
     * before initViews.
     */
    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.templateType = AdPlugin.resolveTemplateType(adInfo.getTemplateType());
        container = (ViewGroup) ViewFinder.inflateContainer(context, this.templateType, this);
        initViews();
        final String path = adInfo.getImgLocalPath();
        // With no local image the ad is closed through the listener, and setImage and show are
        // never reached.
        if (TextUtils.isEmpty(path)) {
            notifyClose();
            return;
        }
        setImage(path);
    }

    public void setViewListener(BannerViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Callbacks the host implements; the view ignores every callback while no listener is set.
     */
    public interface BannerViewListener {
        void onClose();

        void onSecondaryClick();

        void onShown(BannerAdView view);

        void onClicked(View clickedView, AdEvent2 event);
    }
}
