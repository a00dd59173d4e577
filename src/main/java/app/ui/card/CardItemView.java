/*
 * Keeps per-card values in fields inherited from AdCard. Each setter overwrites one field and
 * each getter returns it unchanged, with no checks or side effects. Several getters override base
 * methods, so callers that hold the AdCard type see what was set here. Values read before
 * their setter runs come back as whatever the base class holds.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ad.agent.base.AdCard;
import ad.agent.base.AdHost;
import ad.agent.base.ContextProvider;

public class CardItemView extends AdCard {
    /** The ids of a native card's views, set by the template that built them. */
    public int textViewId;
    public int mediaViewId;
    public int logoContainerId;
    public String description;
    public String buttonText;
    public ContextProvider.DownloadCallback downloadCallback;

    /**
     * Both arguments go straight to the superclass constructor, and nothing else is set up.
     */
    public CardItemView(Context context, AdHost adHost) {
        super(context, adHost);
    }

    /** The ids of the views of a native card whose root is given. */
    public CardItemView(View root) {
        super(root.getContext(), null);
        if (root instanceof ViewGroup) {
            this.view = (ViewGroup) root;
        }
    }

    public void setTextViewId(int id) {
        this.textViewId = id;
    }

    public void setMediaViewId(int id) {
        this.mediaViewId = id;
    }

    public void setLogoContainerId(int id) {
        this.logoContainerId = id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    /** The card's logo image. */
    public Bitmap getBitmap() {
        return this.logo;
    }

    public void setDownloadCallback(ContextProvider.DownloadCallback callback) {
        this.downloadCallback = callback;
    }

    /** The button text, as the fuller bottom-bar card names it. */
    public String getCallToAction() {
        return getButtonText();
    }

    /** The download callback, as the fuller bottom-bar card names it. */
    public void logoLayout(ContextProvider.DownloadCallback callback) {
        setDownloadCallback(callback);
    }

    /** The request this card shows. */
    public AdHost getAppContext() {
        return this.host;
    }

    /** Takes the card off the screen and lets its request go. */
    public void detach() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        this.host = null;
    }

    /**
     * Any object is accepted, and getCanShow hands back the same untyped reference.
     */
    public void setCanShow(Object obj) {
        this.ad = obj;
    }

    @Override
    public String getActivityPosition() {
        return this.activityPosition;
    }

    public void setAddPopup(AdCard.Layout layout) {
        this.addPopup = layout;
    }

    public void setActivityPosition(String str) {
        this.activityPosition = str;
    }

    public void setLoadPopups(String str) {
        this.loadPopups = str;
    }

    public void setLoading(String str) {
        this.loading = str;
    }

    public void setShowPopupInternal(String str) {
        this.showPopupInternal = str;
    }

    public void setAdContainers(Bitmap bitmap) {
        this.logo = bitmap;
    }

    @Override
    public View getCloseButton() {
        return this.closeButton;
    }

    @Override
    public String getShowPopupInternal() {
        return this.showPopupInternal;
    }

    public AdHost getMediaView() {
        return this.host;
    }

    public AdCard.ApiResponse getBodyView() {
        return this.bodyView;
    }

    @Override
    public String getAdIds() {
        return this.adIds;
    }

    public Object getCanShow() {
        return this.ad;
    }

    public void setAdIds(String str) {
        this.adIds = str;
    }

    /**
     * Unlike the setters, this appends to feedAds instead of replacing it, so two calls with [a]
     * and [b] keep both; a null list makes addAll throw NullPointerException.
     */
    public void addFeedAds(List<String> list) {
        this.feedAds.addAll(list);
    }

    public void setCloseButton(View view) {
        this.closeButton = view;
    }

    public void setAssetCallback(AdCard.AssetCallback assetCallback) {
        this.assetCallback = assetCallback;
    }
}
