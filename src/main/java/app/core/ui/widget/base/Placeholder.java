/*
 * Concrete AdApiHolder whose failure callback ignores the given throwable entirely.
 */
package app.core.ui.widget.base;

public class Placeholder extends AdApiHolder {
    public void onFailure(Throwable t) {
    }
}
