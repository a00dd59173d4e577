/*
 * An event with a fixed id and status and mutable payload fields; each constructor fills the
 * fields its status needs and leaves the others at 0 or null.
 */
package app.bootstrap.ad.banner.manager;

/**
 * A download's progress event (EventBus): status 0 = started, 1 = progress (percent, bytes written),
 * 2 = done (file path), 3 = failed (message).
 */
public class DownloadEvent {
    public final long id;
    public final int status;
    public int progress;
    public long position;
    public String text;

    /**
     * Progress form: text stays null.
     */
    public DownloadEvent(long id, int status, int progress, long position) {
        this.id = id;
        this.status = status;
        this.progress = progress;
        this.position = position;
    }

    /**
     * Progress with text: position stays 0.
     */
    public DownloadEvent(long id, int status, int progress, String text) {
        this.id = id;
        this.status = status;
        this.progress = progress;
        this.text = text;
    }

    /**
     * Text-only form for done or failed events: progress and position stay 0.
     */
    public DownloadEvent(long id, int status, String text) {
        this.id = id;
        this.status = status;
        this.text = text;
    }
}
