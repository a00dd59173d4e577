/*
 * Marker interface with no members; implementers gain no methods.
 */
package app.pay.bridge;

public interface AppContextHolder {

}
