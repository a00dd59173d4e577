/*
 * Public interface that declares no methods or constants.
 */
package ms.bd.o.nativelib;

public interface Probe {
}
