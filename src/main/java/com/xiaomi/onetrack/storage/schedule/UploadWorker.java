/*
 * Uploads stored events in batches and runs on the scheduler's handler thread. Once canUpload
 * passes, each pass deletes expired rows and queries a batch. It then sends each record's data
 * through HttpClient.followRedirects and sorts the records by result. Successes are deleted from
 * EventDatabase, and failures have their status updated. The loop stops on an empty batch, at the
 * hasMore break, or after 21 passes.
 */
package com.xiaomi.onetrack.storage.schedule;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.storage.model.EventRecord;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class UploadWorker {
    private static final String TAG = null;

    public static void uploadPendingEvents() {
        try {
            if (!canUpload()) {
                return;
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 192),
                    Base64DecryptUtils.decrypt(new byte[]{}, 20));
            // i runs from 0 through 20 inclusive, which allows at most 21 batches per call.
            for (int i = 0; i <= 20; i++) {
                EventDatabase.getInstance().deleteExpired();
                QueryResult result = EventDatabase.getInstance().queryEvents();
                // A null result, a null list and an empty list all end the call normally, with
                // nothing sent.
                if (result == null || result.records == null || result.records.size() <= 0) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 150),
                            HexDecryptUtils.decrypt(new byte[]{}, 18));
                    return;
                }
                // Both lists collect record.getType() values, and those values are what
                // deleteEvents and updateStatus receive.
                ArrayList<Integer> uploadedList = new ArrayList<>();
                ArrayList<Integer> failedList = new ArrayList<>();
                for (EventRecord record : result.records) {
                    // A failed send only puts the record in the failed list; the loop goes on with
                    // the next record in the batch.
                    boolean uploadSuccess = HttpClient.followRedirects(record.getData());
                    int type = record.getType();
                    if (uploadSuccess) {
                        uploadedList.add(type);
                    } else {
                        failedList.add(type);
                    }
                }

                // The size checks skip the database call whenever a list is empty, for example
                // when every send in the batch failed.
                if (uploadedList.size() > 0) {
                    EventDatabase.getInstance().deleteEvents(uploadedList);
                }
                if (failedList.size() > 0) {
                    EventDatabase.getInstance().updateStatus(failedList);
                }

                if (result.hasMore) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 245),
                            Base64DecryptUtils.decrypt(new byte[]{}, 176));
                    break;
                }
            }
        } catch (Throwable e){
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 217),
                    Base64DecryptUtils.decrypt(new byte[]{}, 150) + e.getMessage());
        }
    }

    /**
     * Checks run in this order and the first failure returns false: the blocked flag, then no
     * network, then an empty store. Only a count of exactly 0 counts as empty.
     */
    private static boolean canUpload() {
        if (CommonUtil.isBlocked(Base64DecryptUtils.decrypt(new byte[]{}, 224))) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 242),
                    HexDecryptUtils.decrypt(new byte[]{}, 10));
            return false;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 164),
                    HexDecryptUtils.decrypt(new byte[]{}, 63));
            return false;
        }

        long count = EventDatabase.getInstance().getEventCount();
        if (count == 0) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 224),
                    Base64DecryptUtils.decrypt(new byte[]{}, 232));
            return false;
        }
        return true;
    }

}
