package ObvoLix.model.common.util.image.loader;

import ad.sdk.common.util.image.ImageLoader;

/**
 * The image callback of the ObvoLix native template (the same as the native templates').
 */
public interface ImageCallback extends ImageLoader.ImageLoadListener {
}
