package ads.sdk.nativead.render.view;

public interface AdEvent2 {
    void onClose();
}
