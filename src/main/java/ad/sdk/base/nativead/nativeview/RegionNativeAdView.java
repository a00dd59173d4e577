/*
 * Lays out a native ad as three overlapping regions placed by coordinates read from a JSON config
 * fetched through adContainers: a background view (canShow), a title text (titleView) and a media
 * frame. buildViews creates the bare views and binds their ids to a CardItemView. updateLayout
 * then parses the config, sizes this view to the bounding box of the regions and places each
 * region relative to that box. Finally it adds the logo panel and registers the click targets. The
 * image and media setters fill mediaFrame, so they rely on buildViews having run first.
 */
package ad.sdk.base.nativead.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.kxxfk.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.card.CardItemView;
import ads.nativead.view.NativeAdView;
import com.xiaomi.onetrack.util.Logger2;

/**
 * 按配置中的坐标摆放背景、文字和素材三块区域
 */
public class RegionNativeAdView extends NativeAdView {

    /**
     * Root holding the regions in add order: mediaFrame at the bottom, then canShow, then
     * titleView on top.
     */
    public FrameLayout rootContainer;
    public View canShow;
    public TextView titleView;
    /**
     * Horizontal panel bound as the logo container. updateLayout adds it to mediaFrame's
     * bottom-right corner and passes it to setGGLogo.
     */
    public LinearLayout closeButton;
    public FrameLayout mediaFrame;

