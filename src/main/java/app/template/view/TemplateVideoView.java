/*
 * Video area of an ad template. It inflates a layout holding a texture video view and a background
 * image, and sends clicks on either one, plus mute changes, to an optional listener. On
 * orientation changes the background image fills the height in landscape and the width otherwise.
 */
package app.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import app.sdk.click.ClickUtils;
import mimosdk.core.core.core.core.utils.AdContainerManager;
import adkit.runtime.impl.core.base.util.ViewFinder;
import ads.sdk.core.internal.base.view.BaseTemplateView;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseTemplateView {
    public View container;
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;
    /**
     * Optional. Each event checks it for null, so clicks, and mute changes after the local update,
     * are dropped until a listener is set.
     */
    public TemplateVideoListener templateVideoListener;

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        // The mute state is applied to this view before the listener hears of it.
        setMute(isMute);
        if (templateVideoListener != null) {
            templateVideoListener.onMuteChanged(isMute);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // Relies on createViews having assigned backgroundImageView, and casts its params, so its
        // parent in the inflated layout must be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void createViews(Context context) {
        // Inflates into this view, then finds the video and the background by resource ids from
        // AdContainerManager, passing the video and picture click-area types.
        container = ViewFinder.inflate(context, AdContainerManager.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 246)), this);
        textureVideoView = (TextureVideoView) ViewFinder.findClickView(container, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 239)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) ViewFinder.findClickView(container, AdContainerManager.getId(HexDecryptUtils.decrypt(new byte[]{}, 161)), ClickAreaType.TYPE_PICTURE);

        // Both views share one click path, and the listener receives the clicked view so it can
        // tell which one was tapped.
        ClickUtils.setClick(backgroundImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateVideoListener != null) {
                    templateVideoListener.onVideoClick(v);
                }
            }
        });

        ClickUtils.setClick(textureVideoView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateVideoListener != null) {
                    templateVideoListener.onVideoClick(v);
                }

            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    /**
     * Can be replaced, or cleared with null, at any time, because the callbacks read the field on
     * each event.
     */
    public void setTemplateVideoListener(TemplateVideoListener templateVideoListener) {
        this.templateVideoListener = templateVideoListener;
    }

    public interface TemplateVideoListener {
        void onVideoClick(View view);

        void onMuteChanged(boolean isMute);
    }
}
