package ad.sdk.nativead.view;

import android.content.Context;

import ad.agent.base.AdHost;
import app.ui.card.CardItemView;

/**
 * The card data of a floating native ad: the request it shows (a card like any other).
 */
public class FloatingAdCard extends CardItemView {
    public FloatingAdCard(Context context, AdHost adHost) {
        super(context, adHost);
    }
}
