package app.ui.ad.api;

/**
 * The ad request a card belongs to, as the card data sees it.
 */
public interface CardAdRequest {
    /** -1 once the request has ended. */
    int state();

    boolean isVideo();

    void bindData(String state, String detail);

    void refresh();

    void release();

    void clear();
}
