package ad.agent.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.ad.api.CardAdRequest;
import app.ui.card.CardItemView;
import com.xiaomi.onetrack.util.Logger2;

/**
 * One ad request as the adapters see it: the position, its unit id and its state. Every adapter calls it with
 * its own member names; they all land here, and the outcome goes to the ad core (SdkCore.onAdEvent), which hands
 * it to the game.
 */
public class AdHost implements CardAdRequest {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_REWARD = 3;
    public static final int TYPE_SPLASH = 4;
    public static final int TYPE_TEMPLATE = 5;

    /** What happened to a request, as it is reported when no request record is at hand. */
    public enum Tracker { CLOSE, ERROR, SHOW, EXPOSURE, CLICK }

    public interface ReleaseListener {
        void onRelease();
    }

    /** What a native card keeps of a request it frees before the request has ended. */
    public enum Slot { HOST, LISTENER, VIEWS }

    /** Values kept by putValue, by key and slot. */
    public static final HashMap<String, String> values = new HashMap<>();

    private static int nextId = 1;

    public final int id;
    public final String name;
    public final String adKey;
    public final int adType;
    public String placement = "";
    public String templateType = "";
    public String source = "";
    public boolean loaded;
    public boolean ready;
    public boolean shown;
    public boolean showing;
    public boolean visible;
    public boolean rewarded;
    /** The request has ended (closed, failed or recycled); the game has its answer. */
    public boolean done;
    public String lastError;
    public final List<CardItemView> cards = new ArrayList<>();
    /** The views that addCard put on screen. */
    private final List<View> cardViews = new ArrayList<>();
    public ReleaseListener releaseListener;
    /** The position's settings (a native card's layout JSON, ...), by key. */
    public final HashMap<String, String> settings = new HashMap<>();
    /** The native card style of the position. */
    public int adStyle;

    public AdHost(String name, String adKey, int adType) {
        synchronized (AdHost.class) {
            this.id = nextId++;
        }
        this.name = name == null ? "" : name;
        this.adKey = adKey == null ? "" : adKey;
        this.adType = adType;
    }

    public int getId() {
        return id;
    }

    /** The position name the game asked for (the name the plugin dispatches on). */
    public String getAdId() {
        return name;
    }

    /** The ad network's unit id. */
    public String getAdKey() {
        return adKey;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdSource() {
        return source;
    }

    public String getPlacement() {
        return placement;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getCacheKey() {
        return name + "#" + id;
    }

    public boolean isDisplayable() {
        return loaded && !done;
    }

    public boolean isShowing() {
        return showing;
    }

    // loaded

    public void markLoaded() {
        loaded = true;
    }

    // ready

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    // shown

    public void markShown() {
        if (!shown) {
            shown = true;
            showing = true;
            SdkCore.getInstance().onAdEvent(this, Tracker.SHOW);
        }
    }

    public void finishShow() {
        ready = false;
    }

    // clicked

    public void markClicked() {
        SdkCore.getInstance().onAdEvent(this, Tracker.CLICK);
    }

    // closed: the request ends well

    public void markDone() {
        showing = false;
        end(null);
    }

    public void markHidden() {
        showing = false;
        setVisible(false);
    }

    // reward

    public void onRewardVerified() {
        rewarded = true;
    }

    // errors: type, message, code, detail; the request ends badly

    public void reportError(String type, String message, String code, String detail) {
        end(TextUtils.isEmpty(code) ? type + message : code);
        Logger2.log("AdHost", name, type, message, code, detail);
    }

    private void end(String error) {
        if (done) {
            return;
        }
        done = true;
        lastError = error;
        SdkCore.getInstance().onAdEvent(this, error == null ? Tracker.CLOSE : Tracker.ERROR);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        for (CardItemView card : cards) {
            View view = card.getView();
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /** Shows a template card in the current show container. */
    public void addCard(CardItemView card) {
        cards.add(card);
        View root = card.getView();
        while (root != null && root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        if (root != null && root.getParent() == null) {
            ContextProvider.getInstance().addView(root, name);
            cardViews.add(root);
        }
        visible = true;
    }

    public void setOnReleaseListener(ReleaseListener listener) {
        this.releaseListener = listener;
    }

    /** Ends the request and frees what its adapter holds. */
    public void recycle() {
        for (View root : cardViews) {
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
        }
        cardViews.clear();
        cards.clear();
        if (releaseListener != null) {
            releaseListener.onRelease();
            releaseListener = null;
        }
        markDone();
    }

    /** Reports an event of a request that has no record (a splash shown without one). */
    public static void reportEvent(String tag, Tracker tracker, String adId) {
        Logger2.log(tag, tracker.name(), adId);
    }

    // native cards

    public String fetchAdConfig(String key) {
        String value = settings.get(key);
        return value == null ? "" : value;
    }

    /** The request's extra values (a picture's size, ...): its settings. */
    public HashMap<String, String> getExtras() {
        return settings;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void logEvent(String state, String detail) {
        Logger2.log("AdHost", name, state, detail);
    }

    /** -1 once the request has ended, 1 once shown, else 0. */
    public int getStatus() {
        return done ? -1 : shown ? 1 : 0;
    }

    public String keyOf(String part) {
        return getCacheKey() + part;
    }

    public static void putValue(String key, Slot slot, String code) {
        values.put(key + slot.name(), code);
    }

    /** A card bound twice: the request is asked for again. */
    public void requestAd(String type, String message, String code, String detail) {
        Logger2.log("AdHost", name, type, message, code, detail);
        SdkCore.getInstance().requestAd(getAdId());
    }

    @Override
    public int state() {
        return getStatus();
    }

    @Override
    public boolean isVideo() {
        return adType == TYPE_REWARD;
    }

    @Override
    public void bindData(String state, String detail) {
        logEvent(state, detail);
    }

    /** The card's views are laid out: the ad is on screen. */
    @Override
    public void refresh() {
        markShown();
    }

    @Override
    public void release() {
        recycle();
    }

    @Override
    public void clear() {
        cards.clear();
    }
}
