/*
 * Tracks privacy-agreement consent in private shared preferences under the key agreed. show
 * answers at once with onAgreed when consent is stored, and otherwise opens AgreementActivity;
 * saveConsent sets the stored flag and revokeConsent clears it.
 */
package app.plugin.agreement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ralrovik.AgreementActivity;

/**
 * 隐私协议：记录是否已同意；未同意时打开协议页，结果交给 callback（onAgreed = 同意，onDeclined = 拒绝）
 */
public class AgreementManager {
    private static AgreementManager instance;
    private Context context;
    public Callback callback;

    public static synchronized AgreementManager getInstance(Context context) {
        if (instance == null) {
            instance = new AgreementManager();
        }
        // The context is replaced on every call with the application context, so the preferences
        // never hold an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("agreement", Context.MODE_PRIVATE);
    }

    /**
     * 已同意时直接回调 onAgreed()，否则打开协议页等待用户选择
     */
    public void show(Context context, int companyIndex, Callback callback) {
        this.callback = callback;
        // A missing key reads as false, so both a first launch and a revoked consent open the
        // page.
        if (prefs().getBoolean("agreed", false)) {
            callback.onAgreed();
            return;
        }
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 62), companyIndex);
        // Needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 用户同意：记下同意 */
    public void saveConsent() {
        prefs().edit().putBoolean("agreed", true).apply();
    }

    /** 用户拒绝：清除同意记录 */
    public void revokeConsent() {
        prefs().edit().remove("agreed").apply();
    }

    public interface Callback {
        /** 拒绝 */
        void onDeclined();

        /** 同意 */
        void onAgreed();
    }
}
