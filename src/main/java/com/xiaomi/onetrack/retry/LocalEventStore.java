/*
 * Keeps events in a date-named file under the app's files directory, one line per event, where
 * each line is a JSON pair of event and data that EventStorage encrypts and StringCodec encodes to
 * text. saveEvent writes on the caller's thread, while saveEventAsync hands the write to
 * TaskExecutor. dispatchEvents starts a PendingEventDispatcher, which reads the current file,
 * replays each pair through an ApiCallback, deletes the files and then clears the sending flag.
 * The volatile flags writable and sending gate dispatch through isAvailable. The synchronized
 * static methods share the class lock, so appends, reads and deletions of the files never
 * interleave.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.ApiCallback;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.crypto.StringCodec;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StreamUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LocalEventStore {
    /**
     * String.format fills this pattern with the current date as rendered by dateFormat, so calls
     * whose current time formats to the same string share one file.
     */
    private static String fileNameFormat = HexDecryptUtils.decrypt(new byte[]{}, 171);
    /**
     * SimpleDateFormat is not thread-safe; every use in this class is inside a method synchronized
     * on the class, which serialises access to it.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 54));
    /**
     * Only read and written through isEnabled and setEnabled; no other method in this class
     * consults it.
     */
    private static boolean enabled = false;
    /**
     * Set true after a successful append or a non-empty read, and false when the store directory
     * is missing or left empty after cleanup.
     */
    private static volatile boolean writable = true;
    /**
     * True from the moment dispatchEvents hands off until PendingEventDispatcher calls
     * setSending(false).
     */
    private static volatile boolean sending = false;
    public static final long STATE_IDLE = 0L;
    public static final long STATE_RUNNING = 1L;
    public static final long STATE_DONE = 2L;
    private static final String keyField = HexDecryptUtils.decrypt(new byte[]{}, 59);
    private static final String valueField = Base64DecryptUtils.decrypt(new byte[]{}, 77);
    public static final String nameSuffix = HexDecryptUtils.decrypt(new byte[]{}, 178);
    public static final String directoryName = HexDecryptUtils.decrypt(new byte[]{}, 48);

    public static boolean isEnabled() {
        return enabled;
    }

    public static void saveEvent(String event, String data) {
        appendToFile(event, data);
    }

    /**
     * Appends one encoded line to the current date's file, creating the file and its directory
     * when needed. Any exception is logged and swallowed, so a failed write drops the event
     * without telling the caller.
     */
    private static synchronized void appendToFile(String event, String data) {
        String fileName = String.format(fileNameFormat, dateFormat.format(new Date()));
        File file = new File(getStoreDir(), fileName);
        FileWriter fileWriter = null;
        BufferedWriter writer = null;
        try {
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    // createNewFile throws IOException when the parent directory is absent, so the
                    // directory tree must exist first.
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject json = new JSONObject();
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 247), event);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 43), data);
            // Encrypting and then encoding to text keeps each record on a single line, which
            // readEvents splits with readLine and reverses by decoding and then decrypting.
            byte[] fileContent = EventStorage.encrypt(json.toString());
            fileWriter = new FileWriter(file, true);
            writer = new BufferedWriter(fileWriter);
            writer.write(StringCodec.encode(fileContent));
            writer.newLine();
            writable = true;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 229) + e.toString());
            e.printStackTrace();
        } finally {
            // The BufferedWriter is closed first so its buffer is flushed into the FileWriter
            // before that is closed.
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(fileWriter);
        }
    }

    public static boolean setSending(boolean isSending) {
        sending = isSending;
        // Returns its argument unchanged, so callers can use the call as an expression.
        return isSending;
    }

    private static String getStoreDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() +
               File.separator + HexDecryptUtils.decrypt(new byte[]{}, 179);
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static boolean isFirstRun() {
        File file = new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 197));
        return !file.exists();
    }

    public static boolean isAvailable() {
        return !sending && writable;
    }

    public static void saveEventAsync(String event, String data) {
        TaskExecutor.execute(new SaveEventTask(event, data));
    }

    /**
     * Returns without doing anything when a dispatch is already running, the store is not
     * writable, the callback is null, or the marker file checked by isFirstRun exists. Setting
     * sending under the class lock before the hand-off makes a concurrent second call return
     * early.
     */
    public static synchronized void dispatchEvents(ApiCallback apiCallback) {
        if (!isAvailable()) return;
        if (apiCallback == null || !isFirstRun()) return;
        sending = true;
        TaskExecutor.execute(new PendingEventDispatcher(apiCallback));
    }

    /**
     * Keeps only one of two marker files: true creates the first and removes the second, and false
     * does the reverse. An IOException is logged and not rethrown.
     */
    public static void setFlag(boolean flag) {
        File file = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 62));
        File file2 = new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 206));
        try {
            if (flag) {
                file.createNewFile();
                if (file2.exists()) {
                    file2.delete();
                }
            } else {
                file2.createNewFile();
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 82) + flag + HexDecryptUtils.decrypt(new byte[]{}, 58), e);
        }
    }

    /**
     * With deleteAll true it removes every regular file in the store directory. With false it
     * keeps only the current date's file, compared case-insensitively. Subdirectories are never
     * touched. For example, with today's and yesterday's files and deleteAll false, only
     * yesterday's is deleted and writable stays as it was.
     */
    public static synchronized void deleteOldFiles(boolean deleteAll) {
        try {
            File storeDir = new File(getStoreDir());
            if (!storeDir.exists() || !storeDir.isDirectory()) {
                writable = false;
                return;
            }
            String newestFileName = String.format(fileNameFormat, dateFormat.format(new Date()));
            File[] files = storeDir.listFiles();
            int i = 0;
            while (i < files.length) {
                if (files[i].isFile()) {
                    boolean deleteThis = deleteAll || !files[i].getName().equalsIgnoreCase(newestFileName);
                    if (deleteThis) {
                        files[i].delete();
                    }
                }
                i++;
            }
            // Lists the directory again to see what remains after the deletions.
            if (storeDir.listFiles().length == 0) {
                writable = false;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 19) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads only the current date's file. Returns null when that file is absent, and otherwise a
     * possibly empty list.
     */
    public static synchronized List<JSONObject> readEvents() {
        String fileName = String.format(fileNameFormat, dateFormat.format(new Date()));
        File file = new File(getStoreDir(), fileName);
        if (!file.exists()) return null;
        List<JSONObject> events = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            // A line that fails to decode or parse ends the loop, but the events read before it
            // are still returned.
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) break;
                    String decryptedLine = EventStorage.decrypt(StringCodec.decode(line));
                    JSONObject json = new JSONObject(decryptedLine);
                    events.add(json);
                }
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 240) + e.toString());
                e.printStackTrace();
            }
            // Keep only the most recent 100 entries
            if (events.size() > 100) {
                // For example, 130 lines yield entries 30 through 129. subList returns a view
                // backed by the full list.
                events = events.subList(events.size() - 100, events.size());
            }
            if (events.size() > 0) {
                writable = true;
            }
            return events;
        } finally {
            StreamUtils.closeQuietly(bufferedReader);
            StreamUtils.closeQuietly(fileReader);
        }
    }
}
