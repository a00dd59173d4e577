/*
 * Shows a floating native ad: a root frame holding a media container, a logo panel, a GIF border
 * and a close button, placed at coordinates read from the ad config. buildViews creates the root,
 * the media container and the logo panel and binds their ids. updateLayout must come after it: it
 * reads left, top, width and height, adds the children, and sizes and positions this view. The
 * image and media setters fill mediaContainer.
 */
package ad.sdk.nativead.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaContainer;
import com.yh.kxxfk.mi.R;

import ad.sdk.nativead.view.FloatingAdCard;
import ad.sdk.nativead.view.NativeAdBinder;
import ads.nativead.view.NativeAdView;
import sdk.ads.core.internal.module.utils.display.DisplayUtils;

import pl.droidsonroids.gif.GifImageView;

public class FloatingNativeAdView extends NativeAdView {

    /**
     * Root frame; it is the single click target registered in buildViews.
     */
    public FrameLayout rootContainer;
    public LinearLayout logoContainer;
    public MediaContainer mediaContainer;
    public FloatingNativeAdView(@NonNull Context context, @NonNull FloatingAdCard data) {
        super(context, data);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Images fill mediaContainer with FIT_CENTER, keeping their aspect ratio inside the panel
        // that updateLayout sizes.
        var imageViews = new ImageView(getContext());
        imageViews.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageViews.setImageBitmap(bitmap);
        mediaContainer.addView(imageViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

    }

    @Override
    public void setMediaViewParams(View view) {
        mediaContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    @Override
    public void buildViews() {

        // The media container and logo panel get their ids here but are attached only in
        // updateLayout.
        rootContainer = new FrameLayout(getContext());
        mediaContainer = new MediaContainer(getContext());
        logoContainer = new  LinearLayout(getContext());
        logoContainer.setOrientation( LinearLayout.HORIZONTAL);

        rootContainer.setId(R.id.g3t);
        mediaContainer.setId(R.id.jwz);
        logoContainer.setId(R.id.c8l);
        addView(rootContainer);
        clickViews.add(rootContainer);
        // Bind the root container with the ids of the media view and the logo panel
        var dat = new NativeAdBinder.ViewIds(rootContainer);
        dat.setMediaViewId(R.id.jwz);
        dat.setLogoContainerId(R.id.c8l);
        viewIds = dat;
    }

    @Override
    public String getAdType() {
        final byte[] CIPHER = new byte[]{
        };
        return Base64DecryptUtils.decrypt(CIPHER, 205);
    }

    @Override
    public boolean updateLayout() {
        final byte[] CIPHER = new byte[]{
        };
        // Each config value must be a decimal integer in pixels. Integer.parseInt throws
        // NumberFormatException for a null or non-numeric value, and nothing here catches it.
        final int left = Integer.parseInt(adContainers.fetchAdConfig(HexDecryptUtils.decrypt(CIPHER, 56)));
        final byte[] CIPHER2 = new byte[]{
        };
        final int top = Integer.parseInt(adContainers.fetchAdConfig(Base64DecryptUtils.decrypt(CIPHER2, 101)));
        final byte[] CIPHER3 = new byte[]{
        };
        final int w = Integer.parseInt(adContainers.fetchAdConfig(Base64DecryptUtils.decrypt(CIPHER3, 96)));
        final byte[] CIPHER4 = new byte[]{
        };
        final int h = Integer.parseInt(adContainers.fetchAdConfig(HexDecryptUtils.decrypt(CIPHER4, 233)));

        // 2. 常用尺寸 dp → px
        var padP = DisplayUtils.dpToPx(getContext(), 2f);
        var closeP = DisplayUtils.dpToPx(getContext(), 15f);

        // The media panel is w wide and 6/5 of w tall, centred with 2 dp margins and independent
        // of h; e.g. w 300 px gives a 300x360 panel.
        FrameLayout.LayoutParams panelLp = new FrameLayout.LayoutParams(w, w * 6 / 5);
        panelLp.gravity = Gravity.CENTER;
        panelLp.setMargins(padP, padP, padP, padP);
        rootContainer.addView(mediaContainer, panelLp);
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        logoLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rootContainer.addView(logoContainer, logoLp);
        setGGLogo(logoContainer);
        // The GIF border is added after the media and the logo, so it draws over them while
        // filling the root.
        GifImageView im = new GifImageView(getContext());
        im.setScaleType(ImageView.ScaleType.FIT_XY);
        im.setBackgroundResource(R.drawable.native_msg_gif_border);
        rootContainer.addView(im, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The close button is added last, so it sits on top in the top-right corner, 15 dp square;
        // tapping it calls onCloseClicked.
        ImageView closeBtn = new ImageView(getContext());
        closeBtn.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(closeP, closeP);
        closeLp.gravity = Gravity.RIGHT | Gravity.TOP;
        closeLp.setMargins(padP, padP, padP, padP);
        rootContainer.addView(closeBtn, closeLp);
        closeBtn.setOnClickListener(v -> {
            onCloseClicked();
        });

        // This view is w by h and offset by left and top within its parent; e.g. left 20, top 40,
        // w 300 and h 400 place a 300x400 box at (20,40).
        FrameLayout.LayoutParams rootLp =
                new FrameLayout.LayoutParams(w, h);
        rootLp.topMargin = top;
        rootLp.leftMargin = left;
        setLayoutParams(rootLp);

        // 5. 背景
        setBackgroundColor(Color.WHITE);

        return true;
    }
}
