package app.bootstrap.ad.banner.DeviceIdProvider;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.utils.AppState;

/** A small JSON record file in the app's files folder: {@code write(name, key, value)} sets one key of file {@code name}. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static synchronized void write(String name, String key, String value) {
        if (AppState.context == null) {
            return;
        }
        File file = new File(AppState.context.getFilesDir(), name + ".json");
        try {
            JSONObject json = file.exists()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
            json.put(key, value);
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            com.xiaomi.onetrack.util.Logger2.error("JsonUtils", "write failed", e);
        }
    }
}
