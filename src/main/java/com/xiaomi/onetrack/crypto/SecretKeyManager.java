/*
 * Keeps a two-field config obtained by key exchange with a server. A random symmetric key is
 * RSA-encrypted and sent as a request header, and the key in the reply is decrypted with it. The
 * result lives in memory in cachedConfig and, after KeyStoreCipher encryption, in preferences
 * together with the save time. getConfig tries memory first, then preferences, then the network.
 * getIds copies two fields of that config into a shared array. InstanceHolder builds the single
 * instance on the first getInstance call.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecretKeyManager {
    /**
     * Returned by fetchConfig when requests are blocked, without touching cachedConfig, so the
     * next getConfig call tries preferences and the network again.
     */
    public static final JSONObject emptyConfig;
    private static final String logTag;
    private static final String configKey;
    private static final String configName;
    private static final String prefKey;
    /**
     * Set only when a saved config parses or a fetch succeeds; after construction it is never set
     * back to null.
     */
    private JSONObject cachedConfig;
    /**
     * The same two-slot array is returned on every getIds call, so the contents a caller holds
     * change on the next call.
     */
    private String[] ids;
    private Context context;

    /**
     * Chooses between two messages depending on whether both ids are non-empty, so it must run
     * after getIds has filled the array; nothing is logged unless Logger2.debugEnabled is set.
     */
    private void logIds() {
        if (Logger2.debugEnabled) {
            if (!TextUtils.isEmpty(this.ids[0]) && !TextUtils.isEmpty(this.ids[1])) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 80));
            }
            else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 108));
            }
        }
    }

    /**
     * Tries three sources in order: the in-memory copy, the encrypted copy in preferences (which
     * is then kept in memory), and a network fetch. A failed fetch returns cachedConfig, which is
     * still null at that point, so callers can get null.
     */
    private JSONObject getConfig() {
        JSONObject config = this.cachedConfig;
        if (config == null) {
            config = this.loadCachedConfig();
            if (config != null) {
                this.cachedConfig = config;
            }
        }
        if (config == null) {
            config = this.fetchConfig();
        }
        return config;
    }

    /**
     * Returns null when nothing is saved, when KeyStoreCipher cannot decrypt the saved text, or
     * when that text is not valid JSON. Every exception is caught and printed, never thrown.
     */
    private JSONObject loadCachedConfig() {
        JSONObject config = null;
        try {
            String encryptedConfig = PrefUtils.getSavedConfig();
            if (TextUtils.isEmpty(encryptedConfig)) {
                return config;
            }
            String jsonData = KeyStoreCipher.decrypt(this.context, encryptedConfig);
            config = new JSONObject(jsonData);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return config;
    }

    /**
     * Synchronized so that concurrent callers do not mix their writes into the shared ids array. A
     * null config gives "" in both slots. With emptyConfig, optString also yields "" for the
     * missing fields.
     */
    public synchronized String[] getIds() {
        JSONObject config = this.getConfig();
        this.ids[0] = (config != null) ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 73)) : "";
        this.ids[1] = (config != null) ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 66)) : "";
        this.logIds();
        return this.ids;
    }

    /**
     * Returns emptyConfig when CommonUtil.isBlocked is true. Otherwise it returns cachedConfig,
     * which changes only for a reply that has code 0, a data object and two non-empty fields. Any
     * exception, such as a failed post or bad JSON, is logged, and the earlier cachedConfig is
     * returned unchanged.
     */
    public JSONObject fetchConfig() {
        try {
            if (CommonUtil.isBlocked(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                return SecretKeyManager.emptyConfig;
            }
            // A fresh key is sent RSA-encrypted; the server answers with a key encrypted under it
            byte[] aesKey = SymmetricCipherUtils.generateKey();
            byte[] encryptedKey = RsaUtils.encrypt(aesKey);
            // The Base64 text of the RSA-encrypted key is sent as the value of one request header.
            String serialNumber = CipherKeys.encode(encryptedKey);
            Map<String, String> headers = new HashMap<String, String>();
            headers.put(HexDecryptUtils.decrypt(new byte[]{}, 50), serialNumber);
            // The server URL comes from ConfigStore and is an empty string if that preference was
            // never written.
            String response = HttpClient.post(ConfigStore.getInstance().getServerUrl(), headers, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 186));
                JSONObject dataObj = jsonObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 84));
                // optInt yields 0 when the code field is absent, so a reply with no code passes
                // this check just like an explicit 0.
                if (code == 0 && dataObj != null) {
                    String keyStr = dataObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 18));
                    String content = dataObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                    if (!TextUtils.isEmpty(keyStr) && !TextUtils.isEmpty(content)) {
                        byte[] decodedKey = CipherKeys.decode(keyStr);
                        // aesKey exists only within this call, so the returned key can be
                        // decrypted only here.
                        byte[] decryptedKey = SymmetricCipherUtils.decrypt(decodedKey, aesKey);
                        String decryptedKeyEncoded = CipherKeys.encode(decryptedKey);
                        JSONObject config = new JSONObject();
                        config.put(Base64DecryptUtils.decrypt(new byte[]{}, 211), decryptedKeyEncoded);
                        config.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), content);
                        // Memory is updated before the disk write, so if KeyStoreCipher.encrypt
                        // throws, callers still get the new config while preferences keep the old
                        // one.
                        this.cachedConfig = config;
                        String encryptedConfig = KeyStoreCipher.encrypt(this.context, config.toString());
                        PrefUtils.setConfig(encryptedConfig);
                        // Runs only if the two preceding steps did not throw, so a saved time
                        // always follows a saved config.
                        PrefUtils.saveConfigTime(System.currentTimeMillis());
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 33) + ex.toString());
        }
        return this.cachedConfig;
    }

    public static SecretKeyManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The context is read once from AppContext, when the single instance is built at the first
     * getInstance call.
     */
    private SecretKeyManager() {
        this.cachedConfig = null;
        this.ids = new String[2];
        this.context = AppContext.getContext();
    }

    static {
        emptyConfig = new JSONObject();
        logTag = HexDecryptUtils.decrypt(new byte[]{}, 62);
        configKey = Base64DecryptUtils.decrypt(new byte[]{}, 71);
        configName = Base64DecryptUtils.decrypt(new byte[]{}, 39);
        prefKey = HexDecryptUtils.decrypt(new byte[]{}, 25);
    }

    /**
     * The JVM initializes this class, and so builds the SecretKeyManager, on the first get call;
     * class initialization runs only once, even with concurrent callers.
     */
    public static final class InstanceHolder {
        private static final SecretKeyManager instance;

        private InstanceHolder() {}

        public static SecretKeyManager get() {
            return InstanceHolder.instance;
        }

        static {
            instance = new SecretKeyManager();
        }
    }
}
