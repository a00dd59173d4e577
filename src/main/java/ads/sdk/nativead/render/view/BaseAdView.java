/*
 * Base FrameLayout for native ad cards. The constructor asks the CardItemView for an AdHost and,
 * if one is returned, keeps it and calls initViews. bind shows an ad through showPopup only when a
 * host is present and the view has no parent. release tears the card down in stages, and with vail
 * 1 it also notifies the close listener, settles and recycles the host, and clears every
 * reference. Subclasses fill in the abstract hooks and register their clickable views in
 * clickViews.
 */
package ads.sdk.nativead.render.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.agent.AdData;
import com.xiaomi.onetrack.util.Logger2;
import ads.sdk.agent.common.ui.ViewCleaner;
import ad.agent.base.AdHost;
import app.ui.card.AdViewHolder;
import app.ui.card.CardItemView;

/**
 * 广告视图基类。
 *
 * <p>子类实现各 abstract 钩子；{@link #release(int)} 负责取消动画、清空视图，
 * 并在需要时通知关闭监听、释放 {@link AdHost}。
 */
public abstract class BaseAdView extends FrameLayout implements NativeAdViewApi {

    public CardItemView cardItem;
    public List<CardItemView> cardItems;
    /**
     * Null until the constructor gets a host, and set back to null by release(1). While it is
     * null, bind only logs a warning.
     */
    public AdHost adContainers;
    public AdViewHolder.Params viewParams;
    public Animator animator;
    public Bitmap bitmap;
    public List<AdHost> feedAds;
    /**
     * Every instance starts with an empty list. Subclasses add the views that should act as
     * clicks, and release empties the list.
     */
    public List<View> clickViews = new ArrayList<>();
    public OnCloseListener closeListener;
    public boolean addPopup;

    public BaseAdView(@NonNull Context context, CardItemView adData) {
        this(context, null, adData);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, CardItemView adData) {
        this(context, attrs, 0, adData);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, CardItemView adData) {
        super(context, attrs, defStyleAttr);
        this.cardItem = adData;
        // If there is no card or the card returns no host, adContainers stays null and initViews
        // is skipped. A later bind then returns after a warning.
        if (adData != null && adData.getAppContext() != null) {
            this.cardItem = adData;
            this.adContainers = adData.getAppContext();
            initViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public abstract void attachView(AdViewHolder adViewHolder);

    /** 构造时持有有效的 {@link AdHost} 时调用。 */
    public abstract void initViews();

    public abstract String getAdType();

    /** 尚未加入视图树时由 {@link #bind(AdData)} 调用。 */
    public abstract void showPopup(AdData adData);

    public abstract boolean isReady();

    public abstract void applyAdData(AdData adData, String multiPosCode);

    public abstract void setAdResources(AdData adData);

    public abstract void setImageViewParams(Bitmap paint);

    public abstract void setMediaViewParams(View mediaView);

    /** 点击处理。 */
    @Override
    public void onClick() {}

    /** 注册关闭监听。 */
    @Override
    public void setOnCloseListener(OnCloseListener l) {
        this.closeListener = l;
    }

    /**
     * 释放资源。
     *
     * @param vail 为 1 时额外触发 {@link OnCloseListener#onClose()}、
     *             {@link AdHost#dispose()} 并清空引用；
     *             其他值只清空本地视图
     */
    public void release(int vail) {
        // 0. 取消动画
        try {
            // Each stage of the teardown sits in its own try, so a failure is logged and the later
            // stages still run.
            if (animator != null) { animator.cancel(); animator = null; }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 205), e);
        }

        // 1. 清空本地视图
        try {
            // Removes every child and empties clickViews, so the next showPopup starts from an
            // empty layout and an empty click list.
            removeAllViews();
            ViewCleaner.clearViews(this);
            clickViews.clear();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 131),
                    Base64DecryptUtils.decrypt(new byte[]{}, 34), e);
        }
        if (bitmap != null && !bitmap.isRecycled())
            bitmap = null;

        // 2. 通知关闭监听并释放 AdHost
        if (vail == 1) {
            // The close listener is called before the host is settled, so it still sees the host
            // as it was during the show.
            try {
                if (closeListener != null) closeListener.onClose();
                if (adContainers != null) {
                    // A host whose status is not -1 is settled with markDone. At -1, three values
                    // keyed by the host's ad key are stored in the HOST, LISTENER and VIEWS slots
                    // instead. Both paths then recycle the host.
                    if (adContainers.getStatus() != -1) {
                        adContainers.markDone();
                    } else {
                        // 状态为 -1 时先按 code 记下三项值
                        AdHost.putValue(adContainers.keyOf(HexDecryptUtils.decrypt(new byte[]{}, 219)), AdHost.Slot.HOST, adContainers.getAdKey());
                        AdHost.putValue(adContainers.keyOf(Base64DecryptUtils.decrypt(new byte[]{}, 121)), AdHost.Slot.LISTENER, adContainers.getAdKey());
                        AdHost.putValue(adContainers.keyOf(Base64DecryptUtils.decrypt(new byte[]{}, 88)), AdHost.Slot.VIEWS, adContainers.getAdKey());
                    }
                    adContainers.recycle();
                }
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 12), e);
            }
            try {
                // The card is detached and every host-related reference is cleared. A bind after
                // release(1) therefore stops at the missing-host warning.
                if (cardItem != null) {
                    cardItem.detach();
                    cardItem = null;
                }
                closeListener = null;
                viewParams = null;
                adContainers = null;
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 205), e);
            }
        }
    }

    /**
     * 没有 {@link AdHost} 或已在视图树中时只记录告警（后者另外发起一次请求），
     * 否则交给 {@link #showPopup(AdData)}。
     */
    @Override
    public void bind(AdData adData) {
        // There are three cases. With no host, it warns and returns. With a parent already set, it
        // warns, asks the host for another ad and leaves the current view as it is. Otherwise
        // showPopup renders the data.
        if (adContainers == null) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 61));
            return;
        } else if (getParent() != null) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 108) + this);
            adContainers.requestAd(Base64DecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 89), "", "");
            return;
        } else {
            showPopup(adData);
        }
    }

    /** 等同于 {@link #release(int) release(1)}。 */
    @Override
    public void onDestroy() {
        release(1);
    }
}
