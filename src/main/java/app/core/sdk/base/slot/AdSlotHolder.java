package app.core.sdk.base.slot;

import app.core.sdk.base.slot.check.AdSlotChecker;
import app.core.sdk.base.slot.check.AdSlotManager;

/**
 * The slot manager and checker of template ads, when a host sets them.
 */
public class AdSlotHolder {
    public static AdSlotManager slotManager;
    public static AdSlotChecker checker;
}
