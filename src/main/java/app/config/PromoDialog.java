/*
 * Builds a full-screen promotional dialog with no dimming and a transparent background. It
 * inflates a layout whose resource names are resolved at runtime, then positions the header image,
 * body, close icon and two stacked containers in code. The constructor runs setupLayout once,
 * which finds every view by identifier, wires the three buttons to forwarding listeners and picks
 * landscape or portrait sizes from the display. Callers then install handlers through the three
 * setters, which touch views found by setupLayout and so depend on the layout having been found.
 */
package app.config;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.config.common.util.config.ScreenUtils;
import app.core.module.common.util.JsonUtils;
import com.xiaomi.onetrack.util.Logger2;

public class  PromoDialog extends Dialog {

    public ImageView closeIcon,headerImage;
    public View activityButton, adButton;
    public View.OnClickListener adClickListener = null;
    public LinearLayout bodyView, dialog, addPopup;

    /**
     * Resource ids of the two stacked containers; they are used both to find those views and as
     * anchors in the RelativeLayout.BELOW rules chosen by layoutOrder.
     */
    public int loading;
    public int showPopupInternal;
    public View.OnClickListener activityClickListener = null;
    public View.OnClickListener closeListener = null;

    /**
     * Read through JsonUtils with a default of 0: 0 puts addPopup below dialog, 1 puts dialog
     * below addPopup, and any other value leaves both where the inflated layout puts them.
     */
    public int layoutOrder;

    /**
     * A null listener hides the activity button with GONE and a non-null one shows it. The click
     * handler wired in setupLayout reads the field on each click, so a later swap takes effect
     * without re-wiring. activityButton stays null when setupLayout did not find the layout, so
     * this needs that lookup to have succeeded.
     */
    public void setActivityListener(View.OnClickListener click) {
        int clickables = click == null ? View.GONE : View.VISIBLE;
        activityButton.setVisibility(clickables);
        activityClickListener = click;
    }

    /**
     * Stores the handler the close icon calls just before dismissing; unlike the other setters it
     * changes no visibility, and null simply skips the call.
     */
    public void setFeedListener(View.OnClickListener click) {
        this.closeListener = click;
    }

    /**
     * Same contract as setActivityListener, applied to the ad button: null hides it, non-null
     * shows it and is called on click.
     */
    public void setAdListener(View.OnClickListener click) {
        int clickables = click == null ? View.GONE : View.VISIBLE;
        adButton.setVisibility(clickables);
        adClickListener = click;
    }

