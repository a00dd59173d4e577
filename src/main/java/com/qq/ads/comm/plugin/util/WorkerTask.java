/*
 * Runnable that logs its thread name and runs PairHelper.process with the running flag set around
 * the call.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class WorkerTask implements Runnable {

    @Override
    public void run() {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 253),
                new Object[]{Thread.currentThread().getName()});

        PairHelper.setRunning(true);
        PairHelper.process();
        PairHelper.setRunning(false);
    }

}
