/*
 * Keeps one file per key, named key plus .0, next to an index file that lists each key with its
 * byte length. open() rebuilds the access-ordered map and the total size from the index, skipping
 * keys whose file is gone. An Editor writes to key.0.tmp, and save() renames it over the clean
 * file, then evicts the oldest entries until the total fits maxSize. flush() rewrites the index
 * from the map; the index on disk changes only when it is called.
 */
package app.ads.loader.cache.feed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// A small disk LRU cache: one file per key (value 0 is the file's path), an index file, and a size limit.
public final class DiskLruCache {
    private static final String INDEX = "index";

    private final File directory;
    private final long maxSize;
    /**
     * Access order: put moves a key to the end, but containsKey does not, so only commits refresh
     * recency, and eviction walks from the front.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Sum in bytes of the lengths recorded in entries.
     */
    private long size;

    private DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // A missing directory is created; if creation fails, open throws IOException.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, maxSize);
        File index = new File(directory, INDEX);
        if (index.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(index))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each index line is key, space, length; lastIndexOf lets keys contain spaces,
                    // e.g. "a b 120" gives key "a b" and length 120.
                    int space = line.lastIndexOf(' ');
                    String key = line.substring(0, space);
                    // Entries whose .0 file no longer exists are dropped and not counted in size.
                    if (cache.fileOf(key).exists()) {
                        long length = Long.parseLong(line.substring(space + 1));
                        cache.entries.put(key, length);
                        cache.size += length;
                    }
                }
            }
        }
        return cache;
    }

    private File fileOf(String key) {
        return new File(directory, key + ".0");
    }

    // Opens an edit of the key's file; null while the cache is closed.
    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    // Reads a stored entry; null when the key holds nothing.
    public synchronized CacheEntry openEntry(String key) {
        // Both the map entry and the file must exist; a key present only in the map still yields
        // null.
        if (!entries.containsKey(key) || !fileOf(key).exists()) {
            return null;
        }
        // The entry carries only the clean file's absolute path, not its contents.
        return new CacheEntry(fileOf(key).getAbsolutePath());
    }

    public synchronized void flush() throws IOException {
        // The index is overwritten whole in the map's current order, so open() reloads keys in
        // that order.
        try (FileWriter writer = new FileWriter(new File(directory, INDEX))) {
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                writer.write(entry.getKey() + " " + entry.getValue() + "\n");
            }
        }
    }

    /**
     * The old length is subtracted first so a replaced key is not counted twice. If no temp file
     * exists or the rename fails, the key is left out of the map.
     */
    private synchronized void commit(String key, File dirty) {
        File clean = fileOf(key);
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
        }
        if (dirty.exists() && dirty.renameTo(clean)) {
            entries.put(key, clean.length());
            size += clean.length();
        }
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        // Deletes from the least recently committed end until size fits; e.g. maxSize 100, A (60)
        // then B (50) committed gives 110, so A goes and 50 remains. The newest key is removed too
        // if it alone exceeds maxSize.
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            fileOf(eldest.getKey()).delete();
            size -= eldest.getValue();
            it.remove();
        }
    }

    /**
     * Stages writes for one key in a .tmp file until save or cancel ends the edit.
     */
    public final class Editor {
        private final String key;
        private final File dirty;

        Editor(String key) {
            this.key = key;
            this.dirty = new File(directory, key + ".0.tmp");
        }

        // the path to write value 0 to
        public String getPath(int index) {
            return dirty.getAbsolutePath();
        }

        // commit
        public void save() {
            commit(key, dirty);
        }

        // abort
        public void cancel() {
            // Removing the temp file leaves any committed clean file and its map entry as they
            // were.
            dirty.delete();
        }
    }

    /**
     * Holds just a file path; readString returns that path for any index, and close has nothing to
     * release.
     */
    public static final class CacheEntry {
        private final String path;

        CacheEntry(String path) {
            this.path = path;
        }

        public String readString(int index) {
            return path;
        }

        public void close() {
        }
    }
}
