/*
 * Base layout for an ad template. Subclasses bind the concrete child views through the abstract
 * getters, and this class sizes and styles them. After inflation it asks the subclass to bind its
 * views, then clips the ad container and app icon to outlines on newer platforms. Each measure
 * pass gives the image/video container a fixed aspect ratio based on its measured width.
 * setScreenOrientation records the orientation and resizes the ad container and video background,
 * while the image or video child is created on first request inside the shared container.
 */
package app.template.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.sdk.template.TemplateViews;
import mimosdk.core.core.core.core.utils.AdContainerManager;
import adkit.runtime.impl.core.base.util.NetworkInfoProvider;
import sdk.ads.core.internal.module.utils.display.DisplayUtils;

public abstract class AbstractTemplateView extends RelativeLayout implements TemplateViews {
    /**
     * Holds the last value passed to setScreenOrientation; until then it is 0, which matches
     * neither Configuration portrait nor landscape.
     */
    public int screenOrientation;

    /**
     * Created on first call by getVideoView and getImageView, then reused on later calls.
     */
    public TemplateVideoView videoView;
    public ImageView imageView;

    public AbstractTemplateView(Context context) {
        super(context);
    }

    public AbstractTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The subclass binds its views first, because the outline steps below fetch them through
        // the abstract getters.
        setupViews();
        // Outline providers and clipToOutline exist only from API 21, so older devices skip the
        // clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAdContainerOutline();
            applyAppIconOutline();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so the container's measured width from this pass is
        // available.
        updateImageVideoLayout();
    }

    public abstract void setupViews();

    /**
     * Defaults to the wide shape, and updateImageVideoLayout does not consult screenOrientation,
     * so a subclass must override this to get the tall ratio.
     */
    public boolean isPortrait() {
        return false;
    }

    public void updateImageVideoLayout() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
        if (layoutParams == null) {
            // Fallback params for a container that has none; both sizes are overwritten below.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int width = imageVideoContainer.getMeasuredWidth();
        boolean isPortrait = isPortrait();
        layoutParams.width = width;
        // Integer math on the measured width: 1080 gives 1920 when portrait (16*1080/9) and 607
        // otherwise (9*1080/16 = 607.5, truncated).
        layoutParams.height = isPortrait ? 16 * width / 9 : 9 * width / 16;
        imageVideoContainer.setLayoutParams(layoutParams);
    }


    public void applyAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            // Clips the icon to an outline built from the radius; a subclass can change that
            // radius by overriding getAppIconRoundingRadius.
            appIconView.setOutlineProvider(new NetworkInfoProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        return DisplayUtils.dpToPx(getContext(), 13.1F);
    }

    public void applyAdContainerOutline() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer != null) {
            final int radius = DisplayUtils.dpToPx(getContext(), 6.54F);
            adContainer.setOutlineProvider(new NetworkInfoProvider(radius));
            adContainer.setClipToOutline(true);
        }
    }

    public abstract int getLandscapeAdContainerWidth();

    public abstract int getPortraitAdContainerWidth();

    @Override
    public void setScreenOrientation(int orientation) {
        // Stored before the null check so that getVideoView can pass it on even when the subclass
        // has no ad container.
        this.screenOrientation = orientation;

        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Only ORIENTATION_PORTRAIT selects the portrait width; landscape, undefined and any other
        // value take the landscape width.
        layoutParams.width = this.screenOrientation == Configuration.ORIENTATION_PORTRAIT ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        adContainer.setLayoutParams(layoutParams);

        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams vBackgroundParams = videoBackgroundView.getLayoutParams();
            // Unlike the width choice above, only ORIENTATION_LANDSCAPE gets the full-height
            // background, and undefined falls to the full-width branch.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                vBackgroundParams.width = LayoutParams.WRAP_CONTENT;
                vBackgroundParams.height = LayoutParams.MATCH_PARENT;
            } else {
                vBackgroundParams.width = LayoutParams.MATCH_PARENT;
                vBackgroundParams.height = LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(vBackgroundParams);
        }
    }

    @Override
    public ImageView getImageView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        } else if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Tags the view, under an id looked up by AdContainerManager, with the picture
            // click-area tag.
            imageView.setTag(AdContainerManager.getId(Base64DecryptUtils.decrypt(new byte[]{}, 2)), ClickAreaType.TYPE_PICTURE.getTag());
            // Clearing the container makes the image and the video replace each other in it.
            imageVideoContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            imageVideoContainer.addView(imageView, layoutParams);
        }
        return imageView;
    }

    @Override
    public TemplateVideoView getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        } else if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            // Hands over the orientation stored so far. setScreenOrientation does not forward
            // later changes to this view, so it should be called before the first getVideoView.
            videoView.onOrientationChanged(getScreenOrientation());
            imageVideoContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            imageVideoContainer.addView(videoView, layoutParams);
        }
        return videoView;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public ViewGroup get() {
        return this;
    }

    // 外层容器
    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    // 关闭按钮
    @Override
    public abstract ImageView getCloseBtnView();

    // 图片/视频容器，用于添加图片/视频
    @Override
    public abstract FrameLayout getImageVideoContainer();

    // app信息
    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    // app应用图标
    @Override
    public abstract ViewFlipper getAppIconView();

    // 品牌
    @Override
    public abstract TextView getBrandView();

    // 下载
    @Override
    public abstract TextView getDownloadView();

    // 摘要
    @Override
    public abstract TextView getSummaryView();

    // 底部内容
    @Override
    public abstract ViewGroup getBottomContentView();

    // 视频背景图
    @Override
    public abstract ImageView getVideoBackgroundView();

    // 来源
    @Override
    public abstract TextView getDspView();

    // 通告标识
    @Override
    public abstract MimoTemplateMarkView getMarkView();

    // 音量
    @Override
    public abstract ImageView getVolumeBtnView();

    // 视频进度
    @Override
    public abstract ProgressBar getVideoProgressView();

    /**
     * These are further parts the subclass must bind; the base class never reads them itself.
     */
    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();
}
