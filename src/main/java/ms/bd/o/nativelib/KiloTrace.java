/*
 * Final class implementing LimaRoot.Marker, with no members of its own.
 */
package ms.bd.o.nativelib;

public final class KiloTrace implements LimaRoot.Marker {

}
