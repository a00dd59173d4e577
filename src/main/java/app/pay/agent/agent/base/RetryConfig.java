package app.pay.agent.agent.base;

/** How many times a failed ad or pay request is tried again. */
public class RetryConfig {
    public static int retries;

    public static void setRetries(int count) {
        retries = count;
    }
}
