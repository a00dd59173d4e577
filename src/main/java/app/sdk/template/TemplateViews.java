/*
 * Interface through which a presenter reaches one ad template's parts: its image, video, close,
 * volume and skip controls, app info, brand, download and summary texts, and the score and
 * five-elements views, plus its icon rounding radius and a screen orientation setter.
 */
package app.sdk.template;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.template.view.TemplateVideoView;

// A template's parts, as a presenter reaches them.
public interface TemplateViews {
    int getAppIconRoundingRadius();

    void setScreenOrientation(int orientation);

    ImageView getImageView();

    TemplateVideoView getVideoView();

    ViewGroup get();

    /**
     * An EventRecordRelativeLayout from the Mimo SDK, not a plain layout.
     */
    EventRecordRelativeLayout getAdContainer();

    ImageView getCloseBtnView();

    FrameLayout getImageVideoContainer();

    MimoTemplateAppInfoView getAppInfoView();

    /**
     * A ViewFlipper, so the icon slot can switch among several child views.
     */
    ViewFlipper getAppIconView();

    TextView getBrandView();

    TextView getDownloadView();

    TextView getSummaryView();

    ViewGroup getBottomContentView();

    ImageView getVideoBackgroundView();

    TextView getDspView();

    MimoTemplateMarkView getMarkView();

    ImageView getVolumeBtnView();

    ProgressBar getVideoProgressView();

    InterstitialSkipCountDownView getSkipCountDownView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateFiveElementsView getFiveElementsView();
}
