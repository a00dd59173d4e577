package app.ui.card;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import ad.agent.base.AdHost;

/**
 * The video ad of a request: its material (image URLs, picture, video URL), its load error and type, and its request.
 */
public class VideoAdController {
    public final List<String> imageUrls = new ArrayList<>();
    public String videoUrl = "";
    public String loadError;
    public String adType = "";
    private Bitmap bitmap;
    private final AdHost host;

    public VideoAdController(AdHost host) {
        this.host = host;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AdHost getHost() {
        return host;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLoadError() {
        return loadError;
    }

    public String getAdType() {
        return adType;
    }
}
