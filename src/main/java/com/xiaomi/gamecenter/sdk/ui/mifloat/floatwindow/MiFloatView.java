/*
 * A draggable floating ball: an icon with an optional red dot in its top end corner, placed by
 * left and top margins inside its parent. onTouchEvent tells a tap from a drag by the system touch
 * slop, moves the ball under the finger through moveTo, and reports the start, position and end of
 * a drag to the FloatViewCallback. The hide and show methods set status, snap the ball to an edge,
 * and pair a short slide animation with a matching translationX, so the ball ends half off-screen
 * or fully back. Outside code reads and writes the animating flag through the static accessors.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.yh.kxxfk.mi.R;

/**
 * 浮窗球：可拖动，点击开菜单，停下 3 秒后半隐在屏幕边缘，点击边缘的球再滑出。
 */
public class MiFloatView extends FrameLayout {
    /**
     * NOTHING_CAN_DO blocks dragging: touches other than up are swallowed, and a finished drag
     * shakes the ball instead of reporting a move.
     */
    public enum STATUS {
        NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO
    }

    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private final ImageView redPoint;
    private FloatViewCallback floatListener;
    private AndroidBug54971Workaround.KeyboardVisibilityListener keyboardListener;
    /**
     * Set from outside through setAnimating; the only place in this class that clears it is
     * cancelAnimation.
     */
    private boolean animating;
    /**
     * Last position passed to moveTo, clamped to zero or more; isAtRight uses it, and it is the
     * value reported when a drag ends.
     */
    private int floatX;
    private int floatY;
    /**
     * Raw screen coordinates of the last down event, used to measure how far the finger has moved
     * against the touch slop.
     */
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Side length of the ball in pixels, from a dimension resource; the view is square, so both
     * the width and height getters return it.
     */
    private final int size;

    public MiFloatView(Context context) {
        super(context);
        size = getResources().getDimensionPixelSize(R.dimen.gc_float_ball_size);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.gc_float_ball);
        addView(iconView, new LayoutParams(size, size));
        redPoint = new ImageView(context);
        redPoint.setImageResource(R.drawable.gc_float_red_point);
        redPoint.setVisibility(GONE);
        // Wraps its drawable and sits in the top end corner over the icon; hidden until
        // setRedPoint(true).
        addView(redPoint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setLayoutParams(new LayoutParams(size, size));
        // Taps reach this listener only when onTouchEvent hands the up event to the superclass,
        // which it does not do after a drag.
        setOnClickListener(new FloatViewClickListener(this));
    }

    public static String getLogTag() {
        return "MiFloatView";
    }

    public static FloatViewCallback getFloatListener(MiFloatView view) {
        return view.floatListener;
    }

    public void setFloatListener(FloatViewCallback listener) {
        this.floatListener = listener;
    }

