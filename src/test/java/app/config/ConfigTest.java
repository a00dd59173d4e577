/*
 * Exercises four configuration helpers under Robolectric: the ad-id config parser, the channel
 * reader, the carrier detector and the promo dialog. Before each test, setUp installs the
 * Robolectric application as AppState.context, so code that reads the shared context sees this
 * test's application. Where the code under test asks a context for resources or system services,
 * the tests wrap the application in a ContextWrapper that answers those requests directly instead
 * of the real lookups.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.yh.kxxfk.mi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.channel.ChannelUtils;
import app.config.xml.parse.settings.AdIdConfig;
import app.utils.AppState;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppState.context = app;
    }

    // The hidden field names are all "" at run time, so every list is read under that key.
    @Test
    public void adIdConfigFillsItsThreeListsAndFindsAnAd() {
        assertNull(AdIdConfig.load(app));
        // One platform holding one slot holding one ad named banner; a single nested entry fills
        // all three lists at once.
        AdIdConfig config = AdIdConfig.parse("{\"\":[{\"\":[{\"\":\"banner\"}]}]}");
        assertEquals(1, config.platforms.size());
        assertEquals(1, config.slots.size());
        assertEquals(1, config.feedAdList.size());
        String platform = config.platforms.get(0).key;
        assertEquals("banner", config.findAd(platform.toUpperCase(), "BANNER").name);
        // The JSON sets no limit, yet the slot's limit is 100, so parse supplies that value
        // itself.
        assertEquals(100, config.slots.get(0).limit);
        // Both JSON without the expected list and text that is not JSON at all give null rather
        // than an exception.
        assertNull(AdIdConfig.parse("{\"other\":[]}"));
        assertNull(AdIdConfig.parse("not json"));
    }

    @Test
    public void channelFallsBackToThePrefixedMetaDataKey() {
        assertEquals("", ChannelUtils.getChannel(app));
        Bundle metaData = new Bundle();
        // The value goes under the key built by withPrefix and is installed as the package's
        // application meta-data through the package manager shadow; the main and the alternate
        // reader then both return it.
        metaData.putString(ChannelUtils.withPrefix(""), "store7");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("store7", ChannelUtils.getChannel(app));
        assertEquals("store7", ChannelUtils.getAltChannel(app));
    }

    // The service name is hidden too: this context hands out the telephony service under it.
    @Test
    public void carrierComesFromTheSimOperator() {
        final TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator("46000");
        // The anonymous wrapper returns the shadowed TelephonyManager for any service name, so the
        // detector receives it whatever name it asks for.
        assertEquals(1, SimOperatorDetector.getCarrierType(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return telephony;
            }
        }));
    }

    // The dialog looks its layout and views up by hidden names; this context answers those look-ups in call order.
    @Test
    public void promoDialogShowsSectionsCallsBackAndClosesOnTheCloseIcon() {
        // The layout id first, then seven view ids, in the order the dialog looks them up; any
        // change to that order hands out the wrong ids.
        final int[] ids = {R.layout.promo_dialog, R.id.promo_body, R.id.promo_header, R.id.promo_ad, R.id.promo_activity,
                R.id.promo_close, R.id.promo_section_activity, R.id.promo_section_ad};
        final Resources base = app.getResources();
        final Resources named = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            // next starts at 0 and is never reset, so only eight getIdentifier calls are answered;
            // a ninth throws ArrayIndexOutOfBoundsException.
            int next;

            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return ids[next++];
            }
        };
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return named;
            }
        };
        PromoDialog dialog = new PromoDialog(context);
        dialog.show();
        List<String> calls = new ArrayList<>();
        dialog.setActivityListener(v -> calls.add("activity"));
        // A null listener leaves the ad button gone while the activity button stays visible, and
        // clicking the gone button below records nothing.
        dialog.setAdListener(null);
        dialog.setFeedListener(v -> calls.add("close"));
        assertEquals(View.VISIBLE, dialog.activityButton.getVisibility());
        assertEquals(View.GONE, dialog.adButton.getVisibility());
        dialog.activityButton.performClick();
        dialog.adButton.performClick();
        assertTrue(dialog.isShowing());
        // The close icon runs the feed listener and dismisses the dialog, so calls ends with close
        // and isShowing turns false.
        dialog.closeIcon.performClick();
        assertEquals(List.of("activity", "close"), calls);
        assertFalse(dialog.isShowing());
    }
}
