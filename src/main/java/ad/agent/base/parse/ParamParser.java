package ad.agent.base.parse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads a JSON object of ad material into a map of strings; anything else gives an empty map.
 */
public class ParamParser {
    public static HashMap<String, String> toMap(String value) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(value);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception e) {
            // not material: empty
        }
        return map;
    }
}
