/*
 * Groups small loader types: a mutable two-field Pair with value equality, and a checked
 * LoadException with no members of its own.
 */
package ms.bd.o.nativelib;

public final class LoaderTypes {

    public static final class Pair<A, B> {
        public A first;
        public B second;

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing exact classes means a subclass instance never equals a plain Pair, even
            // with the same fields.
            if (o == null || getClass() != o.getClass()) return false;

            Pair<?, ?> pair = (Pair<?, ?>) o;

            if (first != null ? !first.equals(pair.first) : pair.first != null) return false;
            return second != null ? second.equals(pair.second) : pair.second == null;

        }

        /**
         * A null field hashes as 0, so a Pair with both fields null gives 31 * 31 = 961.
         */
        @Override public int hashCode() {
            int result = 31 + (first != null ? first.hashCode() : 0);
            result = 31 * result + (second != null ? second.hashCode() : 0);
            return result;
        }
    }


    public static class LoadException extends Exception {

    }
}
