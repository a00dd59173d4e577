/*
 * One instance holds all float state: the application context, a main-looper Handler, the current
 * content container, and the cached menu, mask and confirm views. The Handler both runs posted
 * tasks and dispatches numbered messages in handleMessage. init must run first, because attach
 * calls it lazily but show, hideMenu and the static helpers use handler without a null check.
 * Public entry points mostly post their work, so view changes happen in order on the main thread.
 * Static accessors let the task and listener classes read and change this private state.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiFloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettingUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 * 浮窗管理：登录后把浮窗球挂到前台 Activity 的内容区，管理菜单、靠边隐藏、隐藏确认与摇一摇显示。
 */
public class MiFloatManager implements Handler.Callback {
    public interface FloatDismissCallback {
        void onDismiss();
    }

    /** 浮窗的铺满层，旋转后按窗口尺寸重新挂上 */
    public static class FloatLayout extends FrameLayout {
        public WindowBounds bounds;

        public FloatLayout(Context context) {
            super(context);
        }

        public void bind(WindowBounds bounds) {
            this.bounds = bounds;
        }
    }

    private static final MiFloatManager instance = new MiFloatManager();
    /**
     * Static and shared with the tasks; init replaces it after detaching the previous ball from
     * its parent.
     */
    public static MiFloatView mFloatView;

    /** 浮窗可用的窗口尺寸 */
    public final WindowBounds windowBounds = new WindowBounds();

