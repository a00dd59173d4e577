/*
 * Shows a native ad as a bottom bar: an inflated layout with a media area, a title, a description
 * and a call-to-action text that keeps swinging. buildViews inflates the layout, adds a logo
 * panel, binds the view ids and fills the texts from cardItem. bindData starts the animation, and
 * updateLayout sets the bar height to baseWidth dp. logoLayout fills the media area, either with a
 * bitmap held in loadPopups or with an image loaded from the ad's URL, and onDestroy recycles that
 * bitmap.
 */
package ad.sdk.core.view.nativeview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.MediaFrameLayout;
import com.yh.kxxfk.mi.R;

import app.core.ads.common.view.DisplayUtils;
import ad.sdk.common.util.image.ImageLoader;
import com.xiaomi.onetrack.util.Logger2;
import ad.agent.base.AdHost;
import ad.sdk.core.model.AdInfo;
import app.ui.card.CardItemView;
import ad.agent.base.ContextProvider;
import ad.sdk.core.view.BottomBarTemplate;
import ads.nativead.view.NativeAdView;

public class BottomBarNativeAdView extends NativeAdView {
    /**
     * Root of the inflated layout, added along the bottom edge of this view.
     */
    public ViewGroup shouldShow;
    public RelativeLayout bodyView;
    public TextView canShow;
    /**
     * The media area: buildViews gives it a width of 16/9 of the bar height, and logoLayout and
     * the setters add images to it.
     */
    public MediaFrameLayout closeButton;
    /**
     * Horizontal logo panel created in buildViews and pinned to the bottom-right corner of
     * bodyView.
     */
    public LinearLayout mediaView;

