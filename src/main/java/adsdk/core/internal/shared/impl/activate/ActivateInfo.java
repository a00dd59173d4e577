package adsdk.core.internal.shared.impl.activate;

// What the "open the downloaded app" popup shows: the app's title and image, and how long it stays.
public class ActivateInfo {
    public String title;
    public String image;
    public long delay;

    public ActivateInfo(String title, String image, long delay) {
        this.title = title;
        this.image = image;
        this.delay = delay;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public long getDelay() {
        return delay;
    }
}
