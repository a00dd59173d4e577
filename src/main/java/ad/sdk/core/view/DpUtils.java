package ad.sdk.core.view;

import android.view.View;

import app.ui.card.CardItemView;

/**
 * View helpers of the bottom-bar native template.
 */
public class DpUtils {
    /** The ids of the template's views under its root. */
    public static class AdData extends CardItemView {
        public int buttonId;
        public int titleId;
        public int descriptionId;

        public AdData(View root) {
            super(root);
        }

        public void setButtonId(int id) {
            buttonId = id;
        }

        public void setMediaId(int id) {
            setMediaViewId(id);
        }

        public void setLogoId(int id) {
            setLogoContainerId(id);
        }

        public void setTitleId(int id) {
            titleId = id;
            setTextViewId(id);
        }

        public void setDescriptionId(int id) {
            descriptionId = id;
        }
    }
}
