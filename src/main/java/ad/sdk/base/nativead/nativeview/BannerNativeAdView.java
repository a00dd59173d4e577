/*
 * Builds a banner-style native ad from an inflated layout and sizes it for the container's ad
 * style. It widens the host container when the banner does not fit, and narrows it back when
 * mediaView is clicked. buildViews must run before updateLayout and the image or media setters,
 * because it assigns mediaFrame, mediaView and closeButton. updateLayout then records
 * originalWidth, which restoreLayout reads to undo the widening.
 */
package ad.sdk.base.nativead.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.widget.RatioFrameLayout;
import com.yh.kxxfk.mi.R;

import app.sdk.agent.base.ContainerFinder;
import app.ui.card.CardItemView;
import ads.nativead.view.NativeAdView;
import app.core.ads.common.view.DisplayUtils;

/**
 * 从布局加载的横幅样式，展示时按需加宽宿主容器，点击 mediaView 还原
 */
public class BannerNativeAdView extends NativeAdView {

    /**
     * Holds the image or media view added by setImageViewParams or setMediaViewParams; buildViews
     * sets its ratio to 1.6.
     */
    public RatioFrameLayout mediaFrame;
    public ImageView mediaView;
    public ImageView closeButton;
    public View contentView;
    /**
     * Width the host container had before updateLayout widened it; it stays 0 when no widening
     * happened, and restoreLayout then leaves the container alone.
     */
    public int originalWidth;

    public BannerNativeAdView(@NonNull Context context, CardItemView adView) {
        super(context, adView);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Bitmap material wraps its width and fills mediaFrame's height, scaled with FIT_CENTER so
        // its aspect ratio is kept.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaFrame.addView(imageView, mediaViewParams);
    }

    @Override
    public void setMediaViewParams(View media) {
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaFrame.addView(media, mediaViewParams);
    }

    @Override
    public void buildViews() {
        // Inflating with a null parent gives the layout no params of its own, so addView gives it
        // this view's default params.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mhk, null);
        addView(inflate);
        contentView = inflate;
        mediaFrame = inflate.findViewById(R.id.jwz);
        mediaView = inflate.findViewById(R.id.jji);
        LinearLayout glLogo = inflate.findViewById(R.id.c8l);
        closeButton = inflate.findViewById(R.id.clz);

        // The card item records the ids of the media frame and the logo panel under the inflated
        // root, for the base class to bind the ad to.
        CardItemView builder = new CardItemView(inflate);
        builder.setMediaViewId(R.id.jwz);
        builder.setLogoContainerId(R.id.c8l);
        this.cardItemView = builder;
        mediaFrame.setRatio(1.6f);
        mediaFrame.setScreenOrientation(0);
        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(closeButton);
        setGGLogo(glLogo);
        // The whole layout and the media frame go into clickViews, while mediaView gets its own
        // listener below that calls restoreLayout.
        clickViews.add(inflate);
        clickViews.add(mediaFrame);
        mediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreLayout();
            }
        });
    }

    @Override
    public String getAdType() {
        byte[] data = new byte[]{};
        return Base64DecryptUtils.decrypt(data, 100);
    }

    @Override
    public boolean updateLayout() {
        // The ad style chooses the banner height: 50 dp by default, 80 dp for style 7 and 100 dp
        // for style 8. For those two styles mediaView's height becomes a quarter or a fifth of it,
        // which is 20 dp either way.
        int id = adContainers.getAdStyle();

        int bannerHeight = DisplayUtils.dpToPx(getContext(), 50);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        switch (id) {
            case 7: {
                bannerHeight = DisplayUtils.dpToPx(getContext(), 80);
                layoutParams.height = bannerHeight / 4;
                mediaView.setLayoutParams(layoutParams);
                break;
            }
            case 8: {
                bannerHeight = DisplayUtils.dpToPx(getContext(), 100);
                layoutParams.height = bannerHeight / 5;
                mediaView.setLayoutParams(layoutParams);
                break;
            }
        }
        // The width is six times the height, e.g. 50 dp gives 300 dp and 100 dp gives 600 dp. The
        // view is centred horizontally in its parent.
        int bannerWidth = bannerHeight * 6;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);

        // closeButton is stretched to cover the whole banner, so the drawable Glide loaded into it
        // spans the banner.
        ViewGroup.LayoutParams effectLayoutParams = closeButton.getLayoutParams();
        effectLayoutParams.width = bannerWidth;
        effectLayoutParams.height = bannerHeight;
        closeButton.setLayoutParams(effectLayoutParams);
        // 宿主容器不够宽时临时加宽，并记下原宽度以便还原
        ViewGroup frame = ContainerFinder.getInstance().findContainer(Base64DecryptUtils.decrypt(new byte[]{}, 231));
        if (frame != null) {
            ViewGroup.LayoutParams layoutParams3 = frame.getLayoutParams();
            // A fixed width larger than the banner is kept as it is. MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2) are always smaller than a positive bannerWidth, so they are
            // replaced and that negative value is saved for the restore.
            int width = layoutParams3.width;
            if (bannerWidth > width) {
                originalWidth = width;
                layoutParams3.width = bannerWidth;
                frame.setLayoutParams(layoutParams3);
            }
        }
        return true;
    }

    /**
     * Puts back the width saved by updateLayout when a container is found and a width was saved,
     * then lets the base class finish restoring.
     */
    @Override
    public void restoreLayout() {
        ViewGroup frame = ContainerFinder.getInstance().findContainer(HexDecryptUtils.decrypt(new byte[]{}, 87));
        if (frame != null && originalWidth != 0) {
            ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();
            layoutParams.width = originalWidth;
            frame.setLayoutParams(layoutParams);
        }
        super.restoreLayout();
    }
}