    public RegionNativeAdView(@NonNull Context context, CardItemView adView) {
        super(context, adView);
        // Logs the card item this view was built for.
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 146) + adView);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The image fills mediaFrame, centred and scaled with FIT_CENTER, so its aspect ratio is
        // kept inside the region size that updateLayout sets.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.bbg);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaViewParams.gravity = Gravity.CENTER;
        mediaFrame.addView(imageView, mediaViewParams);
    }

    @Override
    public void setMediaViewParams(View media) {
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaViewParams.gravity = Gravity.CENTER;
        mediaFrame.addView(media, mediaViewParams);
    }

    @Override
    public void buildViews() {
        // No layout is inflated: the views are created in code, and until updateLayout runs they
        // only have default params.
        mediaFrame = new FrameLayout(getContext());
        canShow = new View(getContext());
        titleView = new TextView(getContext());
        rootContainer = new FrameLayout(getContext());
        closeButton = new LinearLayout(getContext());
        closeButton.setOrientation(LinearLayout.HORIZONTAL);
        rootContainer.addView(mediaFrame);
        rootContainer.addView(canShow);
        rootContainer.addView(titleView);
        addView(rootContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mediaFrame.setId(R.id.jwz);
        canShow.setId(R.id.g3t);
        titleView.setId(R.id.s3x);
        // Colour 0 is fully transparent, so the background and title regions stay invisible unless
        // the config supplies colours for them.
        canShow.setBackgroundColor(0);
        titleView.setBackgroundColor(0);
        closeButton.setId(R.id.c8l);
        // Binds the root's text, media and logo ids, although the logo panel is attached only
        // later in updateLayout.
        CardItemView builder = new CardItemView(rootContainer);
        builder.setTextViewId(R.id.s3x);
        builder.setMediaViewId(R.id.jwz);
        builder.setLogoContainerId(R.id.c8l);
        cardItemView = builder;
    }

    @Override
    public String getAdType() {
        byte[] data = new byte[]{};
        return Base64DecryptUtils.decrypt(data, 105);
    }

    @Override
    public boolean updateLayout() {
        // A JSONException from a malformed config is only printed. The logo panel and click
        // targets are still added below, and the method returns true either way.
        try {
            String fetchAdConfig = adContainers.fetchAdConfig(Base64DecryptUtils.decrypt(new byte[]{}, 198));
            JSONObject jSONObject = new JSONObject(fetchAdConfig);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 180) + fetchAdConfig);
            // The config carries one object for the media region and an array. The array's first
            // element is the background region and its optional second element is the title
            // region. Nothing is positioned unless the array is non-empty and the media object
            // exists.
            JSONObject opt = jSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 209));
            JSONArray optJSONArray = jSONObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 37));

            if (optJSONArray != null && optJSONArray.length() > 0) {
                if (opt != null) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                    JSONObject optJSONObject2 = null;
                    if (optJSONArray.length() > 1) {
                        optJSONObject2 = optJSONArray.optJSONObject(1);
                        if (optJSONObject2 != null) {
                            // A colour string is applied only when it is non-empty and contains
                            // the decrypted marker text; otherwise the region keeps its
                            // transparent background.
                            String optString = optJSONObject2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 129));
                            if (!TextUtils.isEmpty(optString) && optString.contains(HexDecryptUtils.decrypt(new byte[]{}, 186))) {
                                titleView.setBackgroundColor(Color.parseColor(optString));
                            }
                        }
                    }
                    String optString2 = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 224));
                    if (!TextUtils.isEmpty(optString2) && optString2.contains(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                        canShow.setBackgroundColor(Color.parseColor(optString2));
                    }
                    // optInt reads a missing key as 0, so an absent field puts that edge at the
                    // origin or gives the region zero size.
                    int bgLeft = optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 124));
                    int bgTop = optJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 13));
                    int bgWidth = optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 254));
                    int bgHeight = optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 244));
                    int bgRight = bgWidth + bgLeft;
                    int bgBottom = bgHeight + bgTop;
                    int textLeft;
                    int textTop;
                    int textRight;
                    int textBottom;
                    int textHeight;
                    int textWidth;
                    // Without a second array element the title region copies the background region
                    // exactly.
                    if (optJSONObject2 != null) {
                        textLeft = optJSONObject2.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 112));
                        textTop = optJSONObject2.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                        textWidth = optJSONObject2.optInt(HexDecryptUtils.decrypt(new byte[]{}, 186));
                        textHeight = optJSONObject2.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 250));
                        textRight = textWidth + textLeft;
                        textBottom = textHeight + textTop;
                    } else {
                        textHeight = bgHeight;
                        textLeft = bgLeft;
                        textTop = bgTop;
                        textWidth = bgWidth;
                        textRight = bgRight;
                        textBottom = bgBottom;
                    }
                    int mediaLeft = opt.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 138));
                    int mediaTop = opt.optInt(HexDecryptUtils.decrypt(new byte[]{}, 11));
                    int mediaWidth = opt.optInt(HexDecryptUtils.decrypt(new byte[]{}, 63));
                    int mediaHeight = opt.optInt(HexDecryptUtils.decrypt(new byte[]{}, 97));
                    // 外框取三块区域的并集，子区域按外框左上角偏移
                    int min = Math.min(Math.min(bgLeft, textLeft), mediaLeft);
                    int min2 = Math.min(Math.min(bgTop, textTop), mediaTop);
                    // Worked example: background and title at (10,20) with size 100x50, and media
                    // at (0,30) with size 60x60. That gives min 0, min2 20, width max(110,60) - 0
                    // = 110 and height max(70,90) - 20 = 70. The view is then placed at left 0,
                    // top 20 in its parent.
                    int max = Math.max(Math.max(bgRight, textRight), mediaWidth + mediaLeft) - min;
                    int max2 = Math.max(Math.max(bgBottom, textBottom), mediaHeight + mediaTop) - min2;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(max, max2);
                    layoutParams.topMargin = min2;
                    layoutParams.leftMargin = min;
                    setLayoutParams(layoutParams);
                    // Each region's margins are relative to the view's own top-left corner; in the
                    // example above the media frame gets leftMargin 0 and topMargin 30 - 20 = 10.
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(bgWidth, bgHeight);
                    layoutParams2.topMargin = bgTop - min2;
                    layoutParams2.leftMargin = bgLeft - min;
                    canShow.setLayoutParams(layoutParams2);
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(textWidth, textHeight);
                    layoutParams3.topMargin = textTop - min2;
                    layoutParams3.leftMargin = textLeft - min;
                    titleView.setLayoutParams(layoutParams3);
                    FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(mediaWidth, mediaHeight);
                    layoutParams4.topMargin = mediaTop - min2;
                    layoutParams4.leftMargin = mediaLeft - min;
                    mediaFrame.setLayoutParams(layoutParams4);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Runs whether or not the config was usable, so the logo panel and click targets exist
        // even when the regions were not placed.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaFrame.addView(closeButton, params1);
        setGGLogo(closeButton);
        // The three regions, not rootContainer itself, are the click targets.
        clickViews.add(canShow);
        clickViews.add(mediaFrame);
        clickViews.add(titleView);
        return true;
    }
}
