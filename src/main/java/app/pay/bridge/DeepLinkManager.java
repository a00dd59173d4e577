/*
 * Created on first use, it forwards initialization and success reports to the DeepLinkRecord in
 * SdkCore.adInfo. When that record is null, reporting does nothing and initialization only writes
 * a debug log.
 */
package app.pay.bridge;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.agent.base.SdkCore;
import app.pay.agent.base.core.app.DeepLinkRecord;
import app.pay.agent.base.core.bridge.ReadyCallback;
import com.xiaomi.onetrack.util.Logger2;

public class DeepLinkManager {

    public static DeepLinkManager instance ;
    /**
     * Passed to register as the retry count when initialization succeeds.
     */
    public int retryCount = 100;
    public String deeplinkUrl = null;
    
    public interface Listener {
        
    }
    
    public DeepLinkManager() {
        Base64DecryptUtils.decrypt(new byte[]{}, 245);
    }
    
    public static DeepLinkManager getInstance() {
        if (instance == null) {
            instance = new DeepLinkManager();
        }
        return instance;
    }

    
    public void addListener(Listener callbackHandler) {
    }
    
    public void reportStatus(boolean isSuccess, String url) {
        // The record is read at call time, so reports made before SdkCore.adInfo is set are
        // dropped.
        DeepLinkRecord info = SdkCore.adInfo;
        if(info != null) {
            info.onSuccess(isSuccess,url);
        }
    }

    public void initialize(Context context, String customParam) {
        DeepLinkRecord info = SdkCore.adInfo;
        if(info != null) {
            info.initialize(context, customParam);
            // Registers after initialize, using retryCount and a ReadyCallback with no overrides,
            // so readiness is not acted on here.
            SdkCore.adInfo.register(retryCount, new ReadyCallback() {
            });
        } else {
            // Without a record only a debug log is written and no initialization takes place.
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 68));
        }
    }
    
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

}
