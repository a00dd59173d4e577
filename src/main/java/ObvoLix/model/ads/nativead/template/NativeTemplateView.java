/*
 * Shows a native ad card whose shape is chosen by the host's ad style. Styles 9 to 11 get a bare
 * frame with the ad's icon view and a close button. Every other style inflates a template with
 * title, body, action button, logo row and a media area. showPopupInternal must run first: it
 * builds the layout and wires the listeners. show then sizes the view with updateLines and either
 * calls showInternal or binds the ad directly. The media area is filled from a given bitmap, a
 * given media view, or an image loaded from the ad's URL, with a shadow drawable laid on top. The
 * bitmap kept in mBitmap is recycled in destroy.
 */
package ObvoLix.model.ads.nativead.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.yh.kxxfk.mi.R;

import ObvoLix.model.ads.data.AdHost;
import ObvoLix.model.ads.data.NativeAdData;
import ObvoLix.model.ads.nativead.NativeAdOptions;
import ObvoLix.model.ads.nativead.base.BaseNativeAdView;
import ObvoLix.model.ads.nativead.interaction.InteractionModel;
import ObvoLix.model.common.util.display.DpUtils;
import ObvoLix.model.common.util.image.loader.ImageCallback;
import com.xiaomi.onetrack.util.Logger2;

public class NativeTemplateView extends BaseNativeAdView {

    /**
     * The bitmap drawn in the media area. It is either an RGB_565 copy made by setImageViewParams
     * or the bitmap delivered by the image load. destroy recycles it and sets it to null.
     */
    public Bitmap mBitmap;

    /**
     * The root added to this view: a plain FrameLayout for styles 9 to 11, the inflated template
     * for the others.
     */
    public ViewGroup mLayout;
    public TextView titleView;
    public TextView bodyView;
    /**
     * Stays null for styles 9 to 11, because only initTemplateLayout looks it up. bind and
     * cachedBitmap skip their button work in that case.
     */
    public TextView actionButton;
    public ImageView closeButton;
    /**
     * The template's media container, found by id jwz. It stays null for the frame styles, where
     * jwz is given to the icon's wrapper instead.
     */
    public RatioFrameLayout mediaView;

    public LinearLayout logoLayout;
    /**
     * The host's ad style, read once in showPopupInternal. It picks both the layout and the height
     * and line counts in updateLines.
     */
    public int styleType;
    /**
     * The height in pixels that updateLines last gave this view.
     */
    public int heightPx;


    public NativeTemplateView(Context context, NativeAdOptions options) {
        super(context, options);
        Base64DecryptUtils.decrypt(new byte[]{}, 115);
    }

    /**
     * Static accessors so the anonymous image callback can read host and read or write mBitmap of
     * the outer view. setBitmap returns the bitmap it stored.
     */
    public static AdHost getHost(NativeTemplateView view) {
        return view.host;
    }

    public static Bitmap getBitmap(NativeTemplateView view) {
        return view.mBitmap;
    }

    public static Bitmap setBitmap(NativeTemplateView view, Bitmap bmp) {
        view.mBitmap = bmp;
        return bmp;
    }

