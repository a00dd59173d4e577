/*
 * Final subclass of SecondaryBase that declares no members.
 */
package ms.bd.o.nativelib;

public final class SecondaryGuard extends SecondaryBase {
}
