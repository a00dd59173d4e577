package app.pay.agent.base.core.bridge;

/**
 * 等待深度链接时登记的回调
 */
public interface ReadyCallback {
}
