/*
 * Picks ad images, loads them into image views and checks whether an ad is valid, using the SDK's
 * SettingManager. buildImageUrl chooses a base prefix and a type name from the ad type and the
 * ad-id flag, then returns the string SettingManager gives back for them. The load methods hand
 * that result, or a fixed string, to ImageLoader. loadImageByStyle can skip ImageLoader entirely
 * by decoding a bitmap directly.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.setting.SettingManager;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.model.AdData;

/**
 * 广告图片工具类
 */
public class AdImageHelper {

  /**
   * Converts 15 dp to pixels through the SDK context, so the result scales with screen density.
   */
  public static int getSmallSizePx() {
    return ScreenUtils.dpToPx(SdkContext.getInstance().getContext(), 15);
  }

  public static int getLargeSizePx() {
    return ScreenUtils.dpToPx(SdkContext.getInstance().getContext(), 44);
  }

  /**
   * Reward-video and fullscreen interstitial types replace the base prefix; other types keep the
   * default prefix. In both branches a true ad_id_exist selects the same type name, and only the
   * false case differs between the branches.
   */
  public static String buildImageUrl(AdType adType, boolean ad_id_exist) {

    String imgHostBaseUrl = HexDecryptUtils.decrypt(new byte[]{},
        115);
    String imgTypeName;
    switch (adType) {
      case REWARDVIDEOAD:
      case REWARDVIDEOAD2:
      case UNIFIED_INTERSTITIAL_FULLSCREEN:
      case INTERSTITIAL3_FULL:
        imgHostBaseUrl = HexDecryptUtils.decrypt(new byte[]{},
            229);
        if(!ad_id_exist) {
          imgTypeName = HexDecryptUtils.decrypt(new byte[]{},
              17);
        } else {
          imgTypeName =  HexDecryptUtils.decrypt(new byte[]{},
              53);
        }
        break;
      default:
         if (ad_id_exist) {
           imgTypeName = HexDecryptUtils.decrypt(new byte[]{},
               53);
        } else {
           imgTypeName = Base64DecryptUtils.decrypt(new byte[]{},
               27);
        }
    }

    String urlPath = imgHostBaseUrl + HexDecryptUtils.decrypt(new byte[]{},
        177);
    // A true ad_id_exist appends one more segment, so the first lookup argument differs between
    // the two flag values.
    if (ad_id_exist) {
      urlPath = urlPath + Base64DecryptUtils.decrypt(new byte[]{},
          138);
    }
    // The value returned is whatever SettingManager yields for these two arguments; callers pass
    // it to ImageLoader as an image URL.
    String md5 = SdkContext.getInstance().getSettingManager().getString(urlPath, imgTypeName);
    return md5;
  }

  public static void loadImage(ImageView imageView) {
    loadUnifiedAdImage(imageView, false);
  }

  public static void loadUnifiedAdImage(ImageView imageView, boolean adAppIdExist) {
    // Always passes NATIVEUNIFIEDAD, so buildImageUrl takes its default branch. The result goes to
    // ImageLoader without the empty check done in loadImageForTypeWithFlag.
    String url = buildImageUrl(AdType.NATIVEUNIFIEDAD, adAppIdExist);
    ImageLoader.getInstance().load(url, imageView);
  }

  /**
   * 按样式加载图片
   * @param imageStyle 2 直接设置位图，1 按 adAppIdExist 选择图片，其它为默认图片
   */
  public static void loadImageByStyle(ImageView imageView, int imageStyle,  boolean adAppIdExist) {
    if (imageView == null) {
      return;
    }
    String url;
    if (2 == imageStyle) {
     // Style 2 decodes a Base64 bitmap and returns early, so ImageLoader is never called for this
     // style.
     Bitmap bm = ImageUtil.decodeBase64Bitmap(HexDecryptUtils.decrypt(new byte[]{},
         109));
     imageView.setImageBitmap(bm);
    return;
    }else if (1 == imageStyle) {
      if (adAppIdExist) {
        url = HexDecryptUtils.decrypt(new byte[]{},
            207);
      }else {
        url = HexDecryptUtils.decrypt(new byte[]{},
            69);
      }
    } else {
      url = HexDecryptUtils.decrypt(new byte[]{},
          171);
    }
      ImageLoader.getInstance().load(url, imageView);

  }

  public static boolean isAdValid(AdData data) {
    // A null data object or an empty trace id makes the ad invalid before any setting lookup.
    if ((null == data) || TextUtils.isEmpty(data.getTraceId())) {
      return false;
    }
    SettingManager settingManager = SdkContext.getInstance().getSettingManager();
    String aId = data.getAdId();
    // The ad is valid only when the stored integer for this ad id is exactly 1. The default 0
    // makes ads with no entry invalid.
    int i = settingManager.getInteger(
        Base64DecryptUtils.decrypt(new byte[]{},
            201), aId, 0);
    return i == 1;
  }
    /**
     * 按广告类型加载图片
     * @param imageView
     * @param adType
     */
    public static void loadImageForType(ImageView imageView, AdType adType) {
        loadImageForTypeWithFlag(imageView, adType, false);
    }
    public static void loadImageForTypeWithFlag(ImageView imageView, AdType adType, boolean adAppIdExist) {
        String url = buildImageUrl(adType, adAppIdExist);
        // A null view or an empty lookup result means nothing is loaded, and the view keeps its
        // current image.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().load(url, imageView);
        }
    }
}
