package ad.sdk.core.model;

import ads.sdk.agent.AdData;

/**
 * The material of a native ad as the bottom-bar template is given it.
 */
public class AdInfo extends AdData {
}
