package ObvoLix.model.ads.nativead.interaction;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.view.BottomBarTemplate;

/**
 * The ids of an ObvoLix native card's views; its media and action views are the ones a tap clicks.
 */
public class InteractionModel extends BottomBarTemplate.ViewIds {
    public InteractionModel(ViewGroup root) {
        super(root);
    }

    public void setActionId(int id) {
        setButtonId(id);
    }

    public List<View> getInteractionViews() {
        List<View> views = new ArrayList<>();
        for (int id : new int[]{mediaViewId, buttonId}) {
            View view = id == 0 ? null : this.view.findViewById(id);
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }
}
