// Stand-in for the game engine's player view (com.unity3d.player.UnityPlayer): no engine runs; each message sent to
// the engine is logged and kept in `messages`, where the start and the tests read it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
    /** Every message sent to the engine: {object, method, message}. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();
    public boolean destroyed;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage(" + object + ", " + method + ", " + message + ")");
        messages.add(new String[]{object, method, message});
    }

    /** Ends the engine: the activity that shows it closes. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
