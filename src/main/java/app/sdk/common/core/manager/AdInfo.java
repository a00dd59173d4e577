/*
 * Value holder for an ad record's time, index, count and container string; each constructor fills
 * a different subset of these fields.
 */
package app.sdk.common.core.manager;

public class AdInfo {

    public int count;
    public long time;
    public int index;
    public String adContainers;

    /**
     * Only time and index are stored; count stays 0 and adContainers stays null.
     */
    public AdInfo(long time, int index, int count, String adContainers) {
        this.time = time;
        this.index = index;
    }

    /**
     * The last argument is not stored; only time, index and count are set.
     */
    public AdInfo(long time, int index, int count, int adContainer) {
        this.time = time;
        this.index = index;
        this.count = count;
    }

    public AdInfo(long time, int index, int count, long dao) {
        this.time = time;
        this.index = index;
        this.count = count;
    }

    public AdInfo(long time, int index, String adContainers) {
        this.time = time;
        this.index = index;
        this.adContainers = adContainers;
    }


    public String getAdContainers() {
        return adContainers;
    }

    public int getCount() {
        return count;
    }

    public long getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

}
