package app.bootstrap.ad.banner.DeviceIdProvider;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Asks the media scanner to index a downloaded file. */
public final class FileScanner {
    private FileScanner() {
    }

    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
