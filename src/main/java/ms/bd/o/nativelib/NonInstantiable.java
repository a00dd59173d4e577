/*
 * A class whose only constructor is private, so no other class can create instances.
 */
package ms.bd.o.nativelib;

public class NonInstantiable {
	private NonInstantiable(){
			
	}
}
