package ads.nativead.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.kxxfk.mi.R;

import ad.agent.base.ContextProvider;
import ad.agent.base.SdkCore;
import ads.sdk.agent.AdData;
import ads.sdk.nativead.render.view.AdApiHolder;
import app.ui.card.AdViewHolder;
import app.ui.card.CardItemView;

/**
 * The base of the native ad templates: a template builds its views (showPopupInternal), places them (one of
 * updateLayout / setupLayout / applyLayout) and takes the ad's image or media view; the base fills the texts, shows
 * the card in the ad container, reports its show and clicks, and closes it from the close button.
 */
public abstract class NativeAdView extends AdApiHolder {
    /** The ids of the card's views, as the template names them. */
    public CardItemView cardItemView;
    /** The same ids, as the floating template names them. */
    public CardItemView viewIds;

    public NativeAdView(Context context, CardItemView adData) {
        super(context, adData);
    }

    /** Builds the template's views; the clickable ones go into {@link #dialog}. */
    public abstract void showPopupInternal();

    public boolean updateLayout() {
        return setupLayout();
    }

    public boolean setupLayout() {
        return applyLayout();
    }

    public boolean applyLayout() {
        return true;
    }

    @Override
    public String getAdType() {
        return getLabel();
    }

    public String getLabel() {
        return getStyleName();
    }

    public String getStyleName() {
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
        showPopupInternal();
        updateLayout();
        setAdResources(adData);
        applyAdData(adData, adContainers.getCode());
        for (View view : dialog) {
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
