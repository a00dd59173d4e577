/*
 * Common superclass giving the visitor, dispatcher and handler types setLimit(int).
 */
package app.visitor;

public class Base {
    public void setLimit(int i) {
        throw null;
    }
}
