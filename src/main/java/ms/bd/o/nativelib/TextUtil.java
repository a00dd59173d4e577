/*
 * Holds three nested interfaces (two empty, plus a Callback with success and error methods) and a
 * null-safe check for empty text.
 */
package ms.bd.o.nativelib;

public class TextUtil {

    public interface Marker {

    }

    public interface Callback {
        void onSuccess();

        void onError(Throwable error);
    }

    public interface Loadable {

    }

    /**
     * Returns true for null or zero length; a string made only of spaces returns false.
     */
    public static boolean isEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }
}
