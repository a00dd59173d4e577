package ObvoLix.model.DpUtils.host;

/**
 * The material of one native ad, as the countdown native card reads it.
 */
public class AdData extends ads.sdk.agent.AdData {
    public String buttonText = "";

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }
}