    @Override
    public void setImageViewParams(Bitmap bmp) {
        // The new ImageView is added after fillMediaView, so it is drawn above the image and
        // shadow that fillMediaView puts in the same container.
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView.setImageBitmap(bmp);
        imgView.setId(R.id.bbg);

        // The media area takes the bitmap's own shape. A 1200 by 750 bitmap gives a ratio of 1.6.
        float aspectRatio = (float) bmp.getWidth() / bmp.getHeight();
        mediaView.setRatio(aspectRatio);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The copy is mutable and is never null here, so fillMediaView takes its bitmap branch
        // rather than loading from the URL.
        mBitmap = bmp.copy(Bitmap.Config.RGB_565, true);
        fillMediaView(mediaView, mBitmap);
        mediaView.addView(imgView, params);
        int childCount = mediaView.getChildCount();
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 42) + childCount);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The ratio is fixed at 1.6 whatever the media view holds. fillMediaView falls back to the
        // URL or a plain colour when the ad has no image. The given view is then added on top with
        // a 4 dp right margin.
        this.mediaView.setRatio(1.6f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DpUtils.dp2px(getContext(), 4);
        lp.gravity = Gravity.CENTER;
        fillMediaView(this.mediaView, nativeAd.getImage());
        this.mediaView.addView(mediaView, lp);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 197));
        setGGLogo(logoLayout);
    }

    @Override
    public void showPopupInternal() {
        // Read here, before any other call, because updateLines and initTemplateLayout both branch
        // on it.
        styleType = host.getAdStyle();
        // styles 9 to 11 only get a frame with a close button, the others use the inflated template
        switch (styleType) {
            case 9:
            case 10:
            case 11:
                initFrameLayout();
                break;
            default:
                initTemplateLayout();
                break;
        }
        // The view is registered in activeViews only after its layout exists.
        activeViews.add(this);
        // This runs after the layout is built, so closeButton and actionButton are already set
        // when the listeners are wired.
        cachedBitmap();
    }

    @Override
    public void bind(NativeAdData nativeAdData, String adType) {
        // The pulse needs the action button, which only the template styles have.
        super.bind(nativeAdData, adType);
        if (actionButton == null) {
            return;
        }
        AnimatorSet pulseSet = new AnimatorSet();
        // Two animators drive the named properties from 1 to 0.8 and back to 1, forever. The set's
        // 1000 ms duration applies to each child, and both play together. The set is kept in the
        // pulseSet field.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(actionButton, HexDecryptUtils.decrypt(new byte[]{}, 79), 1, 0.8f, 1);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(actionButton, Base64DecryptUtils.decrypt(new byte[]{}, 140), 1, 0.8f, 1);
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseSet.setDuration(1000);
        pulseSet.play(firstAnimator).with(secondAnimator);
        this.pulseSet = pulseSet;
        pulseSet.start();
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 208);
    }

    @Override
    public boolean updateLines() {
        // updateLines picks the height and line counts by style. Style 1 gets 2 body lines and 80
        // dp; style 2 gets 2 lines and 100 dp; style 3 gets 3 lines and 120 dp; style 4 gets 3
        // lines and 150 dp. Style 9 gets 50 dp, style 10 gets 80 dp and style 11 keeps 100 dp. Any
        // other style gets one title line, one body line and 50 dp. The flag is true for every
        // template style and false for 9 to 11.
        boolean flag = false;
        int height = 100;

        switch (styleType) {
            case 1:
                bodyView.setLines(2);
                flag = true;
                height = 80;
                break;
            case 2:
                bodyView.setLines(2);
                flag = true;
                break;
            case 3:
                bodyView.setLines(3);
                height = 120;
                flag = true;
                break;
            case 4:
                bodyView.setLines(3);
                height = 150;
                flag = true;
                break;
            case 9:
                height = 50;
                break;
            case 10:
                height = 80;
                break;
            case 11:
                break;
            default:
                // The default case touches titleView and bodyView. Those exist here because every
                // style outside 9 to 11 went through initTemplateLayout.
                titleView.setLines(1);
                bodyView.setLines(1);
                height = 50;
                flag = true;
                break;
        }

        // Converts dp to pixels for the screen. For example, 120 dp on a density of 3 gives 360
        // px.
        heightPx = DpUtils.dp2px(getContext(), height);
        // Replaces this view's layout params with full width and the computed height.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        setLayoutParams(layoutParams);

        return flag;
    }

    /**
     * Builds the frame used by styles 9 to 11.
     */
    public final void initFrameLayout() {
        mLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mLayout, params);

        InteractionModel adInteractionModel = new InteractionModel(mLayout);
        // Only the media id is set. The button id stays 0, so getInteractionViews returns the
        // icon's wrapper (id jwz) when there is an icon, and an empty list when there is none.
        adInteractionModel.setMediaViewId(R.id.jwz);
        this.interactionModel = adInteractionModel;

        int size = DpUtils.dp2px(getContext(), 18);

        if (nativeAd.getIcon() != null) {
            View adLogo = nativeAd.getIcon();
            // A view can have only one parent, so the icon is detached from any earlier container
            // before it is added to the wrapper.
            try {
                if (adLogo.getParent() != null) {
                    ((ViewGroup) adLogo.getParent()).removeView(adLogo);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FrameLayout bgLayer = new FrameLayout(getContext());
            bgLayer.setId(R.id.jwz);
            int lp = ViewGroup.LayoutParams.MATCH_PARENT;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lp, lp);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // The wrapper is offset by half the close button's size (9 dp of 18 dp), so the button
            // at the top-left corner overlaps the icon's corner.
            layoutParams.leftMargin = layoutParams.topMargin = size / 2;
            bgLayer.addView(adLogo);
            mLayout.addView(bgLayer, layoutParams);
        }

        // Added last, so it is drawn above the icon.
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
        closeParams.gravity = Gravity.TOP | Gravity.LEFT;
        mLayout.addView(closeButton, closeParams);
    }

    public final void cachedBitmap() {
        // Tapping the close button tears the card down through destroy.
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeTemplateView.this.destroy();
                }
            });
        }

        // An empty listener makes the card itself clickable, so taps on it outside the interaction
        // views are consumed with no action.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (actionButton != null) {
            setDownloadListener(actionButton);
        }
    }

    /**
     * Fills an area in one of three ways. With a bitmap, it adds an image and a shadow at once.
     * Without one but with an image URL, it adds an empty image and a shadow, then loads the URL.
     * With neither, it sets a plain background colour.
     */
    public final void fillMediaView(RatioFrameLayout adLayout, Bitmap bitmap) {
        if (bitmap != null) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 60));
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView view = createImageView(getContext(), bitmap);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The shadow is stretched over the whole area with FIT_XY and sits above the image.
            ImageView shadow = new ImageView(getContext());
            shadow.setScaleType(ImageView.ScaleType.FIT_XY);
            shadow.setImageResource(R.drawable.chn);
            adLayout.addView(shadow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 215));
                // The image view is added empty now, and the loaded bitmap is set on it in the
                // callback.
                final ImageView imgView = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                adLayout.addView(imgView, params);

                ImageView shadow = new ImageView(getContext());
                shadow.setScaleType(ImageView.ScaleType.FIT_XY);
                shadow.setImageResource(R.drawable.chn);
                adLayout.addView(shadow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageCallback() {
                    @Override
                    public void onBitmapLoaded(String key, Bitmap loadedBitmap) {
                        // The load returns later. When the host is gone by then, the callback
                        // leaves the view untouched.
                        if (getHost(NativeTemplateView.this) == null) {
                            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 3));
                            return;
                        }
                        // A null bitmap counts as a failed load and gets the same kind of colour
                        // fallback as onLoadFailed.
                        if (loadedBitmap == null) {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 20));
                            int color = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 243));
                            adLayout.setBackgroundColor(color);
                        } else {
                            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 2));
                            // The loaded bitmap goes through mBitmap, so destroy recycles it.
                            setBitmap(NativeTemplateView.this, loadedBitmap);
                            imgView.setImageBitmap(getBitmap(NativeTemplateView.this));
                        }
                    }

                    @Override
                    public void onLoadFailed(String key, String reason) {
                        if (getHost(NativeTemplateView.this) == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 60));
                            return;
                        }
                        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 86) + reason);
                        int color = Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 118));
                        adLayout.setBackgroundColor(color);
                    }
                });
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 149));
                int color = Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 156));
                adLayout.setBackgroundColor(color);
            }
        }
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 179));
    }

    @Override
    public void show(final NativeAdData adData) {
        // A view that already has a parent is not shown a second time. It logs a warning and calls
        // host.requestAd with fixed arguments instead.
        if (getParent() != null) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 85) + this);
            host.requestAd(HexDecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 26), "", "");
            return;
        }

        // Template styles (flag true) go through showInternal. Frame styles 9 to 11 are marked
        // showing, hand over their interaction views and bind at once.
        if (updateLines()) {
            showInternal(adData);
        } else {
            showing = true;
            if (interactionModel != null) {
                setInteractionViews(interactionModel.getInteractionViews());
            }

            bind(adData, getAdType());
        }
    }

    @Override
    public void destroy() {
        // The recycle runs after super.destroy. mBitmap is then set to null so a later destroy
        // does not touch the recycled bitmap.
        super.destroy();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public final void initTemplateLayout() {
        // The template is inflated without a parent and then added at full size. The lookups below
        // go through this view, so they reach into it.
        mLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cj3, null);
        addView(mLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = findViewById(R.id.j39);
        bodyView = findViewById(R.id.oqk);
        closeButton = findViewById(R.id.guf);
        logoLayout = findViewById(R.id.c8l);
        mediaView = findViewById(R.id.jwz);
        View parentContent = findViewById(R.id.ci4);

        InteractionModel adInteractionModel = new InteractionModel(mLayout);
        adInteractionModel.setMediaViewId(R.id.jwz);
        // The logo container joins the media id here. The action id is set below, once the style
        // has picked a button.
        adInteractionModel.setLogoContainerId(R.id.c8l);
        this.interactionModel = adInteractionModel;

        // The button text starts as a fixed label and is replaced by the ad's title when it has
        // one. The ad's headline goes to the title view instead.
        String actionLabel = HexDecryptUtils.decrypt(new byte[]{}, 15);
        if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            actionLabel = nativeAd.getTitle();
        }
        if (!TextUtils.isEmpty(nativeAd.getHeadline())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(nativeAd.getHeadline());  // title
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(nativeAd.getDescription())) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(nativeAd.getDescription());    // body
        } else {
            bodyView.setVisibility(View.GONE);
        }
        // With no headline, the title view is shown again with a fixed text, overriding the GONE
        // set just above.
        if (TextUtils.isEmpty(nativeAd.getHeadline())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(HexDecryptUtils.decrypt(new byte[]{}, 134));
        }

        ViewGroup.LayoutParams layoutParams = parentContent.getLayoutParams();

        // Style 4 uses button gtr with a full-width content block. Every other style uses s3x with
        // a wrap-content block. The chosen button becomes the interaction model's button.
        if (styleType == 4) {
            actionButton = findViewById(R.id.gtr);
            interactionModel.setActionId(R.id.gtr);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            actionButton = findViewById(R.id.s3x);
            interactionModel.setActionId(R.id.s3x);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(actionLabel);
        parentContent.setLayoutParams(layoutParams);

        String brand = host.getAdSource();
        // For one ad source, the close button moves to the right edge. This assumes the close
        // button's parent in the template is a RelativeLayout. Its own id is passed as the rule
        // value, and RelativeLayout treats any non-zero value for ALIGN_PARENT_RIGHT as on.
        if (!TextUtils.isEmpty(brand) && Base64DecryptUtils.decrypt(new byte[]{}, 7).equals(brand)) {
            RelativeLayout.LayoutParams adLogoLayoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            adLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
        }
    }
}
