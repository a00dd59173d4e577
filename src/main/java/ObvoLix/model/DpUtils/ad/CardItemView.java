package ObvoLix.model.DpUtils.ad;

import android.content.Context;

import ObvoLix.model.DpUtils.host.AdHost;

/**
 * A countdown native card's data: the request it shows.
 */
public class CardItemView extends app.ui.card.CardItemView {
    public CardItemView(Context context, AdHost adHost) {
        super(context, adHost);
    }
}
