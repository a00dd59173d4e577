package app.pay.base.agent;

/** Loads the ads of the game activity; the ad layer (a later issue) joins it. */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    public int loads;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd() {
        loads++;
    }
}
