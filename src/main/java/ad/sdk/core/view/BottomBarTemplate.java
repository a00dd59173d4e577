package ad.sdk.core.view;

import android.view.View;

import app.ui.card.CardItemView;

/**
 * View helpers of the bottom-bar native template.
 */
public class BottomBarTemplate {
    /** The ids of the template's views under its root. */
    public static class ViewIds extends CardItemView {
        public int buttonId;
        public int titleId;
        public int descriptionId;

        public ViewIds(View root) {
            super(root);
        }

        public void setButtonId(int id) {
            buttonId = id;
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
