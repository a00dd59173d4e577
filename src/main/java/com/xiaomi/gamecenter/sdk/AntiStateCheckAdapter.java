/*
 * Answers the anti state callback synchronously. It starts an asynchronous ID verification and
 * blocks the calling thread on a one-count latch until AntiVerifyCallback reports. The callback
 * shares the one-element verified array and the latch with this method, so it has to write the
 * result before counting down. The method then returns whatever the array holds.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

public class AntiStateCheckAdapter implements AppAntiStateChangeListener.AntiStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public AntiStateCheckAdapter(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public boolean checkAntiState() {
        // Hands the call over to a hot-fix patch when one is installed
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A one-element array lets the callback object set a result that this method reads after
        // the wait. It stays false if the callback never sets it.
        boolean[] verified = {false};
        CountDownLatch countDownLatch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), HexDecryptUtils.decrypt(new byte[]{}, 182), 404, new AntiVerifyCallback(this, verified, countDownLatch));
        // Block until the verification callback has reported its result
        try {
            // The wait has no timeout. If the thread is interrupted, the wait ends and the value
            // held at that moment is returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        return verified[0];
    }
}
