/*
 * Declares an empty interface, so implementing it requires and adds no methods.
 */
package app.ads.sdk.core.impl.download;

public interface Placeholder {
}
