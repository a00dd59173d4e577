/*
 * Checks leftovers of bundled vendor code: the video cache's clean step, a skip button whose
 * countdown depends on window focus, config calls when no native shell library is present, and
 * extracting a native library from an APK zip. The cache test changes a static limit and static
 * task maps and restores them in finally. The zip test builds a test APK in a JUnit temporary
 * folder.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.file.CacheManager;
import com.bykv.vk.openvk.component.video.cache.preload.PreloadTask;
import com.bykv.vk.openvk.component.video.cache.preload.stream.StreamTask;
import com.bykv.vk.openvk.component.video.cache.preload.stream.StreamTaskRegistry;
import com.ixlebex.helper.SdkHelper;
import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ms.bd.o.nativelib.NativeLibExtractor;
import ms.bd.o.nativelib.Reporter;

@RunWith(RobolectricTestRunner.class)
public class VendorResidueTest {
    /**
     * The rule gives each test a fresh directory and deletes it afterwards, so created files and
     * folders do not leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Over its limit, the video cache keeps the newest files and files in use, and deletes the other old ones.
    @Test
    public void cacheCleanDeletesOldestFilesNotInUse() throws Exception {
        File root = folder.getRoot();
        // Six files f0 to f5 get modification times 1,000,000 ms apart, so f0 is the oldest and f5
        // the newest.
        for (int i = 0; i < 6; i++) {
            File file = new File(root, "f" + i);
            file.createNewFile();
            file.setLastModified(1_000_000L * (i + 1));
        }
        // f0 and f1 are marked in use through the stream and preload task maps.
        StreamTaskRegistry.taskMap.put("0", new StreamTask(new VideoModel(root.getPath(), "f0")));
        PreloadTask.taskMap.put("1", new PreloadTask(new VideoModel(root.getPath(), "f1")));
        // With a limit of 5 and six files, one file must go; f0 and f1 are in use, so the oldest
        // free file, f2, is deleted, leaving f0, f1, f3, f4, f5.
        CacheConfig.dirALimit = 5;
        try {
            CacheManager cache = new CacheManager();
            cache.setRootDir(root.getPath());
            cache.clean();
        } finally {
            // The limit and both maps are reset to 20 and empty here, because other tests share
            // them.
            CacheConfig.dirALimit = 20;
            StreamTaskRegistry.taskMap.clear();
            PreloadTask.taskMap.clear();
        }
        String[] left = root.list();
        // File.list gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(left);
        assertEquals("[f0, f1, f3, f4, f5]", Arrays.toString(left));
    }

    // The skip button counts down once a second while its window has focus, then skips; a click is handed on.
    @Test
    public void skipViewCountsDownWhileFocused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JadRectangleSkipView skip = new JadRectangleSkipView(activity);
        activity.setContentView(skip);
        List<String> calls = new ArrayList<>();
        skip.configure(new JadRectangleSkipView.OnSkipListener() {
            @Override
            public void onSkip(View v) {
                calls.add("skip");
            }

            @Override
            public void onClick(View v) {
                calls.add("click");
            }
        });
        // A click before the countdown starts is passed on to the listener's onClick.
        skip.performClick();
        skip.startCountdown();
        // Four focused seconds leave the countdown running; losing focus then pauses it, so ten
        // more seconds bring no skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        skip.onWindowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[click]", calls.toString());
        // Regaining focus resumes it, and one more second ends it with onSkip, so the countdown
        // lasts more than 4 and at most 5 focused seconds.
        skip.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[click, skip]", calls.toString());
    }

    // The shell is enabled only with its native library, which is absent: config requests answer "" without a native call.
    @Test
    public void configRequestsAnswerEmptyWithoutShellLibrary() {
        assertEquals("", SdkHelper.processRequest("key"));
        assertEquals("", SdkHelper.getConfigValue("key"));
    }

    // A library found in the APK that cannot be copied out (here the target is a folder) fails the extraction.
    @Test
    public void libraryThatCannotBeCopiedFailsTheExtraction() throws Exception {
        File apk = folder.newFile("app.apk");
        // The APK holds one entry, lib/x86/libguard.so, with a single byte; try-with-resources
        // closes the zip so it is complete before it is read.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/x86/libguard.so"));
            zip.write(1);
        }
        // The wrapper's application info points sourceDir at the test APK, which is where the
        // extractor finds the entry.
        ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = apk.getPath();
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
        File target = folder.newFolder("libguard.so");
        // The Reporter is an empty implementation, so the only observable result is the thrown
        // IOException.
        assertThrows(IOException.class, () -> new NativeLibExtractor().extractLibrary(
                context, new String[]{"x86"}, "libguard.so", target, new Reporter() {}));
    }
}
