/*
 * Single callback that a native ad view calls when release runs with vail 1.
 */
package ads.sdk.nativead.render.view;

public interface OnCloseListener {
    void onClose();
}
