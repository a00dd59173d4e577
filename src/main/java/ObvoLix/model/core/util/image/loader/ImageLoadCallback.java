package ObvoLix.model.core.util.image.loader;

import app.ad.base.util.ImageLoader;

/**
 * The image callback of the countdown native card (the same as the fuller bottom-bar card's).
 */
public interface ImageLoadCallback extends ImageLoader.Request.Callback {
}
