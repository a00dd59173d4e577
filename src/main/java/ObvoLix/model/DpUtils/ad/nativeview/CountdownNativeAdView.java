/*
 * Shows a full-size native ad card with a four-second countdown. showPopupInternal inflates a
 * layout chosen by screen orientation, wires the texts, action button, media container and logo
 * strip, and creates the timer. The base bind then adds the media view or the ad image, and this
 * class starts the timer. Tapping the countdown text, tapping the close button, or the timer
 * running out each call cancelTimer, which stops the timer and lets the base remove the card and
 * end the request.
 */
package ObvoLix.model.DpUtils.ad.nativeview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.button.ActionButtonView;
import com.container.AdContainerLayout;
import com.yh.kxxfk.mi.R;

import ObvoLix.model.DpUtils.ad.AdCardViews;
import ObvoLix.model.DpUtils.ad.CardItemView;
import ObvoLix.model.DpUtils.ad.base.NativeAdView;
import ObvoLix.model.DpUtils.host.AdData;
import ObvoLix.model.DpUtils.host.AdHost;
import ObvoLix.model.core.util.image.loader.ImageLoadCallback;
import com.xiaomi.onetrack.util.Logger2;
import ObvoLix.model.core.video.controller.AdScreenOrientation;

/**
 * 带倒计时的原生广告视图
 */
public class CountdownNativeAdView extends NativeAdView {

    public ViewGroup bodyView;
    public CountDownTimer countdownTimer;
    public TextView countdownText;
    public AdContainerLayout mediaView;
    public LinearLayout logoLayout;

