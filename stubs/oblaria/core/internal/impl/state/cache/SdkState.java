// Stand-in for the outside device-id service's state: whether it was started and what its check found.
package oblaria.core.internal.impl.state.cache;

public class SdkState {
    public static boolean initialized;
    public static boolean cache;
}
