package adkit.runtime.impl.core.base.event;

// Where a touch on an ad went down and up, the view's size, and its place on screen (for a tap).
public class TouchInfo {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int screenX;
    public int screenY;
}
