/*
 * Carries one ad event: four values fixed at construction, plus six optional details set together
 * in one chained call.
 */
package ObvoLix.model.bridge;

/**
 * The ad event posted on EventBus for the game: event type 0 = clicked, 3 = finished (result 0 = success).
 */
public class GameAdEvent {
    private final String name;
    private final String adType;
    private final int eventType;
    private final int result;
    /**
     * The detail fields default to 0, empty strings and false, so an event built without
     * setDetails prints empty parts rather than null.
     */
    private int count;
    private String url = "";
    private String category = "";
    private String path = "";
    private String content = "";
    private boolean enabled;

    public GameAdEvent(String name, String adType, int eventType, int result) {
        this.name = name;
        this.adType = adType;
        this.eventType = eventType;
        this.result = result;
    }

    /**
     * Overwrites all six details at once and returns the same event so the call can be chained
     * after the constructor. Null arguments are stored as given.
     */
    public GameAdEvent setDetails(int count, String url, String category, String path, String content, boolean enabled) {
        this.count = count;
        this.url = url;
        this.category = category;
        this.path = path;
        this.content = content;
        this.enabled = enabled;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getAdType() {
        return adType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Joins all ten values with commas in field order. For example, new GameAdEvent("a",
        // "video", 0, 0) prints a,video,0,0,0,,,,,false.
        return name + "," + adType + "," + eventType + "," + result + "," + count + "," + url + "," + category + ","
                + path + "," + content + "," + enabled;
    }
}
