/*
 * Uploads stored events of a given type in batches: each batch's JSON is gzip-compressed,
 * symmetrically encrypted, posted to the configured upload URL, and its records are deleted only
 * after the server reports success. One shared instance owns a background HandlerThread whose
 * RetryHandler receives scheduleUpload requests. uploadPending drives the per-batch chain of
 * sendRequest, gzipCompress, encrypt and handleResponse. A server code of -3 makes
 * SecretKeyManager fetch its config.
 */
package com.xiaomi.onetrack.retry;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.crypto.SymmetricCipherUtils;
import com.xiaomi.onetrack.crypto.CipherKeys;
import com.xiaomi.onetrack.crypto.SecretKeyManager;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventUploader {
    public static final String TAG = null;

    public static final String TAG_UPLOAD = null;

    public static final String TAG_COMPRESS = null;

    private static final String KEY_CODE = null;

    private static final String ENCODING = null;

    private static final String THREAD_NAME = null;

    /**
     * Assigned once in the constructor; scheduleUpload only logs an error if it is null.
     */
    private RetryHandler workHandler;

    public static EventUploader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM runs class initialization for the holder once, on the first getInstance call, so the
     * constructor and its thread start run a single time.
     */
    public static class InstanceHolder {
        private static final EventUploader instance = new EventUploader();

        private InstanceHolder() {}

        public static EventUploader getInstance() {
            return instance;
        }
    }

    private EventUploader() {
        initHandlerThread();
    }

    /**
     * The thread must be started before getLooper, because HandlerThread.getLooper returns null
     * for a thread that is not alive.
     */
    private void initHandlerThread() {
        HandlerThread workThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 209));
        workThread.start();
        workHandler = new RetryHandler(workThread.getLooper());
    }

    /**
     * Synchronized so concurrent callers reach the handler one at a time.
     */
    public synchronized void scheduleUpload(int type, boolean immediately) {
        if (workHandler != null) {
            workHandler.scheduleUpload(type, immediately);
        } else {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 75),
                    HexDecryptUtils.decrypt(new byte[]{}, 234));
        }
    }

    /**
     * Returns true only for code 0. optInt yields 0 when the field is absent, so such a response
     * also takes the success branch and is passed to ConfigManager. A body that is not valid JSON
     * is caught and gives false.
     */
    private boolean handleResponse(String content) {
        boolean success = false;
        try {
            JSONObject response = new JSONObject(content);
            int code = response.optInt(HexDecryptUtils.decrypt(new byte[]{}, 12));
            if (code == 0) {
                Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 105),
                        HexDecryptUtils.decrypt(new byte[]{}, 36));
                ConfigManager.submitResponse(response);
                success = true;
            } else if (code == -3) {
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 33),
                        Base64DecryptUtils.decrypt(new byte[]{}, 199));
                SecretKeyManager.getInstance().fetchConfig();
            } else {
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 120),
                        Base64DecryptUtils.decrypt(new byte[]{}, 210) + code);
            }
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 157),
                    HexDecryptUtils.decrypt(new byte[]{}, 157), e);
        }
        return success;
    }

    /**
     * Returns false only when sending a batch fails. It returns true when storage has no records
     * for the type, when a delete removes nothing, and when the loop ends.
     */
    public boolean uploadPending(int type) {
        Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 113),
                HexDecryptUtils.decrypt(new byte[]{}, 13));
        EventBatch batch;
        do {
            // Each pass queries storage again, so records deleted on the previous pass are not
            // read twice.
            batch = EventStorage.getInstance().queryRecords(type);
            if (batch == null) {
                Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 49),
                        HexDecryptUtils.decrypt(new byte[]{}, 30) + type);
                return true;
            }
            ArrayList<Long> ids = batch.ids;
            boolean success = sendRequest(batch.data);
            Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 39),
                    Base64DecryptUtils.decrypt(new byte[]{}, 197) + success);
            // On failure the batch is left in storage, so a later call sends it again.
            if (!success) {
                return false;
            }

            // Deleting only after a confirmed send means a record can be sent more than once but
            // is never dropped unsent; a zero delete count stops the loop to avoid resending the
            // same batch.
            if (EventStorage.getInstance().deleteByIds(ids) == 0) {
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 150),
                        Base64DecryptUtils.decrypt(new byte[]{}, 35), new Throwable());
                return true;
            }
        } while (!batch.hasMore);
        Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 237),
                HexDecryptUtils.decrypt(new byte[]{}, 155) + type);
        return true;
    }

    /**
     * The payload goes through compression first, then encryption. If gzipCompress returns null,
     * encrypt also returns null, and reading its length throws inside the try, so the method
     * returns false.
     */
    private boolean sendRequest(JSONArray jsonArray) {
        boolean success = false;
        try {
            String uploadUrl = ConfigStore.getInstance().getUploadUrl();
            String jsonStr = jsonArray.toString();
            Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 201),
                    HexDecryptUtils.decrypt(new byte[]{}, 164) + jsonStr);

            byte[] gzippedJson = gzipCompress(jsonStr);
            byte[] encryptJson = encrypt(gzippedJson);
            Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 240),
                    Base64DecryptUtils.decrypt(new byte[]{}, 43) + jsonStr.length()
                    + HexDecryptUtils.decrypt(new byte[]{}, 250) + encryptJson.length);

            String response = HttpClient.post(uploadUrl, encryptJson);
            Logger2.i(Base64DecryptUtils.decrypt(new byte[]{47, 89, 51, 104, 106, 117, 43, 76, 55, 112, 122,
                            90, 116, 57, 67, 53, 49, 55, 73, 61, 10}, 168),
                    Base64DecryptUtils.decrypt(new byte[]{}, 192) + response);
            // A null or empty body is never parsed and counts as failure.
            if (!TextUtils.isEmpty(response)) {
                success = handleResponse(response);
            }
        } catch (Exception e) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 65),
                    Base64DecryptUtils.decrypt(new byte[]{}, 209), e);
        }
        return success;
    }

    /**
     * Uses the first entry of SecretKeyManager's ids, decoded by CipherKeys, as the key for every
     * batch.
     */
    private byte[] encrypt(byte[] data) {
        if (data == null) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 172),
                    HexDecryptUtils.decrypt(new byte[]{}, 172));
            return null;
        }
        return SymmetricCipherUtils.encrypt(data, CipherKeys.decode(SecretKeyManager.getInstance().getIds()[0]));
    }

    private static byte[] gzipCompress(String data) {
        ByteArrayOutputStream byteStream = null;
        GZIPOutputStream gzipStream = null;
        try {
            // The buffer is presized to the uncompressed byte count, which is usually larger than
            // the gzip output, so it rarely grows.
            byteStream = new ByteArrayOutputStream(data.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 221)).length);
            gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(data.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 68)));
            // finish writes the remaining deflated data and the gzip trailer; without it the array
            // taken on the next line would be truncated.
            gzipStream.finish();
            return byteStream.toByteArray();
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 35),
                    HexDecryptUtils.decrypt(new byte[]{}, 37) + e.toString());
        } finally {
            // Both streams are closed after the bytes are copied out, so the returned array is
            // unaffected.
            StreamUtils.closeQuietly(byteStream);
            StreamUtils.closeQuietly(gzipStream);
        }
        return null;
    }
}
