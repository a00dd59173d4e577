/*
 * Plain holder of the touch, size and screen-position numbers attached to ad events.
 */
package adsdk.core.internal.base.common.analytics;

public class ViewEventInfo {
    public int downY;
    public int upY;
    public int downX;
    public int screenY;
    public int upX;
    public int width;
    public int height;
    public int screenX;
}
