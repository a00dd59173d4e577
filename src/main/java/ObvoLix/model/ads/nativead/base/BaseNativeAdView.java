package ObvoLix.model.ads.nativead.base;

import android.animation.AnimatorSet;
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

import ObvoLix.model.ads.data.AdHost;
import ObvoLix.model.ads.data.NativeAdData;
import ObvoLix.model.ads.nativead.NativeAdOptions;
import ObvoLix.model.ads.nativead.interaction.InteractionModel;
import ObvoLix.model.common.util.image.loader.ImageCallback;
import ad.agent.base.ContextProvider;
import ad.agent.base.SdkCore;

/**
 * The base of the ObvoLix native template: built from its options (request and ad), the card makes its views
 * (showPopupInternal), sizes itself (updateLines) and is shown (show); the base adds the ad's image or media view,
 * shows it in the ad container, reports its show and the taps on its interaction views, and closes it (destroy).
 */
public abstract class BaseNativeAdView extends FrameLayout {
    public AdHost host;
    public NativeAdData nativeAd;
    public InteractionModel interactionModel;
    public AnimatorSet pulseSet;
    public final List<View> activeViews = new ArrayList<>();
    public boolean showing;

    public BaseNativeAdView(Context context, NativeAdOptions options) {
        super(context);
        if (options != null && options.host != null && options.ad != null) {
            host = options.host;
            nativeAd = options.ad;
            showPopupInternal();
        }
    }

    public abstract String getAdType();

    public abstract void showPopupInternal();

    /** Sizes the card for its style; true when its text lines were set. */
    public abstract boolean updateLines();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void show(NativeAdData adData);

    public void showInternal(NativeAdData adData) {
        showing = true;
        if (interactionModel != null) {
            setInteractionViews(interactionModel.getInteractionViews());
        }
        bind(adData, getAdType());
    }

    public void setInteractionViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host != null) {
                        host.request.markClicked();
                    }
                }
            });
        }
    }

    /** Adds the ad's media and shows the card in the ad container. */
    public void bind(NativeAdData adData, String adType) {
        if (host == null) {
            return;
        }
        nativeAd = adData;
        if (adData.mediaView != null) {
            setMediaViewParams(adData.mediaView);
        } else if (adData.getImage() != null) {
            setImageViewParams(adData.getImage());
        }
        ContextProvider.getInstance().addView(this, host.request.getAdId());
        host.request.markShown();
        SdkCore.getInstance().reportShow(host.request);
    }

    /** Takes the card off the screen and ends its request (closed well). */
    public void destroy() {
        if (pulseSet != null) {
            pulseSet.cancel();
            pulseSet = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        activeViews.clear();
        showing = false;
        if (host != null) {
            host.request.markDone();
            host = null;
        }
    }

    /** Puts the ad mark into the logo container. */
    public void setGGLogo(LinearLayout container) {
        if (container == null) {
            return;
        }
        ImageView logo = new ImageView(getContext());
        logo.setImageResource(R.drawable.mi_adlogo);
        container.addView(logo);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public String getImageUrl() {
        return nativeAd == null ? "" : nativeAd.imageUrl;
    }

    public void loadImage(final String url, final ImageCallback callback) {
        ad.sdk.common.util.image.ImageLoader.load(getContext(), url, callback);
    }

    /** A hook for the action button's download progress. */
    public void setDownloadListener(TextView textView) {
    }
}
