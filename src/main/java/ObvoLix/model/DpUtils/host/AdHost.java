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

    /** The card could not show its ad: the request ends failed with the given tip. */
    public void failWithTip(String tips, String detail) {
        reportError("", tips, "", detail);
    }

    /** Records an ad event of a request that has no index. */
    public static void logAdEvent(String key, AdKind kind, List<CardItemView> list) {
        Logger2.log("AdHost", key, kind.name(), String.valueOf(list.size()));
    }
}
