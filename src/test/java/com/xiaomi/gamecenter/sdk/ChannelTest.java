/*
 * Builds a small APK by hand and checks how channel reading and signature checks treat it. The APK
 * is a zip with one entry plus an APK Signing Block, which holds a v3 pair and the channel pair,
 * spliced in before the central directory. Channel bytes that cannot be decrypted make
 * readChannelId return null, getChannelId fall back to "", and verifySignature fail. A plain zip
 * without a signing block makes readSignature throw SignatureException.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.xiaomi.gamecenter.channel.signing.ApkSignatureReader;
import com.xiaomi.gamecenter.channel.signing.SignatureUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** A zip with one entry and an APK Signing Block (a v3 pair and the channel pair) before its central directory. */
    private static File apk(byte[] channelPair) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex".getBytes(StandardCharsets.UTF_8));
        }
        ByteBuffer zip = ByteBuffer.wrap(zipped.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // ZipOutputStream writes no zip comment, so the end-of-central-directory record takes
        // exactly the last 22 bytes.
        int eocd = zip.capacity() - 22;
        // Offset 16 of that record holds where the central directory starts.
        int cd = zip.getInt(eocd + 16);
        // Each pair is an 8-byte length, a 4-byte id and its value: the v3 pair has a 4-byte
        // value, and the channel pair carries channelPair. With 16 channel bytes this comes to 16
        // + 28 = 44.
        int pairs = (8 + 4 + 4) + (8 + 4 + channelPair.length);
        // The block is a leading 8-byte size, then the pairs, then a 24-byte footer made of the
        // size again and 16 fixed bytes.
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 24).order(ByteOrder.LITTLE_ENDIAN);
        // The size field counts the pairs and the footer but not itself, for example 44 + 24 = 68.
        // The v3 pair's length of 8 covers its id and its int value.
        block.putLong(pairs + 24).putLong(8).putInt(0xF05368C0).putInt(3);
        block.putLong(4 + channelPair.length).putInt(ChannelUtil.CHANNEL_PAIR_ID).put(channelPair);
        // The footer repeats the size, then writes the two fixed longs that end the block.
        block.putLong(pairs + 24).putLong(2334950737559900225L).putLong(3617552046287187010L);
        ByteBuffer out = ByteBuffer.allocate(zip.capacity() + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The local entry bytes are copied first, then the block, then the central directory and
        // the end record, so the block sits directly before the central directory.
        out.put(zipped.toByteArray(), 0, cd).put(block.array()).put(zipped.toByteArray(), cd, zip.capacity() - cd);
        // The end record has moved by the block's size, and its central-directory offset is
        // rewritten to the shifted start so that readers find the block just before it.
        out.putInt(block.capacity() + eocd + 16, cd + block.capacity());
        File file = File.createTempFile("game", ".apk");
        Files.write(file.toPath(), out.array());
        return file;
    }

    @Test
    public void channelIdFromTheApkFallsBackToTheDefaultWhenTheTagCannotBeDecrypted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = apk(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16});
        // Pointing sourceDir at the temporary file makes code that reads the app's own APK read
        // this one.
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertNull(ChannelUtil.readChannelId(app));
        assertEquals("", AppInfoHelper.getChannelId(app));
        // The file carries no real signature, so verification fails.
        assertFalse(SignatureUtils.verifySignature(apk, "official"));
    }

    @Test(expected = com.xiaomi.gamecenter.channel.stats.zip.SignatureException.class)
    public void aZipWithoutSigningBlockIsRefused() throws Exception {
        File plain = File.createTempFile("plain", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(plain.toPath()))) {
            zip.putNextEntry(new ZipEntry("a"));
        }
        ApkSignatureReader.readSignature(plain, ChannelUtil.CHANNEL_PAIR_ID);
    }
}
