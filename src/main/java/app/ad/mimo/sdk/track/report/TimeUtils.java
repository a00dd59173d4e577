/*
 * Time-unit constants in milliseconds and an expiry check.
 */
package app.ad.mimo.sdk.track.report;

public final class TimeUtils {

    public static int SECOND = 1000;
    public static int controller = SECOND;
    public static int MINUTE = 60 * 1000;
    public static int HOUR = 60 * 60 * 1000;
    public static int DAY = 24 * 60 * 60 * 1000;

    /**
     * @param startTime 开始时间
     * @param duration  超时时间
     * @return boolean
     */
    public static boolean isExpired(long startTime, final long duration) {
        // Uses the absolute gap, so a start time in the future can expire too. With start 1000 and
        // duration 500, now 1600 gives 600 > 500, which is true, while now 1500 gives false.
        return Math.abs(System.currentTimeMillis() - startTime) > duration;
    }

}
