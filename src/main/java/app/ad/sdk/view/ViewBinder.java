/*
 * Builder is a CardItemView whose title, subtitle and footer setters forward to CardItemView's
 * text view, media view and logo container id setters. The brand and dialog ids are only kept in
 * public fields.
 */
package app.ad.sdk.view;

import android.view.View;

import app.ui.card.CardItemView;

/**
 * The ids of a native card's views, as the fuller bottom-bar card names them.
 */
public class ViewBinder {
    public static class Builder extends CardItemView {
        public int brandId;
        public int dialogId;

        public Builder(View root) {
            super(root);
        }

        public void setTitleId(int id) {
            setTextViewId(id);
        }

        public void setSubtitleId(int id) {
            setMediaViewId(id);
        }

        public void setFooterId(int id) {
            setLogoContainerId(id);
        }

        public void setBrandId(int id) {
            brandId = id;
        }

        public void setDialogId(int id) {
            dialogId = id;
        }
    }
}
