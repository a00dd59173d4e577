/*
 * An empty public class that declares no fields or methods.
 */
package ms.bd.o.nativelib;

public class ReservedU0 {
}
