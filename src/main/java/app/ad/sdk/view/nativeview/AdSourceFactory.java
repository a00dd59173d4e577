/*
 * Builds a native ad card inside the host card view. isPopupReady picks a layout from the ad style
 * and inflates it. buildViews then finds the child views, fills the text, registers the clickable
 * views and wires the listeners. bindAd shows the close button after a delay and starts a pulsing
 * animation on the button area. The media frame is filled through setImageViewParams or
 * setMediaViewParams, which both call setupMedia and then add a logo row in the bottom-right
 * corner. cachedBitmap belongs to this view and is freed in recycle(). The view fields stay null
 * until buildViews has run, so the methods that use them rely on that call.
 */
package app.ad.sdk.view.nativeview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.yh.kxxfk.mi.R;

import ad.sdk.core.model.AdInfo;
import app.ad.base.util.ImageLoader;
import com.xiaomi.onetrack.util.Logger2;
import app.ad.sdk.view.AdEvents;
import app.ad.sdk.view.ViewBinder;
import app.ui.card.CardItemView;
import app.ui.card.NativeCardView;

/**
 * 原生广告卡片视图，根据广告位状态加载不同的布局。
 */
public class AdSourceFactory extends NativeCardView {

    /**
     * Root of the inflated layout (id g3t), assigned in isPopupReady; null if the chosen layout
     * lacks that id.
     */
    public View mainContainer;

    public TextView titleTextView;

    public RatioFrameLayout imageView;

    public TextView brandTextView;

    public TextView bodyTextView;

    public ImageView closeButton;

    /**
     * Horizontal row created in code rather than inflated; it gets the id passed to setFooterId
     * and is attached to imageView only by the media setters.
     */
    public LinearLayout gidLayout;

    /**
     * Ad style after isPopupReady: 17, or 16 for every other value; formatText reads it.
     */
    public int type;

    public int layoutResId;

    /**
     * Bitmap this view owns, released in recycle(); either a copy made in setImageViewParams or
     * the result of the URL load.
     */
    public Bitmap cachedBitmap;

    public AdSourceFactory(@NonNull Context context, @NonNull CardItemView adHost) {
        super(context, adHost);
    }