    public CountdownNativeAdView(Context context, CardItemView cardView) {
        super(context, cardView);
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 146);
    }

    @Override
    public boolean addPopup() {
        // The card fills its parent in both directions and is centered; the base bind ignores the
        // true it returns.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // With no bitmap, a request whose id is not -1 fails with a tip, and otherwise only an
        // event is logged. Setting adReady to false makes the base bind skip wiring clicks,
        // registering the view and reporting the show.
        if (bitmap == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 9));
            if (host.getId() != -1) {
                String adFailTips = Base64DecryptUtils.decrypt(new byte[]{}, 163);
                host.failWithTip(adFailTips,"");
            } else {
                String keyWords = HexDecryptUtils.decrypt(new byte[]{},152);
                AdHost.logAdEvent(host.keyOf(keyWords), AdHost.AdKind.AD_TYPE, host.cards);
            }
            adReady = false;
            return;
        }


        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.bbg);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        // An image under 150 px in either dimension keeps its own pixel size, centered, so 120×300
        // stays 120×300.
        if (width < 150 || height < 150) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        // Only landscape images set the container ratio to width over height: 1200×600 gives 2.0.
        // Square and portrait images leave the ratio unchanged.
        if (width > height) {
            mediaView.setRatio((float) width * 1.0f / height);
        }

        mediaView.addView(imageView, layoutParams);
        FrameLayout.LayoutParams logoLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The logo strip is added after the image so that it draws on top, in the bottom-right
        // corner. setGGLogo then fills it with the ad mark and the close button.
        mediaView.addView(logoLayout, logoLayoutParam);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View view) {

        FrameLayout.LayoutParams vms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vms.gravity = Gravity.CENTER;
        // Media views always get a fixed 4:3 container ratio.
        mediaView.setRatio(1.3333334f);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 26) + 1.3333334f);
        // Passing no bitmap makes addImageLayers load the ad's image URL into layers under the
        // media view that is added next.
        addImageLayers(mediaView, null);
        mediaView.addView(view, vms);
        FrameLayout.LayoutParams logoLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoLayout, logoLayoutParam);

        setGGLogo(logoLayout);
    }

    public final void addImageLayers(AdContainerLayout layout, Bitmap bitmap) {
        // Both branches stack a full-size image and the chn mask drawable. With a bitmap the image
        // shows at once; otherwise the image view starts empty and the image URL fills it later.
        // If the URL is also empty, nothing is added.
        if (bitmap != null) {

            ImageView imageView = createImageView(getContext(), bitmap);
            layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView mask = new ImageView(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_XY);
            mask.setImageResource(R.drawable.chn);
            layout.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {

                ImageView imageView = createImageView(getContext(), null);
                layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView mask = new ImageView(getContext());
                mask.setScaleType(ImageView.ScaleType.FIT_XY);
                mask.setImageResource(R.drawable.chn);
                layout.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String url, Bitmap loadedBitmap) {
                        // The load can finish after cancelTimer has cleared host; a closed card
                        // then does not set the image.
                        if (getHost(CountdownNativeAdView.this) == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 137));
                            return;
                        }

                        if (loadedBitmap == null) {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 149));
                            return;
                        }
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 207));
                        imageView.setImageBitmap(loadedBitmap);
                    }

                    @Override
                    public void onImageFailed(String url, String reason) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 230) + reason);
                    }
                });
            }
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 217));
    }

    @Override
    public void showPopupInternal() {


        int orientation = AdScreenOrientation.getInstance().getOrientation();
        // Orientation 0 picks one layout and any other value picks the other; the same value later
        // sets the media container to 0, or to 1 for any other value.
        if (orientation == 0) {
            bodyView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.bh8, null);
        } else {
            bodyView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.evs, null);
        }

        TextView description = bodyView.findViewById(R.id.title_text);
        countdownText = bodyView.findViewById(R.id.jji);
        mediaView = bodyView.findViewById(R.id.jwz);

        TextView appName = bodyView.findViewById(R.id.g4i);
        ActionButtonView downloadButton = bodyView.findViewById(R.id.nef);
        // The inner button view gets its own id so that the card layout below can register it as
        // the button.
        downloadButton.getButtonView().setId(R.id.s3x);
        //广告标识布局
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.c8l);

        // Registers the view ids for the template's roles: button, title, description (through
        // setBodyId), media and logo container. The logo strip was given id c8l above so that it
        // matches.
        AdCardViews.AdCardLayout cardLayout = new AdCardViews.AdCardLayout(bodyView);
        cardLayout.setButtonId(R.id.s3x);
        cardLayout.setTitleId(R.id.title_text);
        cardLayout.setBodyId(R.id.g4i);
        cardLayout.setMediaViewId(R.id.jwz);
        cardLayout.setLogoContainerId(R.id.c8l);
        this.cardLayout = cardLayout;
        if (orientation == 0) {
            mediaView.setScreenOrientation(0);
        } else {
            mediaView.setScreenOrientation(1);
        }
        // Counts down 4000 ms in 100 ms ticks. onFinish closes the card, so an untouched card
        // stays about four seconds after bind starts the timer.
        countdownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated: 3950 ms gives 3, shown as 4. Ticks with 4 or more
                // seconds left are skipped, so the text appears on the first tick under 4000 ms
                // and counts 4, 3, 2, 1.
                long second = millisUntilFinished / 1000;
                if (getCountdownText(CountdownNativeAdView.this) == null || second >= 4) {
                    return;
                }
                getCountdownText(CountdownNativeAdView.this).setVisibility(View.VISIBLE);
                getCountdownText(CountdownNativeAdView.this).setText(Base64DecryptUtils.decrypt(new byte[]{}, 125) + (second + 1) + HexDecryptUtils.decrypt(new byte[]{}, 197));
            }

            @Override
            public void onFinish() {
                cancelTimer();
            }
        };

        // The g3t view is made white and flush, with no padding or margins, and becomes the first
        // click view. Its layout params must be FrameLayout params, or the cast fails.
        View viewById = bodyView.findViewById(R.id.g3t);
        viewById.setBackgroundColor(Color.WHITE);
        viewById.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewById.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        viewById.setLayoutParams(layoutParams);
        clickViews.add(viewById);


        // Without an ad, only the layout, the timer and the frame click view are set up; the
        // texts, the button and adding bodyView to this card are skipped.
        if (ad == null) {
            return;
        }

        if (downloadButton != null) {
            downloadButton.setButtonColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 127)));
            downloadButton.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 65)));

        }

        // Empty texts fall back: the title to an empty string, and the description and button text
        // to built-in defaults.
        String title = TextUtils.isEmpty(ad.getTitle()) ? "" : ad.getTitle();
        String desc = TextUtils.isEmpty(ad.getBody()) ? Base64DecryptUtils.decrypt(new byte[]{}, 14) : ad.getBody();
        String button = TextUtils.isEmpty(ad.getButtonText()) ? Base64DecryptUtils.decrypt(new byte[]{}, 157) : ad.getButtonText();

        if (description != null && !TextUtils.isEmpty(desc)) {
            description.setText(desc);
        }

        // The name line is made visible only when the title or the description is non-empty, and
        // it prefers the title.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
            String adName = TextUtils.isEmpty(title) ? desc : title;

            appName.setVisibility(View.VISIBLE);
            appName.setText(adName);
        }


        // The media container and the action button join the click views that the base bind wires
        // to markClicked.
        clickViews.add(mediaView);
        clickViews.add(downloadButton);
        downloadButton.getButtonView().setText(button);

        fillAppInfo();
        setListener(downloadButton);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 70));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(bodyView, layoutParams1);
    }

    @Override
    public void bind(AdData adData, String keyWords) {
        // The timer starts whenever showPopupInternal has created it, including when the base
        // stopped early for a missing image; when it runs out, cancelTimer still ends the request.
        super.bind(adData, keyWords);
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    /**
     * Shows this app's own label, version name and icon from its package info. A failed lookup
     * only prints the stack trace and leaves the inflated views unchanged.
     */
    public final void fillAppInfo() {
        TextView appLabel = bodyView.findViewById(R.id.g6z);
        TextView version = bodyView.findViewById(R.id.gk8);

        ImageView iconView = bodyView.findViewById(R.id.lvj);

        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appLabel.setText(getContext().getResources().getString(labelRes));
            version.setText(packageInfo.versionName);
            iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setListener(ActionButtonView downloadButton) {

        // The empty listener makes the whole card clickable, so taps outside the click views are
        // consumed here instead of reaching views beneath the card.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTimer();
            }
        });
        setDownloadListener(downloadButton.getButtonView());


    }

    public static TextView getCountdownText(CountdownNativeAdView view) {
        return view.countdownText;
    }

    /**
     * Reads host at call time, so the image callback sees the null that cancelTimer leaves behind.
     */
    public static AdHost getHost(CountdownNativeAdView view) {
        return view.host;
    }


    @Override
    public void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.cancelTimer();
    }
}
