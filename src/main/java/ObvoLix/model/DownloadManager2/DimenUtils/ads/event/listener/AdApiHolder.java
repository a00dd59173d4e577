/*
 * Empty interface that declares no methods for implementers to supply.
 */
package ObvoLix.model.DownloadManager2.DimenUtils.ads.event.listener;

public interface AdApiHolder {
}
