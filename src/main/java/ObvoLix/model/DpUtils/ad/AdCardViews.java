package ObvoLix.model.DpUtils.ad;

import android.view.ViewGroup;

import ad.sdk.core.view.BottomBarTemplate;

/**
 * The ids of a countdown native card's views.
 */
public class AdCardViews {
    public static class AdCardLayout extends BottomBarTemplate.ViewIds {
        public AdCardLayout(ViewGroup root) {
            super(root);
        }

        public void setBodyId(int id) {
            setDescriptionId(id);
        }

    }
}
