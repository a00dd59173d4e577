package ObvoLix.model.DpUtils.ad.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.yh.kxxfk.mi.R;

import java.util.ArrayList;
import java.util.List;

import ObvoLix.model.DpUtils.ad.AdCardViews;
import ObvoLix.model.DpUtils.ad.CardItemView;
import ObvoLix.model.DpUtils.host.AdData;
import ObvoLix.model.DpUtils.host.AdHost;
import ObvoLix.model.core.util.image.loader.ImageLoadCallback;
import ad.agent.base.ContextProvider;
import ad.agent.base.SdkCore;

/**
 * The base of the countdown native card: the card builds its views (showPopupInternal), places itself (addPopup)
 * and takes the ad's image or media view; the base shows it in the ad container, reports its show and clicks, and
 * closes it (cancelTimer, or the close button next to the ad mark).
 */
public abstract class NativeAdView extends FrameLayout {
    public AdHost host;
    public AdData ad;
    public boolean adReady;
    public final List<View> clickViews = new ArrayList<>();
    public AdCardViews.AdCardLayout cardLayout;

    public NativeAdView(Context context, CardItemView cardView) {
        super(context);
        if (cardView != null && cardView.getAppContext() instanceof AdHost) {
            host = (AdHost) cardView.getAppContext();
        }
    }

    public abstract String getAdType();

    public abstract boolean addPopup();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract void showPopupInternal();

    /** Shows the ad once; without a request, or already on screen, nothing happens. */
    public void bind(AdData adData, String keyWords) {
        if (host == null || getParent() != null) {
            return;
        }
        ad = adData;
        adReady = true;
        showPopupInternal();
        addPopup();
        if (adData.mediaView != null) {
            setMediaViewParams(adData.mediaView);
        } else {
            setImageViewParams(adData.image);
        }
        if (!adReady) {
            return;
        }
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.markClicked();
                }
            });
        }
        ContextProvider.getInstance().addView(this, host.getAdId());
        host.markShown();
        SdkCore.getInstance().reportShow(host);
    }

    /** The countdown is over: the card closes and its request ends. */
    public void cancelTimer() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (host != null) {
            host.markDone();
            host = null;
        }
    }

    /** Puts the ad mark and the close button into the logo container. */
    public void setGGLogo(LinearLayout container) {
        ImageView logo = new ImageView(getContext());
        logo.setImageResource(R.drawable.mi_adlogo);
        container.addView(logo);
        ImageView close = new ImageView(getContext());
        close.setImageResource(R.drawable.native_close);
        close.setContentDescription("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTimer();
            }
        });
        container.addView(close);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public String getImageUrl() {
        return ad == null ? "" : ad.imageUrl;
    }

    public void loadImage(final String url, final ImageLoadCallback callback) {
        app.sdk.common.ad.image.ImageLoader.getInstance().load(getContext(), url, callback);
    }

    /** A hook for the action button's download progress. */
    public void setDownloadListener(TextView textView) {
    }
}
