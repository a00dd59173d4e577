package ad.agent.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.ad.card.CardCallbacks;
import app.ui.card.AdViewHolder;

/**
 * An ad card: the request it belongs to, the network's ad object, its logo and title, and the container it shows in.
 */
public class AdCard {
    /** Declares no members. */
    public interface Layout {
    }

    /** Declares no members. */
    public interface ApiResponse {
    }

    /** Declares no members. */
    public interface AssetCallback {
    }

    public Context context;
    public Object ad;
    public String activityPosition;
    public Layout addPopup;
    public String loadPopups;
    public String loading;
    public String showPopupInternal;
    public Bitmap logo;
    public View closeButton;
    public AdHost host;
    public ApiResponse bodyView;
    public String adIds;
    public List<String> feedAds = new ArrayList<>();
    public AssetCallback assetCallback;
    public String title;
    public ViewGroup view;

    public AdCard(Context context, AdHost adHost) {
        this.context = context;
        this.host = adHost;
    }

    public String getActivityPosition() {
        return activityPosition;
    }

    public View getCloseButton() {
        return closeButton;
    }

    public String getShowPopupInternal() {
        return showPopupInternal;
    }

    public String getAdIds() {
        return adIds;
    }

    public AdHost getHost() {
        return host;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The ad network's ad object that this card shows. */
    public void bindTemplate(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }

    public void attachTo(ViewGroup container) {
        this.view = container;
    }

    public View getView() {
        return view;
    }

    /** A tap on the card's container hands the container on to the listener. */
    public void setClickListener(final CardCallbacks.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(new AdViewHolder(new AdViewHolder.Builder(v)), Collections.singletonList(v),
                        new FrameLayout.LayoutParams(-1, -2));
            }
        });
    }
}
