/*
 * Marker interface that adds no members beyond those inherited from AppContextHolder.
 */
package ObvoLix.model.DownloadManager2.DimenUtils.ads.ObvoLix;

import ObvoLix.model.DownloadManager2.DimenUtils.ads.event.AppContextHolder;

public interface AdEvent2 extends AppContextHolder {}
