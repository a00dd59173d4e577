package sdk.ads.core.mediation.support.adapi;

// One entry of the persistent ad-id list (stored as JSON by AdApiStore, sorted by priority).
public class AdIdEntry {
    public long id;
    public int priority;

    public AdIdEntry(long id, int priority) {
        this.id = id;
        this.priority = priority;
    }

    public long getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }
}
