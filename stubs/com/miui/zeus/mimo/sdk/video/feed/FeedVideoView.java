// Stand-in for the ad vendor's feed video/picture view (not served by any registry): shows the ad's picture, no player.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends ImageView {
    public f listener;

    public interface f {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        // close clicked
        void a();

        // the ad clicked
        void a(View view);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.a(v);
            }
        });
    }

    public void setVideoMute(boolean mute) {
    }

    // binds the ad: its cached picture
    public void a(BaseAdInfo info) {
        if (info.getImgLocalPath() != null) {
            setImageBitmap(BitmapFactory.decodeFile(info.getImgLocalPath()));
        }
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
    }

    // pause
    public void i() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    // resume
    public void l() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }
}
