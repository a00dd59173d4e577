/*
 * Maps short ad-format strings to pixel sizes, screen dimensions, aspect-locked sizes, support
 * flags and integer resource ids. Every method is static, and the class keeps no state between
 * calls. Each method first picks an index by switching on the input's hashCode and confirming the
 * match with equals against a comparison constant. It then switches on that index to choose a dp
 * value, a screen dimension, a clamp minimum or a key string. Size results go through
 * AndroidUtils, and the id methods pass their chosen key string to ResourceIds.resolveId, so the
 * methods may be called in any order.
 */
package app.ad.core.sdk.track.report;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.mimo.sdk.track.report.ResourceIds;
import app.ad.mimo.sdk.track.report.util.AndroidUtils;

/**
 * Declares no fields, and every comparison constant and key string is produced by a fresh decrypt
 * call each time a method runs rather than being cached.
 */
public class AdPlugin {
    /**
     * Returns a doubled pixel width for a recognised ratio string, or 0 for null, empty or
     * unrecognised input. Example: a string that maps to index 2 selects 190 dp; if dpToPx returns
     * 380 for that, the method returns 760.
     */
    public static int getAdWidthPx(Context context, String creativeRatio) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches hashCode, and null
        // cannot throw here.
        if (TextUtils.isEmpty(creativeRatio)) {
            return 0;
        }

