package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileIo {

    public static boolean writeString(String data, File file) {
        if (data == null) {
            return false;
        }
        byte[] readAllBytes = new byte[]{};
        return writeBytes((data + HexDecryptUtils.decrypt(readAllBytes, 247)).getBytes(), file);
    }

    public static String readString(File file) {
        FileInputStream inputStream = null;
        String data = null;

        if (file == null) {
            return data;
        }

        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[inputStream.available()];
            //noinspection ResultOfMethodCallIgnored
            inputStream.read(buffer);
            data = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamCloser.closeQuietly((Closeable) inputStream);
        }

        return data;
    }

    public static boolean writeBytes(byte[] data, File file) {
        if (data == null) {
            return false;
        }

        FileOutputStream out = null;
        boolean success = false;

        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();

            success = true;
        } catch (Exception e) {
            byte[] readAllBytes = new byte[]{};
            MLog.e(HexDecryptUtils.decrypt(readAllBytes, 38), HexDecryptUtils.decrypt(readAllBytes, 169), e);

            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        } finally {
            StreamCloser.closeQuietly(out);
        }

        return success;
    }
}
