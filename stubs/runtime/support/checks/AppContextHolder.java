// Stand-in for the outside runtime's null checks: each throws on null, as its name says.
package runtime.support.checks;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}
