package app.core.ad.host;

/**
 * A slot of a template ad (declares no members).
 */
public class SlotRecord {
}
