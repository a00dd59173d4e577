/*
 * Abstract intermediate subclass of NativeCalls.Base that declares no members.
 */
package ms.bd.o.nativelib;

public abstract class OscarBase extends NativeCalls.Base {

}
