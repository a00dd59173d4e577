/*
 * Contract for a popup fed by an ActivateInfo: show displays it and reports attach, detach and the
 * two button clicks through Listener, and dismiss removes it.
 */
package adsdk.core.internal.shared.impl.activate.popup;

import android.view.View;

import adsdk.core.internal.shared.impl.activate.ActivateInfo;

public interface ActivatePopup {

    void dismiss();

    void show(ActivateInfo HttpResponse, Listener listener);

    interface Listener {
        void onAttached();

        void onDetached();

        void onCancelClick(View v);

        void onOpenClick(View view);
    }
}