    /**
     * Bar height in dp, shared by all instances; both updateLayout and the media width are derived
     * from it.
     */
    public static int baseWidth = 100;
    /**
     * Bitmap drawn in the media area: either the RGB_565 copy made in setImageViewParams or the
     * bitmap loaded by logoLayout. onDestroy recycles it.
     */
    public Bitmap loadPopups;

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 3);
    }

    public BottomBarNativeAdView(@NonNull Context context, CardItemView adData) {
        super(context, adData);
    }

    @Override
    public void setDownloadListener(TextView textView) {
        // Registers a DownloadCallback that overrides no methods on cardItem.
        cardItem.setDownloadCallback(new ContextProvider.DownloadCallback() {
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.bbg);

        int origW = bitmap.getWidth();
        int origH = bitmap.getHeight();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Small square images keep their own size instead of being stretched
        if (origW == origH && (origW < 150.0f || origH < 150.0f)) {
            // E.g. a 120x120 bitmap stays 120x120 px, while a 200x200 bitmap or a non-square
            // 120x80 one fills the frame.
            lp.width = origW;
            lp.height = origH;
        }
        // Bitmap.copy returns a new mutable bitmap with no alpha and two bytes per pixel.
        // Recycling it in onDestroy therefore leaves the caller's bitmap untouched.
        loadPopups = bitmap.copy(Bitmap.Config.RGB_565, true);

        // logoLayout adds the copy and a border first, so the image view added next sits on top of
        // them.
        logoLayout(closeButton, loadPopups);

        closeButton.addView(imageView,lp);

        setGGLogo(this.mediaView);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // Media gets the cardItem bitmap (or the URL image when that bitmap is null) layered
        // behind it, and then fills the whole area itself.
        logoLayout(this.closeButton, cardItem.getBitmap());
        this.closeButton.addView(mediaView, layoutParams);
        setGGLogo(this.mediaView);
    }

    @Override
    public void buildViews() {
        this.shouldShow = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.hhv, null);
        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(-1, -2);
        // Gravity 80 is BOTTOM; the layout takes the full width and wraps its height.
        layoutParams9.gravity = 80;
        addView(this.shouldShow, layoutParams9);
        this.bodyView = (RelativeLayout) findViewById(R.id.g3t);
        this.canShow = (TextView) findViewById(R.id.s3x);
        TextView textView5 = (TextView) findViewById(R.id.title_text);
        TextView textView6 = (TextView) findViewById(R.id.g4i);
        this.closeButton = findViewById(R.id.jwz);
        ImageView imageView3 = (ImageView) findViewById(R.id.jji);
        LinearLayout linearLayout5 = new LinearLayout(getContext());
        this.mediaView = linearLayout5;
        linearLayout5.setOrientation(0);
        this.mediaView.setId(R.id.c8l);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 11 and 12 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM.
        layoutParams10.addRule(11);
        layoutParams10.addRule(12);
        this.bodyView.addView(this.mediaView, layoutParams10);
        // setTitleId also registers the title as the card's text view, while the button id only
        // stores the call-to-action text's id.
        BottomBarTemplate.ViewIds viewIds = new BottomBarTemplate.ViewIds(this.shouldShow);
        viewIds.setButtonId(R.id.s3x);
        viewIds.setMediaViewId(R.id.jwz);
        viewIds.setLogoContainerId(R.id.c8l);
        viewIds.setTitleId(R.id.title_text);
        viewIds.setDescriptionId(R.id.g4i);
        this.viewIdBinder = viewIds;

        // Media area uses a 16:9 ratio of the view height
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        // E.g. baseWidth 100 dp at density 2 gives 200 px, so the width becomes 200 * 16 / 9 = 355
        // px after integer division.
        layoutParams.width = DisplayUtils.dpToPx(getContext(), baseWidth) * 16 / 9;
        closeButton.setLayoutParams(layoutParams);

        this.clickViews.add(bodyView);
        this.clickViews.add(closeButton);
        this.clickViews.add(canShow);
        this.clickViews.add(textView5);

        // Missing texts fall back in different ways. An empty description hides its view but keeps
        // its space (INVISIBLE). An empty button text or title gets a decrypted default string
        // instead.
        String displayText = "";
        if (!TextUtils.isEmpty(cardItem.getDescription())) {
            displayText = cardItem.getDescription();
        }
        if (!TextUtils.isEmpty(displayText)) {
            textView6.setText(displayText);
        } else {
            textView6.setVisibility(View.INVISIBLE);
        }
        String display = cardItem.getButtonText();
        if (!TextUtils.isEmpty(display)) {
            canShow.setText(display);
        } else {
            canShow.setText(HexDecryptUtils.decrypt(new byte[]{}, 253));
        }
        String titleDisplay = cardItem.getTitle();
        if (!TextUtils.isEmpty(titleDisplay)) {
            textView5.setText(titleDisplay);
        } else {
            textView5.setText(HexDecryptUtils.decrypt(new byte[]{}, 157));
        }
        // Setting a listener, even an empty one, makes this view clickable, so it consumes taps
        // that reach it.
        setOnClickListener(new View.OnClickListener() {
            public  void onClick(View v) {

            }
        });

        // imageView3 tears the ad down through onDestroy.
        imageView3.setOnClickListener(new View.OnClickListener() {
            public  void onClick(View v) {
               onDestroy();
            }
        });
        setDownloadListener(canShow);
    }

    @Override
    public void bindData(AdInfo adInfo, String method) {
        super.bindData(adInfo, method);
        // Swings the call-to-action text through the values 0, 15, 0, -15 and so on over 1000 ms,
        // repeating without end (-1 is INFINITE). The set is stored in animatorSet for the base
        // class to reach.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(canShow, HexDecryptUtils.decrypt(new byte[]{}, 160), new float[]{0.0f, 15.0f, 0.0f, -15.0f, 0.0f, 15.0f, 0.0f, -15.0f, 0.0f, 15.0f, 0.0f, -15.0f, 0.0f});
        ofFloat.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(ofFloat);
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{},85);
    }

    @Override
    public boolean updateLayout() {
        // Full width by baseWidth dp of height, e.g. 100 dp.
        setLayoutParams(new FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(getContext(), baseWidth)));
        return true;
    }

    @Override
    public void onDestroy() {
        // The bitmap is recycled at most once: the field is nulled afterwards, and a bitmap that
        // is already recycled is skipped.
        super.onDestroy();
        Bitmap bitmap = this.loadPopups;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.loadPopups.recycle();
            this.loadPopups = null;
        }
    }

    // Fills the frame with the bitmap, or loads the image URL when no bitmap is given
    public final void logoLayout(FrameLayout frameLayout, Bitmap bitmap) {
        // The bitmap path and the URL path both stack an image view under a FIT_XY border
        // drawable. With no bitmap and an empty URL, only a background colour is set.
        if (bitmap != null) {
            ImageView createImageView = createImageView(getContext(), bitmap);
            frameLayout.addView(createImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView frameBorder = new ImageView(getContext());
            frameBorder.setScaleType(ImageView.ScaleType.FIT_XY);
            frameBorder.setImageResource(R.drawable.chn);
            frameLayout.addView(frameBorder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = createImageView(getContext(), null);
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView frameBorder = new ImageView(getContext());
                frameBorder.setScaleType(ImageView.ScaleType.FIT_XY);
                frameBorder.setImageResource(R.drawable.chn);
                frameLayout.addView(frameBorder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap loadedBitmap) {
                        // A result that arrives when adHost is null is dropped, and a null bitmap
                        // leaves a colour fill. Otherwise the bitmap is stored in loadPopups
                        // through the static accessors and then shown.
                        if (BottomBarNativeAdView.shouldShow(BottomBarNativeAdView.this) == null) {
                            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{},174), HexDecryptUtils.decrypt(new byte[]{},224));
                            return;
                        } else if (loadedBitmap == null) {
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{},64));
                            frameLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 22)));
                            return;
                        } else {
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},135), HexDecryptUtils.decrypt(new byte[]{},159));
                            BottomBarNativeAdView.mediaView(BottomBarNativeAdView.this, loadedBitmap);
                            imageView.setImageBitmap(BottomBarNativeAdView.canShow(BottomBarNativeAdView.this));
                            return;
                        }
                    }

                    @Override
                    public void onLoadFailed(String url, String error) {
                        // loadPopups(...) returns adHost, so a failure is ignored when adHost is
                        // null. Otherwise the error is logged and the frame gets a fallback
                        // colour.
                        if (BottomBarNativeAdView.loadPopups(BottomBarNativeAdView.this) == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{},149));
                            return;
                        }
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},126), Base64DecryptUtils.decrypt(new byte[]{}, 76) + error);
                        frameLayout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 66)));
                    }
                });
            } else {
                frameLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 45)));
            }
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},18), HexDecryptUtils.decrypt(new byte[]{},165));
    }

    /**
     * Static accessors used by the load callbacks: shouldShow and loadPopups both return adHost,
     * canShow reads the loadPopups field and mediaView writes it.
     */
    public static AdHost shouldShow(BottomBarNativeAdView adPlugin) {
        return adPlugin.adHost;
    }

    public static AdHost loadPopups(BottomBarNativeAdView adPlugin) {
        return adPlugin.adHost;
    }

    public static Bitmap canShow(BottomBarNativeAdView adPlugin) {
        return adPlugin.loadPopups;
    }

    public static Bitmap mediaView(BottomBarNativeAdView adPlugin, Bitmap bitmap) {
        adPlugin.loadPopups = bitmap;
        return bitmap;
    }
}
