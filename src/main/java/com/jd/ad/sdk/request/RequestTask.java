/*
 * Fetches one ad from the inherited adSource at the inherited index and reports it through a
 * Callback, then releases the source. Errors map to fixed codes: 20002 when no source is set,
 * 20003 when no ad is found at the index, and 20004 for any exception, passing the exception's
 * message. Callbacks run on whichever thread executes run(). When no callback is set, results are
 * dropped.
 */
package com.jd.ad.sdk.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import app.ad.mimo.sdk.track.report.AdLogger;

public class RequestTask extends BaseRequest implements Runnable {

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public RequestTask(RequestConfig config) {
        super(config);
    }

    @Override
    public void run() {
        // Release failures are logged with a tag that depends on how run() exited
        int exitPath = 0;
        try {
            if (adSource == null) {
                if (callback != null) {
                    callback.onError(20002,
                            HexDecryptUtils.decrypt(new byte[]{}, 109));
                }
                exitPath = 1;
                return;
            }

            // 处理返回的广告数据,封装成AdData,然后通过Callback回调
            AdData ad = adSource.getAd(index);
            if (ad == null) {
                if (callback != null) {
                    callback.onError(20003,
                            HexDecryptUtils.decrypt(new byte[]{}, 90));
                }
                exitPath = 2;
                return;
            }

            // An exception thrown by onSuccess is caught below, so the callback can receive
            // onError 20004 after onSuccess.
            if (callback != null) {
                callback.onSuccess(ad);
            }
            exitPath = 2;
        } catch (Exception e) {
            // Without a callback the exception is swallowed; exitPath 3 only changes the tag used
            // if release then fails.
            if (callback == null) {
                exitPath = 3;
                return;
            }

            callback.onError(20004, e.getMessage());
            exitPath = 2;
        } finally {
            // Release runs after early returns as well as normal and exceptional exits. An
            // Exception thrown by release is logged rather than rethrown.
            if (adSource != null) {
                try {
                    adSource.release();
                } catch (Exception e) {
                    String message = e.getMessage();
                    String tag;
                    if (exitPath == 1) {
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 51);
                    } else if (exitPath == 2) {
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 99);
                    } else if (exitPath == 3) {
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 167);
                    } else {
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 250);
                    }
                    AdLogger.log(tag, message);
                }
            }
        }
    }

    public interface Callback {

        void onSuccess(AdData ad);

        void onError(int code, String message);
    }
}