    /**
     * Sets an empty click handler on the card, a logo listener, a layout listener that grows the
     * drawn image, and a close handler.
     */
    private void setViewListener(TextView bodyListener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cardItem.logoLayout(new AdEvents.Listener() {
        });

        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast needs mainContainer's parent to hand out FrameLayout params, or a
                // ClassCastException is thrown on the first layout pass.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
                int mediaViewWidth = mainContainer.getWidth();
                int mediaViewHeight = mainContainer.getHeight();
                View drawImage = mainContainer.findViewById(R.id.rt5);
                int drawImageWidth = drawImage.getWidth();
                int drawImageHeight = drawImage.getHeight();
                // The listener stays registered while either image dimension is smaller than the
                // container. Example: container 720x450 and image 700x450 sets the image to
                // 720x450; the next pass finds the sizes equal and removes the listener.
                if (drawImageWidth < mediaViewWidth || drawImageHeight < mediaViewHeight) {
                    layoutParams.width = mediaViewWidth;
                    layoutParams.height = mediaViewHeight;
                    drawImage.setLayoutParams(layoutParams);
                } else {
                    // 移除全局布局监听器，避免重复回调
                    mainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing releases the card through recycle(), which also frees cachedBitmap.
                recycle();
            }
        });
    }

    @Override
    public void buildViews() {
        // Must run first: it inflates the layout and sets mainContainer, which the binder below is
        // built on.
        isPopupReady();
        ViewBinder.Builder dsp = new ViewBinder.Builder(mainContainer);
        dsp.setTitleId(R.id.s3x);
        dsp.setSubtitleId(R.id.jwz);
        dsp.setFooterId(R.id.c8l);
        dsp.setBrandId(R.id.title_text);
        dsp.setDialogId(R.id.g4i);

        // The inherited adData field receives the builder itself, not a built result.
        adData = dsp;

        closeButton = findViewById(R.id.jji);
        gidLayout = new LinearLayout(getContext());
        titleTextView = findViewById(R.id.title_text);
        imageView = findViewById(R.id.jwz);
        bodyTextView = findViewById(R.id.g4i);
        brandTextView = findViewById(R.id.s3x);

        gidLayout.setOrientation(LinearLayout.HORIZONTAL);
        gidLayout.setId(R.id.c8l);

        // Container, media frame and call-to-action text are always clickable; the title is added
        // only when its view exists.
        clickViews.add(mainContainer);
        clickViews.add(imageView);
        clickViews.add(brandTextView);

        String description;
        if (!TextUtils.isEmpty(cardItem.getDescription())) {
            description = cardItem.getDescription();
        } else {
            description = "";
        }
        // A null or empty description hides the body with INVISIBLE, so its space in the layout is
        // kept.
        if (!TextUtils.isEmpty(description)) {
            bodyTextView.setText(description);
        } else {
            bodyTextView.setVisibility(View.INVISIBLE);
        }

        String callToAction = cardItem.getCallToAction();
        // Both the real call-to-action and the fallback go through formatText, so four-character
        // text may get a separator.
        String brandText = !TextUtils.isEmpty(callToAction)
                ? formatText(callToAction)
                : formatText(HexDecryptUtils.decrypt(new byte[]{}, 94));
        brandTextView.setText(brandText);

        // Guards layouts without a title_text view; in that case the title is neither set nor made
        // clickable.
        if (titleTextView != null) {
            String title = !TextUtils.isEmpty(cardItem.getTitle())
                    ? cardItem.getTitle()
                    : Base64DecryptUtils.decrypt(new byte[]{}, 218);
            titleTextView.setText(title);
            clickViews.add(titleTextView);
        }
        setViewListener(brandTextView);
        // Hidden here and revealed only by bindAd.
        closeButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public void bindAd(AdInfo adHost, String adId) {
        super.bindAd(adHost, adId);

        // A positive delay in milliseconds schedules the reveal. For example, 3000 shows the
        // button three seconds later, and 0 or less shows it at once.
        int delay = delayFor(adContainers);
        if (delay > 0) {
            // The no-argument Handler binds to the calling thread's Looper, so bindAd must run on
            // a thread that has one, such as the main thread.
            final Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        View buttonView = mainContainer.findViewById(R.id.btn_layout);

        AnimatorSet animatorSet = new AnimatorSet();

        // Each animator scales from 1.0 down to 0.8 and back, using property names decoded at run
        // time.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 106), 1.0f, 0.8f, 1.0f);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 122), 1.0f, 0.8f, 1.0f);

        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The set's duration applies to both children, so each shrink-and-return cycle lasts one
        // second and repeats without end.
        animatorSet.setDuration(1000);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        // 启动动画
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    @Override
    public String getSourceName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 193);
    }

    @Override
    public boolean applyLayoutParams() {
        // -1 is MATCH_PARENT and gravity 17 is Gravity.CENTER; the card fills and centres in its
        // parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void setImageViewParams(final Bitmap mediaBitmap) {
        // A FIT_CENTER view of the full bitmap, added above whatever setupMedia places, because
        // later children draw on top.
        final ImageView mediaImageView = new ImageView(getContext());
        mediaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaImageView.setImageBitmap(mediaBitmap);
        mediaImageView.setId(R.id.bbg);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;

        // The RGB_565 copy, not the caller's bitmap, is what recycle() frees. If copy returns
        // null, setupMedia falls back to loading from the URL.
        cachedBitmap = mediaBitmap.copy(Bitmap.Config.RGB_565, true);
        setupMedia(imageView, cachedBitmap);

        imageView.addView(mediaImageView, params);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2);
        // 85 is Gravity.BOTTOM|Gravity.RIGHT, putting the logo row in the bottom-right corner
        // above the media.
        params2.gravity = 85;

        imageView.addView(gidLayout, params2);

        setGGLogo(gidLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        // Fixed ratio applied to the media frame and logged.
        float redis = 1.6f;
        imageView.setRatio(redis);
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 178),
                HexDecryptUtils.decrypt(new byte[]{}, 177) + redis);


        // cardItem's bitmap may be null, in which case setupMedia loads from the URL.
        setupMedia(imageView, cardItem.getBitmap());

        // ConstraintLayout media views keep the frame's default params; any other view is added
        // match-parent and centred.
        if (mediaView instanceof ConstraintLayout) {
            imageView.addView(mediaView);
        } else {
            imageView.addView(mediaView, params);
        }

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2);
        params2.gravity = 85;

        imageView.addView(gidLayout, params2);

        setGGLogo(gidLayout);
    }

    /**
     * Layers an image and a full-size overlay drawable into mediaView, using a given bitmap, a URL
     * load, or a plain background colour when neither exists.
     */
    public final void setupMedia(final RatioFrameLayout mediaView, Bitmap adBitmap) {
        if (adBitmap != null) {
            mediaView.addView(createImageView(getContext(), adBitmap), new FrameLayout.LayoutParams(-1, -1));
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.chn);
            mediaView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                ImageView gradientView = new ImageView(getContext());
                gradientView.setScaleType(ImageView.ScaleType.FIT_XY);
                gradientView.setImageResource(R.drawable.chn);
                mediaView.addView(gradientView, new FrameLayout.LayoutParams(-1, -1));

                // The load is asynchronous; the callbacks may run after the card has been
                // released.
                loadImage(imageUrl, new ImageLoader.Request.Callback() {
                    @Override
                    public void onImageLoaded(String url, Bitmap bitmap) {
                        // adContainers being null means the card has been released, so the late
                        // result is only logged and dropped.
                        if (adContainers == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 200));
                            return;
                        }

                        if (bitmap == null) {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 103),
                                   HexDecryptUtils.decrypt(new byte[]{}, 230)
                            );
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 178)));
                            return;
                        }

                        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 105));
                        // Stored so that recycle() frees the loaded bitmap; any previous
                        // cachedBitmap reference is replaced.
                        cachedBitmap = bitmap;
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onImageFailed(String url, String error) {
                        if (adContainers == null) {
                            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{},54));
                            return;
                        }
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 87) + error);
                        mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 99) ));
                    }
                });
            } else {
                // No bitmap and no URL: only a background colour is shown.
                mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 243) ));
            }
        }
        // Logged on every path, before any asynchronous load finishes.
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 1),HexDecryptUtils.decrypt(new byte[]{}, 3) );
    }

    public final void isPopupReady() {
        type = adContainers.getAdStyle();
        // Style 17 uses layout dsh and 16 uses vgu. Any other value, for example 5, becomes type
        // 16, logs an event, and uses vgu.
        switch (type) {
            case 17:
                layoutResId = R.layout.dsh;
                break;
            case 16:
                layoutResId = R.layout.vgu;
                break;
            default:
                // 未知状态按 16 处理
                type = 16;
                adContainers.logEvent(
                        Base64DecryptUtils.decrypt(new byte[]{}, 90),
                        HexDecryptUtils.decrypt(new byte[]{}, 102)
                );
                layoutResId = R.layout.vgu;
                break;
        }

        // Width MATCH_PARENT, height WRAP_CONTENT, centred; the layout is inflated without a
        // parent and then added with these params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = 17;
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        addView(view, params);
        setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 56)));
        mainContainer = findViewById(R.id.g3t);

    }


    @Override
    public void recycle() {
        // Base cleanup runs first. The isRecycled check and the null reset mean a second call, for
        // example after the close button, finds nothing to free.
        super.recycle();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    public final String formatText(String brandText) {
        // Only text of exactly four characters in style 16 changes: "ABCD" becomes "AB", a decoded
        // separator, then "CD". Null, empty or other lengths come back unchanged.
        if (!TextUtils.isEmpty(brandText) && brandText.length() == 4) {
            return type == 16 ? brandText.substring(0, 2) + Base64DecryptUtils.decrypt(new byte[]{}, 202) + brandText.substring(2) : brandText;
        }
        return  brandText;
    }
}
