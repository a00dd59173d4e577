package ObvoLix.model.ads.data;

import android.graphics.Bitmap;
import android.view.View;

import ads.sdk.agent.AdData;

/**
 * The material of one native ad, as the ObvoLix native template reads it: the title is the action label, the
 * headline the card's title.
 */
public class NativeAdData extends AdData {
    public String headline = "";
    public View icon;

    public Bitmap getImage() {
        return image;
    }

    public View getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }
}
