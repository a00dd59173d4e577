/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package ObvoLix.model.DownloadManager2.DimenUtils.ads.event;

public interface AdCache {
}
