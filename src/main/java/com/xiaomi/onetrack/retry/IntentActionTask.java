/*
 * Reacts to a received intent: when its action matches either of two expected action strings, it
 * logs a debug message and asks both the event uploader and the upload scheduler to start an
 * upload.
 */
package com.xiaomi.onetrack.retry;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.storage.schedule.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

public class IntentActionTask implements Runnable {
    public final ReceiverHandler receiverHandler;
    public final Intent intent;

    public IntentActionTask(ReceiverHandler handler, Intent intent) {
        this.receiverHandler = handler;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = this.intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 15))) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 81));
            // The upload type is 0 when the action equals the compared string and 2 for the other
            // matching action.
            EventUploader.getInstance().scheduleUpload(action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 55)) ? 0 : 2, false);
            UploadScheduler.getInstance().requestUpload();
        }
    }
}
