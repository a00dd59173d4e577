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

import ad.sdk.internal.core.ui.base.BaseTemplateView;
import adkit.common.support.util.helper.click.ClickHelper;
import adkit.common.support.util.helper.view.ViewFinder;
import adkit.common.support.util.helper.view.AdContainerManager;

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
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initViews(Context context) {
        String layoutName = HexDecryptUtils.decrypt(new byte[]{}, 0xe1);
        String layoutId = AdContainerManager.getSlotId(layoutName);
        container = ViewFinder.createView(context, layoutId, this);
        String videoNameId = HexDecryptUtils.decrypt(new byte[]{}, 0x30);
        String videoId = AdContainerManager.getResourceId(videoNameId);
        videoView = (TextureVideoView) ViewFinder.findView(container, videoId, ClickAreaType.TYPE_VIDEO);
        String backgroundNameId = Base64DecryptUtils.decrypt(new byte[]{}, 0x87);
        String backgroundId = AdContainerManager.getResourceId(backgroundNameId);
        backgroundImageView = (ImageView) ViewFinder.findView(container, backgroundId, ClickAreaType.TYPE_PICTURE);
        ClickHelper.bindClick(this, new View.OnClickListener() {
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

    public interface MuteListener {
        void onMuteChanged(boolean isMuted);
    }
}