        // Index of the matched ratio, -1 if none matched
        int index = -1;
        // The hash case only narrows the candidates; equals must still confirm, because a
        // different string with the same hashCode would otherwise be accepted. A hash hit that
        // fails equals leaves index at -1 and ends in the 0 return.
        switch (creativeRatio.hashCode()) {
            case -791633789: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
                    index = 0;
                }
                break;
            }
            case -791633788: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
                    index = 1;
                }
                break;
            }
            case -791633787: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 104))) {
                    index = 2;
                }
                break;
            }
            case -791633786: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))) {
                    index = 3;
                }
                break;
            }
            // The positive-hash group fills indices 4 to 7, and the negative-hash group fills 0 to
            // 3; this numbering decides which dp bucket each string reaches below.
            case 1733928085: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    index = 4;
                }
                break;
            }
            case 1733928086: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    index = 5;
                }
                break;
            }
            case 1733928087: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 153))) {
                    index = 6;
                }
                break;
            }
            case 1733928088: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 175))) {
                    index = 7;
                }
                break;
            }
            default:
                break;
        }

        int containerWidthDp;
        // Indices pair into four buckets (0-1, 2-3, 4-5, 6-7), and the width shrinks as the index
        // grows: 295, 190, 60, then 12 dp.
        switch (index) {
            case 0:
            case 1: {
                containerWidthDp = 295;
                break;
            }
            case 2:
            case 3: {
                containerWidthDp = 190;
                break;
            }
            case 4:
            case 5: {
                containerWidthDp = 60;
                break;
            }
            case 6:
            case 7: {
                containerWidthDp = 12;
                break;
            }
            default:
                // Returning early keeps containerWidthDp definitely assigned on every path that
                // reaches the conversion, so dpToPx is never called for an unknown ratio.
                return 0;
        }

        // Doubling happens after the dp-to-pixel conversion, so any rounding inside dpToPx is
        // doubled as well: a returned 591 becomes 1182.
        return AndroidUtils.dpToPx(context, containerWidthDp) * 2;
    }

    /**
     * Height counterpart of getAdWidthPx, with the same hash cases, index numbering and 0 result
     * for null, empty or unrecognised input, but with its own comparison constants. Heights grow
     * with the index instead of shrinking.
     */
    public static int getAdHeightPx(Context context, String creativeRatio) {
        if (TextUtils.isEmpty(creativeRatio)) {
            return 0;
        }

        int index = -1;
        switch (creativeRatio.hashCode()) {
            case -791633789: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 180))) {
                    index = 0;
                }
                break;
            }
            case -791633788: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
                    index = 1;
                }
                break;
            }
            case -791633787: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
                    index = 2;
                }
                break;
            }
            case -791633786: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 81))) {
                    index = 3;
                }
                break;
            }
            case 1733928085: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 128))) {
                    index = 4;
                }
                break;
            }
            case 1733928086: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
                    index = 5;
                }
                break;
            }
            case 1733928087: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 82))) {
                    index = 6;
                }
                break;
            }
            case 1733928088: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 187))) {
                    index = 7;
                }
                break;
            }
            default:
                break;
        }

        int containerHeightDp;
        // Buckets pair the same way as in the width method, giving 10, 60, 177 and 270 dp.
        switch (index) {
            case 0:
            case 1: {
                containerHeightDp = 10;
                break;
            }
            case 2:
            case 3: {
                containerHeightDp = 60;
                break;
            }
            case 4:
            case 5: {
                containerHeightDp = 177;
                break;
            }
            case 6:
            case 7: {
                containerHeightDp = 270;
                break;
            }
            default:
                // An unrecognised ratio yields 0, as in getAdWidthPx, so a caller sees 0 for both
                // dimensions when neither method recognises it.
                return 0;
        }

        // Doubled after conversion: if dpToPx returns 540 for 270 dp, the result is 1080.
        return AndroidUtils.dpToPx(context, containerHeightDp) * 2;
    }

    /**
     * Returns the screen width for ratios mapped to indices 0-3 and the screen height for
     * everything else. There is no empty check: null throws NullPointerException at hashCode,
     * while "" hashes to 0, matches no case, and yields the screen height.
     */
    public static int getAdContainerCode(Context context, String creativeRatio) {
        int index = -1;
        switch (creativeRatio.hashCode()) {
            case -791633789: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
                    // This method numbers the negative-hash group 4 to 7, so the positive-hash
                    // group from 1733928085 to 1733928088 lands on 0-3 and selects the width.
                    index = 4;
                }
                break;
            }
            case -791633788: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
                    index = 5;
                }
                break;
            }
            case -791633787: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
                    index = 6;
                }
                break;
            }
            case -791633786: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
                    index = 7;
                }
                break;
            }
            case 1733928085: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
                    index = 0;
                }
                break;
            }
            case 1733928086: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 105))) {
                    index = 1;
                }
                break;
            }
            case 1733928087: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
                    index = 2;
                }
                break;
            }
            case 1733928088: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                    index = 3;
                }
                break;
            }
            default:
                break;
        }

        // Indices 4-7 take the same branch as an unmatched string (-1); only membership in 0-3
        // changes the result.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return AndroidUtils.getScreenHeight(context);
        }
        return AndroidUtils.getScreenWidth(context);
    }

    /**
     * Mirror of getAdContainerCode with the same index layout but the branches swapped: indices
     * 0-3 get the screen height, and all other input, including "", gets the screen width. A null
     * creativeRatio throws NullPointerException at hashCode, since nothing checks for it first.
     */
    public static int getAdAlternateContainerCode(Context context, String creativeRatio) {
        int index = -1;
        switch (creativeRatio.hashCode()) {
            case -791633789: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                    index = 4;
                }
                break;
            }
            case -791633788: {
                // Each case compares against its own comparison constant, so a string that maps to
                // an index in getAdContainerCode is not proven to map to the same index here.
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
                    index = 5;
                }
                break;
            }
            case -791633787: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 155))) {
                    index = 6;
                }
                break;
            }
            case -791633786: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232))) {
                    index = 7;
                }
                break;
            }
            case 1733928085: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 138))) {
                    index = 0;
                }
                break;
            }
            case 1733928086: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 228))) {
                    index = 1;
                }
                break;
            }
            case 1733928087: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 250))) {
                    index = 2;
                }
                break;
            }
            case 1733928088: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) {
                    index = 3;
                }
                break;
            }
            default:
                break;
        }

        // Unmatched and index 4-7 input fall back to the screen width here, the opposite of
        // getAdContainerCode.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return AndroidUtils.getScreenWidth(context);
        }
        return AndroidUtils.getScreenHeight(context);
    }

    /**
     * Returns a new array holding width then height, locked to 16:9 for indices 0-3 and to 9:16
     * otherwise, with a minimum on the driving side. Only one size argument is read per call:
     * rawOrientedSize in the first branch, derivedOrientedSize in the second. A null creativeRatio
     * throws at hashCode.
     */
    public static int[] computeAdSize(String creativeRatio, int rawOrientedSize, int derivedOrientedSize) {
        int index = -1;
        switch (creativeRatio.hashCode()) {
            case -791633789: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136))) {
                    // The numbering differs again: indices 0-3 come from hashes 1733928085,
                    // 1733928086, -791633789 and -791633788; 4 and 5 from 1733928087 and
                    // 1733928088; 6 and 7 from -791633787 and -791633786.
                    index = 2;
                }
                break;
            }
            case -791633788: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 133))) {
                    index = 3;
                }
                break;
            }
            case -791633787: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 172))) {
                    index = 6;
                }
                break;
            }
            case -791633786: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))) {
                    index = 7;
                }
                break;
            }
            case 1733928085: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 213))) {
                    index = 0;
                }
                break;
            }
            case 1733928086: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
                    index = 1;
                }
                break;
            }
            case 1733928087: {
                if (creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 183))) {
                    index = 4;
                }
                break;
            }
            case 1733928088: {
                if (creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 178))) {
                    index = 5;
                }
                break;
            }
            default:
                break;
        }

        int baseW;
        int baseH;

        // Any string outside 0-3, including an unmatched one, takes the else branch.
        if (index == 0 || index == 1 || index == 2 || index == 3) {
            // Width is clamped and the height follows at 16:9
            baseW = rawOrientedSize < 650 ? 650 : rawOrientedSize;
            baseH = baseW * 9 / 16;
        } else {
            // Height is clamped and the width follows at 9:16
            int minimum = (index == 4 || index == 5) ? 650 : 1000;
            baseH = derivedOrientedSize < minimum ? minimum : derivedOrientedSize;
            // Example: index 6 with a derived size of 800 is raised to 1000, giving a width of
            // 9000 / 16 = 562 after truncating 562.5. Index 4 with 800 keeps 800 and gives a width
            // of 450.
            baseW = baseH * 9 / 16;
        }

        return new int[]{baseW, baseH};
    }

    /**
     * Returns true when a non-empty string is not one of sixteen accepted values, and false when
     * it is one of them. Null or empty input returns false, so it is reported as supported. The
     * accepted values sit under two runs of eight consecutive hashes, each confirmed by equals.
     */
    public static boolean isUnsupportedFormatC(String creativeRatio) {
        if (TextUtils.isEmpty(creativeRatio)) {
            return false;
        }

        boolean matched = false;
        switch (creativeRatio.hashCode()) {
            case -791633793: {
                // Each case stores the equals result directly, so a hash hit with a different
                // string leaves matched false and the string counts as unsupported.
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 84));
                break;
            }
            case -791633792: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 126));
                break;
            }
            case -791633791: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229));
                break;
            }
            case -791633790: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 119));
                break;
            }
            case -791633789: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 93));
                break;
            }
            case -791633788: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 191));
                break;
            }
            case -791633787: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 208));
                break;
            }
            case -791633786: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 246));
                break;
            }
            case 1733928081: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 44));
                break;
            }
            case 1733928082: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 168));
                break;
            }
            case 1733928083: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 145));
                break;
            }
            case 1733928084: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102));
                break;
            }
            case 1733928085: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 218));
                break;
            }
            case 1733928086: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104));
                break;
            }
            case 1733928087: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 150));
                break;
            }
            case 1733928088: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 193));
                break;
            }
            default:
                break;
        }

        // The inversion makes a confirmed match mean supported and everything else, apart from the
        // empty case above, mean unsupported.
        return !matched;
    }

    /**
     * Same shape as isUnsupportedFormatC, with six accepted values under hashes -158236773 to
     * -158236771 and 543108269 to 543108271. Null or empty input returns false.
     */
    public static boolean isUnsupportedFormatB(String creativeRatio) {
        if (TextUtils.isEmpty(creativeRatio)) {
            return false;
        }

        boolean matched = false;
        switch (creativeRatio.hashCode()) {
            case -158236773: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                break;
            }
            case -158236772: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 127));
                break;
            }
            case -158236771: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 88));
                break;
            }
            case 543108269: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 186));
                break;
            }
            case 543108270: {
                matched = creativeRatio.equals(Base64DecryptUtils.decrypt(new byte[]{}, 96));
                break;
            }
            case 543108271: {
                matched = creativeRatio.equals(HexDecryptUtils.decrypt(new byte[]{}, 123));
                break;
            }
            default:
                break;
        }

        // A string whose hash is outside these six cases never reaches equals and is reported
        // unsupported.
        return !matched;
    }

    /**
     * Same shape with five accepted values under hashes -336959851 to -336959847. Null or empty
     * returns false, and any other string not confirmed by equals returns true.
     */
    public static boolean isUnsupportedFormatA(String materialType) {
        if (TextUtils.isEmpty(materialType)) {
            return false;
        }

        boolean matched = false;
        switch (materialType.hashCode()) {
            case -336959851: {
                // These five hashes are the same ones getAdPosId switches on, but each method
                // compares against its own comparison constant.
                matched = materialType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 60));
                break;
            }
            case -336959850: {
                matched = materialType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113));
                break;
            }
            case -336959849: {
                matched = materialType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 105));
                break;
            }
            case -336959848: {
                matched = materialType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 119));
                break;
            }
            case -336959847: {
                matched = materialType.equals(HexDecryptUtils.decrypt(new byte[]{}, 47));
                break;
            }
            default:
                break;
        }

        return !matched;
    }

    /**
     * Turns a position key into an int by choosing a key string and passing it to
     * ResourceIds.resolveId, which decides the final value. Null or empty input resolves its own
     * constant before any hashing, which is a separate call from the default used for unrecognised
     * keys.
     */
    public static int getAdPosId(String positionKey) {
        if (TextUtils.isEmpty(positionKey)) {
            return ResourceIds.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 219));
        }

        int index = -1;
        switch (positionKey.hashCode()) {
            case -336959851: {
                if (positionKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 70))) {
                    // Index 4 has no case in the second switch, so this string resolves through
                    // the default exactly like an unrecognised key.
                    index = 4;
                }
                break;
            }
            case -336959850: {
                if (positionKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 105))) {
                    index = 0;
                }
                break;
            }
            case -336959849: {
                if (positionKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 214))) {
                    index = 1;
                }
                break;
            }
            case -336959848: {
                if (positionKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 169))) {
                    index = 3;
                }
                break;
            }
            case -336959847: {
                if (positionKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
                    index = 2;
                }
                break;
            }
            default:
                break;
        }

        String resolvedSlot;
        switch (index) {
            case 0: {
                resolvedSlot = Base64DecryptUtils.decrypt(new byte[]{}, 24);
                break;
            }
            case 1:
            // Indices 1 and 2 share one key string, so their two input strings yield the same id.
            case 2: {
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 182);
                break;
            }
            case 3: {
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 89);
                break;
            }
            default:
                // The default is last and needs no break; it covers both -1 and index 4, so
                // resolvedSlot is assigned on every path.
                resolvedSlot = Base64DecryptUtils.decrypt(new byte[]{}, 220);
        }

        // Only the chosen key string is passed on, so inputs that share a bucket yield identical
        // results.
        return ResourceIds.resolveId(resolvedSlot);
    }

    /**
     * Resolves a type token over the same six hashes as isUnsupportedFormatB. Indices 0 and 1
     * share a key string, index 2 has its own, and indices 3-5 fall to the default along with
     * unrecognised tokens. Null or empty input resolves a separate constant.
     */
    public static int getAdTypeId(String typeToken) {
        if (TextUtils.isEmpty(typeToken)) {
            return ResourceIds.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 102));
        }

        int index = -1;
        switch (typeToken.hashCode()) {
            case -158236773: {
                if (typeToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 43))) {
                    index = 0;
                }
                break;
            }
            case -158236772: {
                if (typeToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
                    index = 1;
                }
                break;
            }
            case -158236771: {
                if (typeToken.equals(Base64DecryptUtils.decrypt(new byte[]{}, 28))) {
                    index = 2;
                }
                break;
            }
            case 543108269: {
                if (typeToken.equals(Base64DecryptUtils.decrypt(new byte[]{}, 213))) {
                    index = 3;
                }
                break;
            }
            case 543108270: {
                if (typeToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
                    index = 4;
                }
                break;
            }
            case 543108271: {
                if (typeToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
                    index = 5;
                }
                break;
            }
            default:
                break;
        }

        String resolvedSlot;
        switch (index) {
            case 0:
            case 1: {
                // Both index 0 and index 1 map here, so their two tokens cannot be told apart by
                // the returned id.
                resolvedSlot = Base64DecryptUtils.decrypt(new byte[]{}, 45);
                break;
            }
            case 2: {
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 76);
                break;
            }
            default:
                // Covers indices 3, 4 and 5 as well as -1, since no case lists them.
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 7);
        }

        return ResourceIds.resolveId(resolvedSlot);
    }

    /**
     * Resolves a slot key over the same sixteen hashes as isUnsupportedFormatC. Indices 0, 1 and 2
     * each get their own key string, indices 3 through 14 share one, and index 15 falls to the
     * default with unrecognised keys. Null or empty input resolves a separate constant first.
     */
    public static int getAdSlotId(String slotKey) {
        if (TextUtils.isEmpty(slotKey)) {
            return ResourceIds.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 180));
        }

        int index = -1;
        switch (slotKey.hashCode()) {
            case -791633793: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))) {
                    index = 1;
                }
                break;
            }
            case -791633792: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 218))) {
                    index = 2;
                }
                break;
            }
            case -791633791: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 254))) {
                    index = 5;
                }
                break;
            }
            case -791633790: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94))) {
                    index = 6;
                }
                break;
            }
            case -791633789: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 103))) {
                    // Index numbering here does not follow hash order: the first negative hashes
                    // give 1, 2, 5 and 6, then 11 to 14, and the positive run gives 15, 0, 3, 4
                    // and then 7 to 10.
                    index = 11;
                }
                break;
            }
            case -791633788: {
                if (slotKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 240))) {
                    index = 12;
                }
                break;
            }
            case -791633787: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 109))) {
                    index = 13;
                }
                break;
            }
            case -791633786: {
                if (slotKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 75))) {
                    index = 14;
                }
                break;
            }
            case 1733928081: {
                if (slotKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
                    // Index 15 has no case below, so this key resolves through the default.
                    index = 15;
                }
                break;
            }
            case 1733928082: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 195))) {
                    index = 0;
                }
                break;
            }
            case 1733928083: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 157))) {
                    index = 3;
                }
                break;
            }
            case 1733928084: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                    index = 4;
                }
                break;
            }
            case 1733928085: {
                if (slotKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 136))) {
                    index = 7;
                }
                break;
            }
            case 1733928086: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 122))) {
                    index = 8;
                }
                break;
            }
            case 1733928087: {
                if (slotKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                    index = 9;
                }
                break;
            }
            case 1733928088: {
                if (slotKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 48))) {
                    index = 10;
                }
                break;
            }
            default:
                break;
        }

        String resolvedSlot;
        switch (index) {
            case 0: {
                resolvedSlot = Base64DecryptUtils.decrypt(new byte[]{}, 237);
                break;
            }
            case 1: {
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 168);
                break;
            }
            case 2: {
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 153);
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14: {
                // Twelve indices, 3 through 14, collapse onto this one key string, so those twelve
                // slot keys all return the same id.
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 155);
                break;
            }
            default:
                // Covers index 15 and -1.
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 92);
        }

        return ResourceIds.resolveId(resolvedSlot);
    }

    /**
     * Resolves a material type over four hashes, -791633791, -791633790, 1733928083 and
     * 1733928084. Only indices 0 and 1 choose a distinct key string; indices 2 and 3 resolve
     * exactly like an unrecognised type. Null or empty input resolves its own constant.
     */
    public static int getPlacementId(String materialType) {
        if (TextUtils.isEmpty(materialType)) {
            return ResourceIds.resolveId(Base64DecryptUtils.decrypt(new byte[]{}, 203));
        }

        int index = -1;
        switch (materialType.hashCode()) {
            case -791633791: {
                if (materialType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 198))) {
                    index = 0;
                }
                break;
            }
            case -791633790: {
                if (materialType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 37))) {
                    index = 1;
                }
                break;
            }
            case 1733928083: {
                if (materialType.equals(HexDecryptUtils.decrypt(new byte[]{}, 122))) {
                    index = 2;
                }
                break;
            }
            case 1733928084: {
                if (materialType.equals(HexDecryptUtils.decrypt(new byte[]{}, 128))) {
                    index = 3;
                }
                break;
            }
            default:
                break;
        }

        String resolvedSlot;
        // Indices 2, 3 and -1 all take this branch, so matching those two strings does not change
        // the result.
        if (index != 0 && index != 1) {
            resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 210);
        } else {
            resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 99);
        }

        return ResourceIds.resolveId(resolvedSlot);
    }

    /**
     * Resolves a source token over sixteen hashes. Indices 0-7 pair off into four key strings,
     * each pair joining one positive-hash and one negative-hash token: 1733928085 with -791633789,
     * 1733928086 with -791633788, 1733928087 with -791633787, and 1733928088 with -791633786.
     * Indices 8-15 and unrecognised tokens share the default.
     */
    public static int getAdSourceId(String sourceToken) {
        if (TextUtils.isEmpty(sourceToken)) {
            return ResourceIds.resolveId(HexDecryptUtils.decrypt(new byte[]{}, 140));
        }

        int index = -1;
        switch (sourceToken.hashCode()) {
            case -791633793: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 18))) {
                    // Indices 8 through 15 are assigned but not listed in the second switch.
                    index = 10;
                }
                break;
            }
            case -791633792: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 172))) {
                    index = 11;
                }
                break;
            }
            case -791633791: {
                if (sourceToken.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
                    index = 14;
                }
                break;
            }
            case -791633790: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 126))) {
                    index = 15;
                }
                break;
            }
            case -791633789: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 140))) {
                    index = 1;
                }
                break;
            }
            case -791633788: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
                    index = 3;
                }
                break;
            }
            case -791633787: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
                    index = 5;
                }
                break;
            }
            case -791633786: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 220))) {
                    index = 7;
                }
                break;
            }
            case 1733928081: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 180))) {
                    index = 8;
                }
                break;
            }
            case 1733928082: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                    index = 9;
                }
                break;
            }
            case 1733928083: {
                if (sourceToken.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                    index = 12;
                }
                break;
            }
            case 1733928084: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) {
                    index = 13;
                }
                break;
            }
            case 1733928085: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 48))) {
                    index = 0;
                }
                break;
            }
            case 1733928086: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                    index = 2;
                }
                break;
            }
            case 1733928087: {
                if (sourceToken.equals(HexDecryptUtils.decrypt(new byte[]{}, 105))) {
                    index = 4;
                }
                break;
            }
            case 1733928088: {
                if (sourceToken.equals(Base64DecryptUtils.decrypt(new byte[]{}, 166))) {
                    index = 6;
                }
                break;
            }
            default:
                break;
        }

        String resolvedSlot;
        switch (index) {
            case 0:
            case 1: {
                // Example: a token hashing to 1733928085 that passes equals gets index 0, and one
                // hashing to -791633789 that passes gets index 1; both resolve this same key
                // string.
                resolvedSlot = Base64DecryptUtils.decrypt(new byte[]{}, 80);
                break;
            }
            case 2:
            case 3: {
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 238);
                break;
            }
            case 4:
            case 5: {
                resolvedSlot = HexDecryptUtils.decrypt(new byte[]{}, 84);
                break;
            }
            case 6:
            case 7: {
                resolvedSlot = Base64DecryptUtils.decrypt(new byte[]{}, 36);
                break;
            }
            default:
                // Covers indices 8 through 15 and -1, so those eight recognised tokens return the
                // same id as an unknown one.
                resolvedSlot = Base64DecryptUtils.decrypt(new byte[]{}, 149);
        }

        // The result is whatever ResourceIds.resolveId returns for the chosen key string.
        return ResourceIds.resolveId(resolvedSlot);
    }
}
