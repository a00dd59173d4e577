package ObvoLix.model.DpUtils.host;

import java.util.List;

import com.xiaomi.onetrack.util.Logger2;
import app.ui.card.CardItemView;

/**
 * An ad request as the countdown native card sees it: the ad core's request under that card's names.
 */
public class AdHost extends ad.agent.base.AdHost {
    public enum AdKind {
        AD_TYPE
    }

    public AdHost(String name, String adKey, int adType) {
        super(name, adKey, adType);
    }

    public int getAdIndex() {
        return getPosition();
    }

    /** The card could not show its ad: the request ends failed with the given tip. */
    public void setAdText(String tips, String detail) {
        reportError("", tips, "", detail);
    }

    public String formatAdKey(String key) {
        return keyOf(key);
    }

    public List<CardItemView> getAdList() {
        return cards;
    }

    /** Records an ad event of a request that has no index. */
    public static void showAd(String key, AdKind kind, List<CardItemView> list) {
        Logger2.log("AdHost", key, kind.name(), String.valueOf(list.size()));
    }
}
