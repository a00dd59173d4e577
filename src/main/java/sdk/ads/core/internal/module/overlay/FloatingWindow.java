/*
 * Shows a view as a small window over the current activity, anchored at the bottom center and
 * raised by 30 dp, and removes it again on request or after a delay. show and hide both find the
 * activity from the view and give up with a log line when the view is null, the activity is gone
 * or no window manager is found. The attached flag, shared by both, keeps addView and removeView
 * from running twice for the same view.
 */
package sdk.ads.core.internal.module.overlay;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import sdk.ads.core.internal.module.utils.ActivityUtils;
import app.ad.mimo.sdk.track.report.AdLogger;
import sdk.ads.core.internal.module.utils.display.DisplayUtils;

/**
 * 悬浮窗
 */
public class FloatingWindow {

	public WindowManager windowManager;
	public View view;
	/**
	 * True only between a successful addView and a successful removeView; a failed add leaves it
	 * false, so a later show tries again.
	 */
	public boolean attached;

	public final WindowManager.LayoutParams windowParams = createLayoutParams();
	/**
	 * Distance from the bottom edge, because the gravity is bottom; computed from the app context
	 * once, at construction.
	 */
	public int offsetY = DisplayUtils.dpToPx(ActivityCallbacks.getContext(), 30.0F);

	/**
	 * Milliseconds until show removes the view again; zero or less keeps the view shown until hide
	 * is called.
	 */
	public long autoHideDelay;

	public static FloatingWindow create(View view, long autoHideDelay) {
		FloatingWindow w = new FloatingWindow();
		w.view = view;
		w.autoHideDelay = autoHideDelay;
		return w;
	}

	public void show() {
		if (view == null) {
			AdLogger.log(
					Base64DecryptUtils.decrypt(new byte[]{}, 173),
					HexDecryptUtils.decrypt(new byte[]{}, 156)
			);
			return;
		}
		Activity activity = ActivityUtils.getActivity(view);
		if (activity == null || ActivityUtils.isActivityInvalid(activity)) {
			AdLogger.log(
					HexDecryptUtils.decrypt(new byte[]{}, 116),
					HexDecryptUtils.decrypt(new byte[]{}, 152)
			);
			return;
		}

		WindowManager windowManager = getWindowManager(activity);
		if (windowManager == null) {
			AdLogger.log(
					HexDecryptUtils.decrypt(new byte[]{}, 251),
					HexDecryptUtils.decrypt(new byte[]{}, 207)
			);
			return;
		}

		if (!attached) {
			try {
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				if (layoutParams != null) {
					// The view's own layout size, when it has one, replaces the window's
					// wrap-content size.
					windowParams.width = layoutParams.width;
					windowParams.height = layoutParams.height;
				}
				windowParams.y = offsetY;
				windowManager.addView(view, windowParams);
				attached = true;

			} catch (Exception ex) {
				AdLogger.logError(
						HexDecryptUtils.decrypt(new byte[]{}, 238),
						HexDecryptUtils.decrypt(new byte[]{}, 19),
						ex
				);
			}
		}

		// Remove the view again after the given delay
		if (autoHideDelay > 0) {
			// Each show call posts its own hide on the main thread, even when the view was already
			// attached, so the earliest scheduled hide removes it.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					hide();
				}
			}, autoHideDelay);
		}
	}

	public void hide() {
		if (view == null) {
			AdLogger.log(
					HexDecryptUtils.decrypt(new byte[]{}, 152),
					Base64DecryptUtils.decrypt(new byte[]{}, 152)
			);
			return;
		}
		Activity activity = ActivityUtils.getActivity(view);
		if (activity == null || ActivityUtils.isActivityInvalid(activity)) {
			AdLogger.log(
					Base64DecryptUtils.decrypt(new byte[]{}, 119),
					Base64DecryptUtils.decrypt(new byte[]{}, 231)
			);
			return;
		}
		WindowManager manager = getWindowManager(activity);
		if (manager == null) {
			AdLogger.log(
					HexDecryptUtils.decrypt(new byte[]{}, 126),
					HexDecryptUtils.decrypt(new byte[]{}, 185)
			);
			return;
		}
		if (attached) {
			try {
				manager.removeView(view);
				attached = false;
			} catch (Exception ex) {
				AdLogger.logError(
						HexDecryptUtils.decrypt(new byte[]{}, 207),
						Base64DecryptUtils.decrypt(new byte[]{}, 31),
						ex
				);
			}
		}
	}

	public final WindowManager getWindowManager(Activity activity) {
		// The first window manager found is kept and reused on every later call, whatever activity
		// is passed then.
		if (windowManager == null) {
			windowManager = (WindowManager) activity
					.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 31));
		}
		return windowManager;
	}

	public WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		// The window takes no key focus and lets touches outside its bounds pass to the windows
		// behind it.
		p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		p.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// The translucent format lets transparent pixels of the view show the activity underneath.
		p.format = PixelFormat.TRANSLUCENT;
		p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return p;
	}
}