    public void setupLayout(Context context) {
        Resources resources = context.getResources();
        // Every later lookup depends on this id; when it is 0 the whole method body is skipped and
        // all view fields stay null.
        int resourceId = resources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 255), context.getPackageName());

        layoutOrder = JsonUtils.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 40), 0);

        // getIdentifier returns 0 when the layout is not found
        if (resourceId != 0) {
            final RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(resourceId, null);

            Resources resources2 = context.getResources();
            int resourceId2 = resources2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 113), context.getPackageName());

            Resources resources3 = context.getResources();
            int resourceId3 = resources3.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 152), context.getPackageName());

            bodyView = (LinearLayout) root.findViewById(resourceId2);
            headerImage = (ImageView) root.findViewById(resourceId3);

            Resources resources4 = context.getResources();
            int resourceId4 = resources4.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 182), context.getPackageName());

            adButton = root.findViewById(resourceId4);

            Resources resources5 = context.getResources();
            int resourceId5 = resources5.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 39), context.getPackageName());
            activityButton = root.findViewById(resourceId5);

            Resources resources6 = context.getResources();
            int resourceId6 = resources6.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 82), context.getPackageName());
            closeIcon = (ImageView) root.findViewById(resourceId6);

            Resources resources7 = getContext().getResources();
            this.loading = resources7.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 200), getContext().getPackageName());
            Resources resources8 = getContext().getResources();
            this.showPopupInternal = resources8.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 221), getContext().getPackageName());

            dialog = (LinearLayout) root.findViewById(loading);
            addPopup = (LinearLayout) root.findViewById(showPopupInternal);

            // The new params replace the container's inflated ones, so any XML positioning for
            // that view is dropped and only the BELOW rule and the 20 top margin remain.
            if (layoutOrder == 0) {
                RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addParams.addRule(RelativeLayout.BELOW, loading);
                addParams.topMargin = ScreenUtils.dp(context, 20);
                addPopup.setLayoutParams(addParams);

            }else if (layoutOrder==1){

                RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addParams.addRule(RelativeLayout.BELOW, showPopupInternal);
                addParams.topMargin = ScreenUtils.dp(context, 20);
                dialog.setLayoutParams(addParams);
            }

            closeIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The icon fades from transparent to opaque over 300 ms, but dismiss() runs
                    // right after without waiting; the close listener is called before dismiss().
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f});
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                    if (closeListener != null) {
                        PromoDialog.this.closeListener.onClick(v);
                    }
                    dismiss();
                }
            });

            // Both buttons forward to whatever listener the setters hold at click time, so a null
            // listener makes the click a no-op.
            adButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (adClickListener != null) {
                        PromoDialog.this.adClickListener.onClick(view);
                    }
                }
            });

            activityButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (activityClickListener != null) {
                        PromoDialog.this.activityClickListener.onClick(view);
                    }
                }
            });

            // Reads the display size in pixels to pick a branch: width greater than height takes
            // the landscape sizing, and a square or portrait screen takes the other branch.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            int headerHeight = ScreenUtils.dp(context, 60.0f);
            int bodyHeight = ScreenUtils.dp(context, 340.0f);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 171) + bodyHeight + Base64DecryptUtils.decrypt(new byte[]{}, 213) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 254) + screenHeight);
            if (screenWidth > screenHeight) {
                // In landscape the body is sized from the smaller of bodyHeight and the screen
                // height. With headerHeight 120, bodyHeight 680 and a 1920x1080 display, findIndex
                // is 680 and the body becomes 560 wide by 540 high (a further 10 smaller
                // vertically), with a bottom margin of -120.
                int findIndex = bodyHeight <= screenHeight ? bodyHeight : screenHeight;
                RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(findIndex - headerHeight, (findIndex - headerHeight) - ScreenUtils.dp(context, 10.0f));
                addParams.bottomMargin = headerHeight * -1;
                addParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyView.setLayoutParams(addParams);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 235) + findIndex);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 26) + headerHeight);
                int sideInset = ScreenUtils.dp(context, 70.0f);
                // The header's width is findIndex minus 70 on each side, 400 in that example. It
                // sits above the body, and its negative bottom margin makes it overlap the body's
                // top edge.
                RelativeLayout.LayoutParams addParams2 = new RelativeLayout.LayoutParams(findIndex - (sideInset * 2), headerHeight);
                addParams2.bottomMargin = ScreenUtils.dp(context, -34.0f);
                addParams2.topMargin = ScreenUtils.dp(context, 10.0f);
                addParams2.addRule(RelativeLayout.ABOVE, resourceId2);
                addParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headerImage.setLayoutParams(addParams2);
                int closeSize = ScreenUtils.dp(context, 40.0f);
                // The close icon is a square anchored to the right of the header image, so it
                // follows the header when findIndex changes the header's width.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, resourceId3);
                layoutParams.leftMargin = ScreenUtils.dp(context, 10.0f);
                layoutParams.topMargin = ScreenUtils.dp(context, 18.0f);
                closeIcon.setLayoutParams(layoutParams);
            } else {
                // In portrait the body fills the width minus 30 on each side at the fixed
                // bodyHeight. The header is narrower by 70 per side and overlaps the body's top by
                // 22 through its negative bottom margin. The close icon keeps its inflated params
                // in this branch.
                int bodyMargin = ScreenUtils.dp(context, 30.0f);
                RelativeLayout.LayoutParams addParams3 = new RelativeLayout.LayoutParams(-1, bodyHeight);
                addParams3.rightMargin = bodyMargin;
                addParams3.leftMargin = bodyMargin;
                addParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyView.setLayoutParams(addParams3);
                int headerMargin = ScreenUtils.dp(context, 70.0f);
                RelativeLayout.LayoutParams addParams4 = new RelativeLayout.LayoutParams(-1, headerHeight);
                addParams4.rightMargin = headerMargin;
                addParams4.leftMargin = headerMargin;
                addParams4.bottomMargin = ScreenUtils.dp(context, -22.0f);
                addParams4.addRule(RelativeLayout.ABOVE, resourceId2);
                addParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headerImage.setLayoutParams(addParams4);
            }
            // Feature 1 is Window.FEATURE_NO_TITLE, which the framework requires to be requested
            // before setContentView.
            requestWindowFeature(1);
            setContentView(root, new FrameLayout.LayoutParams(-1, -1));
            Window window = getWindow();
            if (window != null) {
                // Flag 2 is FLAG_DIM_BEHIND; clearing it and setting the dim amount to 0 leaves
                // the screen behind undimmed. The transparent background, zero decor padding and
                // MATCH_PARENT layout let the root cover the whole window.
                window.clearFlags(2);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -1);
                window.setDimAmount(0.0f);
            }
        }
    }

    /**
     * The layout is built during construction, so the listener setters can be used as soon as the
     * object exists, provided the layout resource was found.
     */
    public PromoDialog(Context context) {
        super(context);
        setupLayout(context);
    }
}
