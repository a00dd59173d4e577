/*
 * Loads an asset file as a list of trimmed, non-blank lines. The method never returns null and
 * never throws.
 */
package app.core.platform.util.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads an assets file of agent entries, one XML entry a line. */
public class ConfigReader {
    public static List<String> parseClassNames(Context context, String fileName) {
        List<String> entries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank and whitespace-only lines are dropped, so a file of only blank lines gives
                // an empty list.
                if (!line.trim().isEmpty()) {
                    entries.add(line.trim());
                }
            }
        } catch (Exception e) {
            // A failure while opening or reading returns the lines collected so far, or an empty
            // list if the open failed. The reader is closed first by try-with-resources.
            return entries;
        }
        return entries;
    }
}
