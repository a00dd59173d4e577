/*
 * Shows a message passed in the launching intent as a non-modal dialog window anchored to the top
 * of the screen, and closes it when the close view is tapped or the user touches outside it.
 * onCreate sets the window flags, gravity and offset before super.onCreate and setContentView,
 * then restyles the text view for landscape and fills it. The orientation comes from the shared
 * PageConfig and drives both the window placement and the text layout. onTouchEvent depends on the
 * outside-touch flag set in onCreate, and getStatusBarHeight supplies the vertical offset used
 * outside landscape.
 */
package com.selderix.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.kxxfk.mi.R;

import app.core.ads.api.holder.PageConfig;
import app.core.ads.common.util.JsonUtils;
import com.xiaomi.onetrack.util.Logger2;
import app.core.ads.common.view.DisplayUtils;

public class MessageDialogActivity extends Activity {
    public String message;
    public TextView messageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ApplicationInfo applicationInfo = this.getApplicationInfo();
        int targetSdkVersion = applicationInfo.targetSdkVersion;
        int orientation = PageConfig.getConfig().getOrientation();
        // The orientation request is skipped, and a warning logged instead, when the app targets
        // API 28 or later and runs on API 26 or 27; every other combination applies the configured
        // orientation.
        if (targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 112));
        } else {
            setRequestedOrientation(orientation);
        }
        // Not-touch-modal lets touches outside the window pass to whatever lies behind it, and
        // watch-outside-touch makes the system deliver ACTION_OUTSIDE events, which onTouchEvent
        // turns into finish().
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.horizontalMargin = 0;

        // Landscape stretches the window to full width, flush with the top; any other orientation
        // keeps the default width and moves the window down by the status bar height.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.verticalMargin = 0;
            lp.y = 0;
        } else {
            lp.y = getStatusBarHeight();
        }
        window.setAttributes(lp);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw3);
        View bf = findViewById(R.id.bf_);
        bf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        message = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 57));
        messageView = findViewById(R.id.tct);

        // Landscape uses smaller 10sp left-aligned text with 10dp side margins and a 2dp top
        // margin, replacing the text view's layout params from the layout file.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 29));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtils.dpToPx(this, 10);
            layoutParams.rightMargin = DisplayUtils.dpToPx(this, 10);
            layoutParams.topMargin = DisplayUtils.dpToPx(this, 2);
            messageView.setLayoutParams(layoutParams);
        }
        messageView.setText(message);
        JsonUtils.record(
                HexDecryptUtils.decrypt(new byte[]{}, 57),
                HexDecryptUtils.decrypt(new byte[]{}, 88), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only outside touches, which arrive because of the watch-outside flag, close the
        // activity; all other events get the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Looks up the status bar height as a system dimension resource; an identifier of 0 means it
     * was not found and yields 0, while any exception falls back to 30dp converted to pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(
                    Base64DecryptUtils.decrypt(new byte[]{}, 131),
                    HexDecryptUtils.decrypt(new byte[]{}, 160),
                    Base64DecryptUtils.decrypt(new byte[]{}, 119));
            if (resourceId > 0) result = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            result = DisplayUtils.dpToPx(this,30);
        }
        return result;
    }
}
