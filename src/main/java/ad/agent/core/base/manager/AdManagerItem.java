package ad.agent.core.base.manager;

/**
 * The base of the ad agent's managers (declares no members).
 */
public class AdManagerItem {
}
