/*
 * Holds one process-wide retry count, set through setRetries and read from the public field.
 */
package app.pay.agent.agent.base;

/**
 * 请求失败后的重试次数
 */
public final class RetryConfig {
    public static int retries;

    private RetryConfig() {
    }

    public static void setRetries(int count) {
        retries = count;
    }
}
