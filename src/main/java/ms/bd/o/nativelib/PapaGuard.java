/*
 * Final subclass of NativeCalls.Base that uses the default constructor.
 */
package ms.bd.o.nativelib;

public final class PapaGuard extends NativeCalls.Base {

}
