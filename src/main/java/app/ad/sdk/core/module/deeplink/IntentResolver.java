/*
 * Picks which installed app should receive an implicit Intent and pins the Intent to that app's
 * package. setTargetPackage calls resolveActivity, which queries the package manager with resolved
 * filters and returns a single match directly. When several activities match, it ranks them by two
 * package names obtained from HexDecryptUtils, then by whether their filter declares the Intent's
 * data host (hostInFilter), and finally by display-name order.
 */
package app.ad.sdk.core.module.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentResolver {

    public static ResolveInfo resolveActivity(Intent intent, Context context) {

        PackageManager pm = context.getPackageManager();

        // hostInFilter reads ResolveInfo.filter, which this flag asks the package manager to fill
        // in.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (infos == null) return null;
        if (infos.size() == 1) {
            return infos.get(0);
        } else if (infos.size() > 1) {
            //several matches: pick one by package and host priority
            Collections.sort(infos,new ResolveInfo.DisplayNameComparator(pm));
            // The list is now in label order, so if several activities share one of the two
            // package names, the last one in that order is kept. A package that matches the first
            // name is never taken as preferred.
            ResolveInfo targetInHost = null;
            ResolveInfo preferred = null;
            for (ResolveInfo info : infos) {
                if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 204))) {
                    targetInHost = info;
                } else {
                    if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 144))) {
                        preferred = info;
                    }
                }
            }
            //first priority
            if (preferred != null) {
                return preferred;
            }
            // Example: neither package check finds anything, and the list holds A (declares no
            // authority) and then B (its filter declares the data's host). B is returned although
            // A sorts first.
            ResolveInfo middleMang = null;
            for (ResolveInfo info : infos) {
                if (hostInFilter(intent, info)) {
                    middleMang = info;
                    break;
                }
            }
            //priority of host-name is second-level
            if (middleMang != null) {
                return middleMang;
            }
            //third priority
            if (targetInHost != null) {
                return targetInHost;
            }
        } else {
            return null;
        }
        //fall back to the first match
        return infos.get(0);
    }

    /**
     * Whether the filter of the given activity declares the host of the intent's data.
     */
    public static boolean hostInFilter(Intent intent, ResolveInfo info) {
        Uri data = intent.getData();
        if (data == null) return false;
        // hasDataAuthority can accept a wildcard host such as one starting with "*."; the loop
        // then keeps only an authority whose host string equals the data's host exactly.
        if (info.filter.hasDataAuthority(data)) {
            Iterator<IntentFilter.AuthorityEntry> it = info.filter.authoritiesIterator();
            if (it != null) {
                while (it.hasNext()) {
                    IntentFilter.AuthorityEntry auth = it.next();
                    if (TextUtils.equals(auth.getHost(), data.getHost())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static void setTargetPackage(Intent intent, Context context) {
        // Intents with no data scheme are left untouched, as is any Intent that no activity
        // resolves.
        if (intent == null || intent.getScheme() == null) return;
        ResolveInfo info = resolveActivity(intent, context);
        if (info == null) return;
        intent.setPackage(info.activityInfo.packageName);
    }
}
