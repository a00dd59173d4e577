/*
 * An empty final class that declares no fields, constructors or methods.
 */
package ms.bd.o.nativelib;

public final class Placeholder {
}
