/*
 * When the class is initialized, calls NativeBridge.a once and casts the result to String, then
 * drops it.
 */
package ms.bd.o.nativelib;

public class DecoyHolder {
	static {
		String decoy = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{
				}
		);
	}
}
