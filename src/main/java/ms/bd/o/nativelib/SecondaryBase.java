/*
 * Abstract subclass of NativeCalls.Base that declares no members of its own.
 */
package ms.bd.o.nativelib;

public abstract class SecondaryBase extends NativeCalls.Base {

}