    public static boolean isAnimating(MiFloatView view) {
        return view.animating;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    public static ImageView getIconView(MiFloatView view) {
        return view.iconView;
    }

    public static AndroidBug54971Workaround.KeyboardVisibilityListener getKeyboardListener(MiFloatView view) {
        return view.keyboardListener;
    }

    public void setKeyboardListener(AndroidBug54971Workaround.KeyboardVisibilityListener listener) {
        this.keyboardListener = listener;
    }

    public void setRedPoint(boolean shown) {
        redPoint.setVisibility(shown ? VISIBLE : GONE);
    }

    public boolean isRedPointShown() {
        return redPoint.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While NOTHING_CAN_DO, down and move are consumed here, so no drag starts; only the up
        // event goes on to the switch below.
        if (status == STATUS.NOTHING_CAN_DO && event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement counts as a drag only once it passes the system touch slop on either
                // axis; with a 16 px slop, a 10 px jitter stays a tap.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && (Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop)) {
                    dragging = true;
                    if (floatListener != null) {
                        floatListener.onMoveStart();
                    }
                }
                if (dragging && status != STATUS.NOTHING_CAN_DO) {
                    // Centres the ball under the finger: a raw point of (300, 500) with size 100
                    // moves the ball to (250, 450).
                    moveTo((int) event.getRawX() - size / 2, (int) event.getRawY() - size / 2);
                }
                // Move events are always consumed, so the parent does not act on them.
                return true;
            case MotionEvent.ACTION_UP:
                // A finished drag consumes the up event, so it is not also taken as a click.
                if (dragging) {
                    dragging = false;
                    if (status == STATUS.NOTHING_CAN_DO) {
                        playDisableAnimation();
                    } else if (floatListener != null) {
                        // The position is reported before onMoveEnd, so the listener already has
                        // it when it handles the end.
                        floatListener.onPositionChanged(floatX, floatY);
                        floatListener.onMoveEnd();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void playDisableAnimation() {
        // Shakes 8 px either way: 80 ms per pass, repeated 3 times in reverse, so four passes take
        // about 320 ms in all.
        TranslateAnimation shake = new TranslateAnimation(-8, 8, 0, 0);
        shake.setDuration(80);
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setAnimationListener(new DisableAnimationListener(this));
        startAnimation(shake);
    }

    public void moveTo(int x, int y) {
        // Negative coordinates clamp to 0, so the ball cannot pass the top or start edge this way;
        // the right and bottom edges are not clamped here.
        floatX = Math.max(0, x);
        floatY = Math.max(0, y);
        // Reuses the current FrameLayout params when present and otherwise builds square ones,
        // then forces START|TOP gravity because the margins are measured from that corner.
        LayoutParams params = getLayoutParams() instanceof LayoutParams ? (LayoutParams) getLayoutParams() : new LayoutParams(size, size);
        params.gravity = Gravity.START | Gravity.TOP;
        params.leftMargin = floatX;
        params.topMargin = floatY;
        setLayoutParams(params);
    }

    /** 靠近哪边就半隐到哪边 */
    public void hideToEdge(int screenWidth) {
        if (isAtRight(screenWidth)) {
            hideRight(screenWidth);
        } else {
            hideLeft();
        }
    }

    /**
     * Snaps to x = 0, then slides half the ball off the left edge; setTranslationX keeps it there
     * after the animation ends.
     */
    public void hideLeft() {
        status = STATUS.LEFT_HIDE;
        moveTo(0, floatY);
        slide(0, -size / 2f, new LeftHideAnimationListener(this));
        setTranslationX(-size / 2f);
    }

    /**
     * Snaps to screenWidth - size so the ball touches the right edge, then shifts it half its size
     * further right.
     */
    public void hideRight(int screenWidth) {
        status = STATUS.RIGHT_HIDE;
        moveTo(screenWidth - size, floatY);
        slide(0, size / 2f, new RightHideAnimationListener(this));
        setTranslationX(size / 2f);
    }

    /**
     * Reverses hideLeft: the translation returns to 0, and the animation replays the move in from
     * -size/2.
     */
    public void showFromLeft() {
        status = STATUS.NORMAL;
        slide(-size / 2f, 0, new NormalStateAnimationListener(this));
        setTranslationX(0);
    }

    public void showFromRight() {
        status = STATUS.NORMAL;
        slide(size / 2f, 0, new NormalStateAnimationListener(this));
        setTranslationX(0);
    }

    /**
     * Callers set translationX to the end value right after this, so the animation offset runs
     * from (from - to) back to 0 on top of that translation. With size 100, hideLeft passes from 0
     * and to -50: the offset runs 50 → 0 over translationX -50, so the ball appears to move from 0
     * to -50 in 200 ms.
     */
    private void slide(float from, float to, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(from - to, 0, 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    /**
     * Stops any running animation and clears the animating flag, so outside code sees the ball as
     * idle.
     */
    public void cancelAnimation() {
        clearAnimation();
        animating = false;
    }

    /**
     * Unlike refreshState, this clears any status, including DISABLE and NOTHING_CAN_DO, and
     * re-enables clicks.
     */
    public void resetState() {
        status = STATUS.NORMAL;
        setTranslationX(0);
        setEnabled(true);
        setClickable(true);
    }

    /**
     * Undoes only a half-hidden state, with no animation; other statuses are left as they are.
     */
    public void refreshState() {
        if (status == STATUS.LEFT_HIDE || status == STATUS.RIGHT_HIDE) {
            setTranslationX(0);
            status = STATUS.NORMAL;
        }
    }

    /**
     * Stops current motion and restores the normal state, then starts a translation that moves
     * nowhere, so the NormalStateAnimationEndLogger attached to it gets the animation callbacks.
     */
    public void reset() {
        cancelAnimation();
        resetState();
        Animation animation = new TranslateAnimation(0, 0, 0, 0);
        animation.setAnimationListener(new NormalStateAnimationEndLogger(this));
        startAnimation(animation);
    }

    public boolean isLeftHidden() {
        return status == STATUS.LEFT_HIDE;
    }

    public boolean isRightHidden() {
        return status == STATUS.RIGHT_HIDE;
    }

    public boolean isAtRight(int screenWidth) {
        // Compares the ball's centre with the middle of the screen. On a 1080 px screen with size
        // 100, floatX 490 gives a centre of 540 ≥ 540, so a tie counts as the right side.
        return floatX + size / 2 >= screenWidth / 2;
    }

    public int getFloatX() {
        return floatX;
    }

    public int getFloatY() {
        return floatY;
    }

    public int getFloatWidth() {
        return size;
    }

    public int getFloatHeight() {
        return size;
    }
}
