package app.core.sdk.base.slot.check;

/**
 * Tracks which slot shows which template ad.
 */
public interface AdSlotManager {
    boolean isReady();

    boolean isActive(String layoutKey);

    boolean check(boolean active, String layoutKey, String placement);

    void attach(int id, String layoutKey, String placement);
}