    private Context context;
    private Handler handler;
    /**
     * Weak, so holding the foreground activity does not keep it alive after it is destroyed.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /**
     * The activity's android.R.id.content frame. It is null until attach and is reset to null by
     * destroy once its queued tasks have run.
     */
    private FrameLayout container;
    private FloatLayout floatLayout;
    private View menuView;
    private View tipView;
    private View menuMask;
    private View confirmView;
    private SensorManager sensorManager;
    /**
     * Created once with the manager; destroy unregisters this same instance, which must be the one
     * that was registered.
     */
    private final SensorEventListener sensorListener = new ShakeListener(this);
    private LayoutChangeListener layoutListener;
    private final View.OnLayoutChangeListener containerListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            // Reports only when the width or height actually changes, so a frame that only moves
            // is ignored. Example: going from 1080x2340 to 2340x1080 reports size 1080.
            if (r - l != or - ol || b - t != ob - ot) {
                layoutListener.onWindowSizeChanged(b - t);
                layoutListener.onLayoutChanged(b - t);
            }
        }
    };
    /**
     * loggedIn gates every show, and paused blocks show until resumeFloat. showing and menuShowing
     * track what the tasks put on screen, and moving is true while the ball is held.
     */
    private boolean loggedIn;
    private boolean paused;
    private boolean showing;
    private boolean menuShowing;
    private boolean moving;

    private MiFloatManager() {
    }

    public static MiFloatManager getInstance() {
        return instance;
    }

    public static String getLogTag() {
        return "MiFloatManager";
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        // A repeated init drops every task and message queued on the old handler before replacing
        // it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(Looper.getMainLooper(), this);
        FloatViewHelper.removeFromParent(mFloatView);
        mFloatView = new MiFloatView(context);
        mFloatView.setFloatListener(new FloatViewCallbackImpl(this));
        mFloatView.setKeyboardListener(new KeyboardLift(this));
        // The new ball is not on screen yet, so both showing flags start again at false.
        showing = false;
        menuShowing = false;
        floatLayout = new FloatLayout(context);
        layoutListener = new FloatLayoutListener(this, context);
        // Screen width and height are measured here and change only when updateScreenInfo runs
        // again.
        updateScreenInfo(this, context);
    }

    /** 挂到前台 Activity；已登录且未被隐藏时显示 */
    public void attach(Activity a) {
        // Initialises lazily from the activity if init was never called; init keeps only the
        // activity's application context.
        if (context == null) {
            init(a);
        }
        activity = new WeakReference<>(a);
        FrameLayout content = a.findViewById(android.R.id.content);
        // Switching containers moves the layout listener, so the old activity's frame stops
        // reporting size changes. The keyboard workaround is set up once for each new container.
        if (content != container) {
            if (container != null) {
                container.removeOnLayoutChangeListener(containerListener);
            }
            container = content;
            AndroidBug54971Workaround.assistActivity(a, new MiFloatKeyboardListener(mFloatView));
            container.addOnLayoutChangeListener(containerListener);
        }
        if (loggedIn) {
            show();
        }
    }

    public void show() {
        // Does nothing when there is no container, while paused, or when the user chose to hide
        // the float. The saved position is read now, and the view work is posted.
        if (container == null || paused || FloatSettingUtils.isHidden(context)) {
            return;
        }
        handler.post(new ShowFloatTask(this, FloatSettingUtils.getPosition(context)));
    }

    public void onLoginSuccess() {
        // Set even before init, so a later attach still shows the float.
        loggedIn = true;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    public void onLoginFailed() {
        // Clearing the flag also stops later attach and resumeFloat calls from showing the float.
        loggedIn = false;
        if (handler != null && mFloatView != null) {
            handler.post(new HideFloatTask(this));
        }
    }

    public void onBackground() {
        if (handler == null) {
            return;
        }
        // Cancels the pending hide-to-edge so it does not fire while the game is in the
        // background.
        handler.removeMessages(1003);
        if (menuShowing) {
            hideMenu();
        }
    }

    public void destroy() {
        if (handler == null) {
            return;
        }
        // Drops everything queued first, then queues the cleanup, hide and container reset in that
        // order, so only these run.
        handler.removeCallbacksAndMessages(null);
        handler.post(new FloatCleanupTask(this, false));
        handler.post(new HideFloatTask(this));
        if (container != null) {
            container.removeOnLayoutChangeListener(containerListener);
        }
        // Captured so the posted reset clears the container only if no attach has replaced it in
        // the meantime.
        final FrameLayout detached = container;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (container == detached) {
                    container = null;
                }
            }
        });
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public void showRedPoint() {
        post(true);
    }

    public void hideRedPoint() {
        post(false);
    }

    private void post(final boolean redPoint) {
        if (handler != null && mFloatView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mFloatView.setRedPoint(redPoint);
                }
            });
        }
    }

    public void resumeFloat() {
        paused = false;
        // Re-adds the ball and restores its last coordinates only when logged in and attached;
        // paused is cleared in every case.
        if (loggedIn && container != null) {
            handler.post(new AddFloatTask(this));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setShowing(MiFloatManager.this, true);
                    mFloatView.moveTo(mFloatView.getFloatX(), mFloatView.getFloatY());
                }
            });
        }
    }

    public void pauseFloat() {
        // Blocks later show calls until resumeFloat, and hides the ball now.
        paused = true;
        if (handler != null) {
            handler.post(new HideFloatTask(this));
        }
    }

    public void clearMessage() {
        hideRedPoint();
        MiMsgManager.getInstance().clearMarquee();
    }

    public void hideMenu() {
        // Removes the pending auto-close 1001 first, so it cannot fire on a menu that is already
        // gone.
        handler.removeMessages(1001);
        handler.post(new FloatCleanupTask(this, true));
    }

    /** 菜单里的“隐藏浮窗”：弹出隐藏确认框 */
    void confirmHide() {
        hideMenu();
        // Any RuntimeException while building the dialog is logged instead of escaping from the
        // menu click.
        try {
            new HideConfirmDialogRunnable(this).run();
        } catch (RuntimeException e) {
            Logger.e(getLogTag(), "hide confirm: " + e);
        }
    }

    /** 摇一摇：用户隐藏过的浮窗重新显示 */
    void onShake() {
        // Clears the saved hidden setting first, because show refuses while it is set.
        FloatSettingUtils.setHidden(context, false);
        if (loggedIn) {
            show();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes: 1000 arms a 5 s auto-close (1001); 1001, 1002 and 1012 close an open menu; 1003
        // tucks the ball to the edge unless the menu is open; 1009 and 1010 hide it left or right;
        // 1011 shows it and arms the edge hide 3 s later.
        switch (msg.what) {
            case 1000:
                handler.sendEmptyMessageDelayed(1001, 5000L);
                break;
            case 1001:
            case 1002:
            case 1012:
                if (menuShowing) {
                    hideMenu();
                }
                break;
            case 1003:
                if (showing && !menuShowing) {
                    mFloatView.hideToEdge(windowBounds.width);
                }
                break;
            case 1009:
                mFloatView.hideLeft();
                break;
            case 1010:
                mFloatView.hideRight(windowBounds.width);
                break;
            case 1011:
                FloatViewCallback callback = MiFloatView.getFloatListener(mFloatView);
                callback.onShow();
                handler.sendEmptyMessageDelayed(1003, 3000L);
                break;
            default:
                break;
        }
        // Returns true for every code, so the Handler never falls back to its own handleMessage.
        return true;
    }

    public static Handler getHandler(MiFloatManager m) {
        return m.handler;
    }

    public static Context getContext(MiFloatManager m) {
        return m.context;
    }

    public static FrameLayout getContainer(MiFloatManager m) {
        return m.container;
    }

    public static FloatLayout getFloatLayout(MiFloatManager m) {
        return m.floatLayout;
    }

    public static WindowBounds getFloatInfo(MiFloatManager m) {
        return m.windowBounds;
    }

    public static View getMenuView(MiFloatManager m) {
        return m.menuView;
    }

    public static void setMenuView(MiFloatManager m, View view) {
        m.menuView = view;
    }

    public static View getTipView(MiFloatManager m) {
        return m.tipView;
    }

    /**
     * Built on first use and then reused. Its click closes the menu through the shared instance,
     * which is the same object as m because the constructor is private.
     */
    public static View getMenuMask(MiFloatManager m) {
        if (m.menuMask == null) {
            m.menuMask = new View(m.context);
            m.menuMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            m.menuMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instance.hideMenu();
                }
            });
        }
        return m.menuMask;
    }

    public static View getConfirmView(MiFloatManager m) {
        return m.confirmView;
    }

    public static void setConfirmView(MiFloatManager m, View view) {
        m.confirmView = view;
    }

    public static SensorManager getSensorManager(MiFloatManager m) {
        return m.sensorManager;
    }

    public static void setSensorManager(MiFloatManager m, SensorManager sensorManager) {
        m.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager m) {
        return m.sensorListener;
    }

    public static boolean isMoving(MiFloatManager m) {
        return m.moving;
    }

    public static boolean isMenuShowing(MiFloatManager m) {
        return m.menuShowing;
    }

    public static boolean isFloatShowing(MiFloatManager m) {
        return m.showing;
    }

    public static boolean isFloatVisible(MiFloatManager m) {
        return mFloatView != null && mFloatView.getParent() != null && mFloatView.getVisibility() == View.VISIBLE;
    }

    /**
     * Dragging cancels the pending edge hide and closes any open menu.
     */
    public static void startMove(MiFloatManager m) {
        m.handler.removeMessages(1003);
        if (m.menuShowing) {
            m.hideMenu();
        }
    }

    public static void onMoveBlocked(MiFloatManager m) {
        m.moving = false;
        m.handler.post(new FloatToastTask(m));
    }

    /**
     * Touch down cancels the edge hide, so the ball stays out while held.
     */
    public static void onFloatTouched(MiFloatManager m) {
        m.moving = true;
        m.handler.removeMessages(1003);
    }

    public static void restoreFloatView(MiFloatManager m) {
        m.moving = false;
        mFloatView.resetState();
    }

    public static void updateFloatLayout(MiFloatManager m) {
        m.moving = false;
        if (mFloatView != null) {
            mFloatView.requestLayout();
        }
    }

    public static void updateScreenInfo(MiFloatManager m, Context ctx) {
        m.windowBounds.width = ScreenUtils.getScreenWidth(ctx);
        m.windowBounds.height = ScreenUtils.getScreenHeight(ctx);
    }

    public static void reshowMenu(MiFloatManager m) {
        // The cleanup runs right here, not posted, before the new menu is queued.
        FloatCleanupTask cleanup = new FloatCleanupTask(m, false);
        cleanup.run();
        showMenu(m);
    }

    public static void showMenu(MiFloatManager m) {
        View menu = MiFloatMenuManager.getInstance().getMenuView(m.context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.confirmHide();
            }
        });
        m.menuView = menu;
        m.handler.post(new ShowMenuRunnable(m, mFloatView, menu));
    }

    public static void setMenuShowing(MiFloatManager m, boolean showing) {
        m.menuShowing = showing;
    }

    public static void setShowing(MiFloatManager m, boolean showing) {
        // Every change to not showing notifies the message manager, even if the float was already
        // hidden.
        m.showing = showing;
        if (!showing) {
            MiMsgManager.getInstance().notifyFloatDismissed();
        }
    }

    public static void onFloatShown(MiFloatManager m) {
        // Restarts the 3 s edge-hide timer, so each show gets the full delay.
        m.handler.removeMessages(1003);
        m.handler.sendEmptyMessageDelayed(1003, 3000L);
        MiMsgManager.getInstance().notifyFloatShown();
    }

    /** 软键盘弹出时把被挡住的球抬到键盘上方，收起时放回保存的位置 */
    static class KeyboardLift implements AndroidBug54971Workaround.KeyboardVisibilityListener {
        private final MiFloatManager manager;

        KeyboardLift(MiFloatManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSoftKeyboardOpened(int keyboardHeight) {
            // top is the highest y that keeps the ball above the keyboard. Example: height 2340,
            // keyboard 900 and ball 120 give 1320, so a ball at y 1500 moves to 1320 and one at
            // 1000 stays.
            int top = manager.windowBounds.height - keyboardHeight - mFloatView.getFloatHeight();
            if (mFloatView.getFloatY() > top) {
                mFloatView.moveTo(mFloatView.getFloatX(), top);
            }
        }

        @Override
        public void onSoftKeyboardClosed(int keyboardHeight) {
            // Returns to the saved y, not to the y the ball had before the keyboard opened.
            mFloatView.moveTo(mFloatView.getFloatX(), FloatSettingUtils.getPosition(manager.context).getY());
        }
    }

    /** 摇动（加速度超过 2.5g）时重新显示浮窗 */
    static class ShakeListener implements SensorEventListener {
        private final MiFloatManager manager;

        ShakeListener(MiFloatManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Compares the squared magnitude to avoid a square root. 6.25 is 2.5 squared, so with
            // gravity about 9.81 the threshold is about 24.5 m/s²; a phone at rest reads about
            // 9.81 and stays below it.
            if (x * x + y * y + z * z > 6.25f * SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) {
                manager.onShake();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
