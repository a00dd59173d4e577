package ads.nativead.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.yh.kxxfk.mi.R;

import ad.agent.base.AdHost;
import ad.agent.base.ContextProvider;
import ad.agent.base.SdkCore;
import ad.sdk.common.util.image.ImageLoader;
import ad.sdk.core.model.AdInfo;
import ads.sdk.agent.AdData;
import ads.sdk.nativead.render.view.BaseAdView;
import app.ui.card.AdViewHolder;
import app.ui.card.CardItemView;

/**
 * The base of the native ad templates: a template builds its views (buildViews), places them
 * (updateLayout) and takes the ad's image or media view; the base fills the texts, shows
 * the card in the ad container, reports its show and clicks, and closes it from the close button.
 */
public abstract class NativeAdView extends BaseAdView {
    /** The ids of the card's views, as the template names them. */
    public CardItemView cardItemView;
    /** The same ids, as the floating template names them. */
    public CardItemView viewIds;
    public CardItemView viewIdBinder;
    /** The request, as the bottom-bar template names it. */
    public AdHost adHost;
    public AnimatorSet animatorSet;
    /** The material of the ad on show. */
    public AdData material;

    public NativeAdView(Context context, CardItemView adData) {
        super(context, adData);
        this.adHost = adContainers;
    }

    /** Builds the template's views; the clickable ones go into {@link #clickViews}. */
    public abstract void buildViews();

    public boolean updateLayout() {
        return true;
    }

    @Override
    public String getAdType() {
        return "";
    }

    @Override
    public void initViews() {
    }

    @Override
    public void attachView(AdViewHolder adViewHolder) {
        addView(adViewHolder.getView());
    }

    @Override
    public boolean isReady() {
        return adContainers != null && adContainers.getStatus() != -1;
    }

    @Override
    public void showPopup(AdData adData) {
        material = adData;
        buildViews();
        updateLayout();
        setAdResources(adData);
        applyAdData(adData, adContainers.getAdKey());
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeAdView.this.onClick();
                }
            });
        }
        ContextProvider.getInstance().addView(this, adContainers.getAdId());
        adContainers.markShown();
        SdkCore.getInstance().reportShow(adContainers);
    }

    /** Shows the ad (the bottom-bar template starts its button animation after this). */
    public void bindData(AdInfo adInfo, String method) {
        bind(adInfo);
    }

    /** A hook for the action button's download progress. */
    public void setDownloadListener(TextView textView) {
    }

    public String getImageUrl() {
        return material == null ? "" : material.imageUrl;
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public void loadImage(final String url, final ImageLoader.ImageLoadListener listener) {
        ImageLoader.load(getContext(), url, listener);
    }

    @Override
    public void release(int vail) {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        super.release(vail);
        if (vail == 1) {
            adHost = null;
        }
    }

    @Override
    public void setAdResources(AdData adData) {
        if (adData.image != null) {
            setImageViewParams(adData.image);
        } else if (adData.mediaView != null) {
            setMediaViewParams(adData.mediaView);
        }
    }

    /** Puts the ad's title into the text view that the template named. */
    @Override
    public void applyAdData(AdData adData, String multiPosCode) {
        if (cardItemView != null) {
            View text = findViewById(cardItemView.textViewId);
            if (text instanceof TextView) {
                ((TextView) text).setText(adData.title);
            }
        }
    }

    @Override
    public void onClick() {
        if (adContainers != null) {
            adContainers.markClicked();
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
                onCloseClicked();
            }
        });
        container.addView(close);
    }

    public void onCloseClicked() {
        restoreLayout();
    }

    /** Gives back what the template changed, and closes the card. */
    public void restoreLayout() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        release(1);
    }
}
