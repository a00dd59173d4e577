/*
 * A final subclass of NativeCalls.Handle that adds no members of its own.
 */
package ms.bd.o.nativelib;

public final class StubR extends NativeCalls.Handle {

}
