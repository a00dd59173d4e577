/*
 * A static initializer creates one Bootstrap instance when the class is first initialized.
 */
package ms.bd.o.nativelib;

public final class Bootstrap {
  static {
    new Bootstrap();
  }
}
