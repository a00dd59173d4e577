/*
 * Checks the opener built by DeeplinkOpenerFactory. An intent URI for an installed package is
 * started as a pinned, browsable activity, and a call with nothing to open returns false.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.sdk.core.module.deeplink.DeeplinkOpenerFactory;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    // A deeplink to an installed app is pinned to that package, browsable, in a new task, with grant flags stripped.
    @Test
    public void deeplinkOpensInstalledPackage() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.target";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Registering the package with Robolectric's package manager is what makes the target
        // count as installed.
        shadowOf(app.getPackageManager()).installPackage(info);

        // The URI's launchFlags=0x1 asks for the read-URI grant flag, which the assertions below
        // expect to be gone from the started intent.
        assertTrue(DeeplinkOpenerFactory.create().open(app,
                "intent://item/1#Intent;scheme=shop;launchFlags=0x1;end", "com.example.target"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.target", started.getPackage());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(0, started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The start comes from the application context, not an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void nothingToOpenReturnsFalse() {
        // Both the link and the named package are absent here, since this test never installs the
        // package.
        assertFalse(DeeplinkOpenerFactory.create().open(RuntimeEnvironment.getApplication(), "", "com.example.absent"));
    }
}
