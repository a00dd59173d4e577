/*
 * Public subclass of pblk that declares no fields or methods.
 */
package ms.bd.o.nativelib;

public class BetaHook extends pblk {

}
