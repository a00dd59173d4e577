/*
 * Shows an ad video template made of a video view and a background image, both inflated from a
 * layout looked up by name and registered as click areas. initViews must run first, because it is
 * the only place that fills the view fields that onOrientationChanged and the getters rely on.
 * Mute changes go to the base class first and are then passed to an optional MuteListener. On
 * rotation, the background image's layout params are swapped so the image fills the long axis.
 */
package ad.template.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import ads.sdk.core.internal.base.view.BaseTemplateView;
import app.sdk.click.ClickUtils;
import adkit.runtime.impl.core.base.util.ViewFinder;
import mimosdk.core.core.core.core.utils.AdContainerManager;

/**
 * 视频模板View，包含视频和背景图.
 */
@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoLayout extends BaseTemplateView {
    public View container;
    public ImageView backgroundImageView;
    public TextureVideoView videoView;
    public MuteListener templateVideoListener;

    public TemplateVideoLayout(Context context) {
        super(context);
    }

    @Override
    public void setMuted(boolean isMuted) {
        setMute(isMuted);
        if (templateVideoListener != null) {
            templateVideoListener.onMuteChanged(isMuted);
        }
    }

    @Override
    public void onOrientationChanged(int screenOrientation) {
        super.onOrientationChanged(screenOrientation);
        // The cast throws ClassCastException unless the background image's parent gives it
        // FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        // Landscape fills the height and lets the width follow the image; every other value,
        // portrait or undefined, fills the width instead.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        // Changing the params object alone does not relayout; setLayoutParams makes the view
        // request a new layout.
        backgroundImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initViews(Context context) {
        String layoutName = HexDecryptUtils.decrypt(new byte[]{}, 0xe1);
        // The layout and view ids are resolved at runtime from names through AdContainerManager,
        // and the layout is inflated with this view as its root.
        int layoutId = AdContainerManager.getLayoutId(layoutName);
        container = ViewFinder.inflate(context, layoutId, this);
        String videoNameId = HexDecryptUtils.decrypt(new byte[]{}, 0x30);
        int videoId = AdContainerManager.getId(videoNameId);
        // Each view is fetched through findClickView with its own area type, so clicks can be told
        // apart as video or picture.
        videoView = (TextureVideoView) ViewFinder.findClickView(container, videoId, ClickAreaType.TYPE_VIDEO);
        String backgroundNameId = Base64DecryptUtils.decrypt(new byte[]{}, 0x87);
        int backgroundId = AdContainerManager.getId(backgroundNameId);
        backgroundImageView = (ImageView) ViewFinder.findClickView(container, backgroundId, ClickAreaType.TYPE_PICTURE);
        // The listener is set on the whole template through ClickUtils.
        ClickUtils.setClick(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅拦截点击，不做处理
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return videoView;
    }

    public void setTemplateVideoListener(MuteListener templateVideoListener) {
        this.templateVideoListener = templateVideoListener;
    }

    /**
     * Receives the same value that was passed to setMuted.
     */
    public interface MuteListener {
        void onMuteChanged(boolean isMuted);
    }
}
