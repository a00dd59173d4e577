package app.ad.mimo.sdk.track.report.task;

import app.ad.mimo.sdk.track.report.AdLogger;

// A tracking job for the executor; a failure is logged, not thrown.
public abstract class TrackTask implements Runnable {
    public final String tag;
    public final String name;

    public TrackTask(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            AdLogger.error(tag, name, e);
        }
    }
}
