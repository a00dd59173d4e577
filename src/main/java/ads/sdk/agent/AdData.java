package ads.sdk.agent;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The material of one native ad: its texts, its image, or a media view that the network renders.
 */
public class AdData {
    public String title = "";
    public String description = "";
    public String imageUrl = "";
    public Bitmap image;
    public View mediaView;
}
