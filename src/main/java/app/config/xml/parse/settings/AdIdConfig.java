/*
 * Builds an in-memory ad configuration from JSON text: platforms holding AdInfo entries, slot
 * definitions, and feed-ad ID lists. load uses a packaged asset only when its preferred flag is 1.
 * Otherwise it tries JSON text stored inside an XML file under the app's files directory, and
 * falls back to the asset result. parse keeps a config only when parseConfig filled all three
 * sections; findAd then looks entries up by platform key and ad name. Every JSON key and file name
 * comes from the decrypt helpers at call time.
 */
package app.config.xml.parse.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

import app.config.xml.placeholder.utils.JsonFields;

/**
 * 解析广告ID分管者
 */
public class AdIdConfig {
    /**
     * The list fields are final and the parse methods refill them in place, so a reference taken
     * earlier sees the latest contents.
     */
    public final PlatformList platforms = new PlatformList();
    public final SlotList slots = new SlotList();
    public final FeedAdList feedAdList = new FeedAdList();
    /**
     * Becomes true only when the config carries its flag with the int value 1. load uses it to
     * choose the asset over the file.
     */
    public boolean preferred = false;

    /**
     * parse sets this only after parseConfig succeeds, so it holds exactly the accepted text.
     */
    public String source;

    public AdIdConfig() {
        HexDecryptUtils.decrypt(new byte[]{}, 73);
    }

    /**
     * Null or empty text returns null without parsing. Text that parses but lacks any of the three
     * sections also returns null.
     */
    public static AdIdConfig parse(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        AdIdConfig adids = new AdIdConfig();
        if (adids.parseConfig(source)) {
            adids.source = source;
            return adids;
        }

        return null;
    }

    /**
     * Three outcomes, in order: a preferred asset config; otherwise a parsed file config;
     * otherwise the asset result, which may be a non-preferred config or null.
     */
    public static AdIdConfig load(@NonNull Context context) {
        AdIdConfig adids = AdIdConfig.parse(AdIdConfig.readAssetConfig(context));
        if (adids != null && adids.preferred) {
            return adids;
        }

        AdIdConfig adids2 = AdIdConfig.parse(AdIdConfig.readFileConfig(context));
        if (adids2 != null) {
            return adids2;
        }

        return adids;
    }

    /**
     * The asset root is listed and the file is opened only on an exact name match, so a missing
     * asset returns null without an exception. An IOException also yields null.
     */
    public static String readAssetConfig(@NonNull Context context) {
        String filePath = Base64DecryptUtils.decrypt(new byte[]{}, 28);
        try {
            boolean find = false;
            String[] fileList = context.getAssets().list("");
            if (fileList != null && fileList.length > 0) {
                for (String path : fileList) {
                    if (path.equals(filePath)) {
                        find = true;
                        break;
                    }
                }
            }

            if (find) {
                InputStream fin = context.getAssets().open(filePath);
                byte[] buffer = new byte[fin.available()];
                fin.read(buffer);
                fin.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the file as XML with entity references left unexpanded, and returns the text content
     * of the first element carrying the tag from the decrypt helper. A missing file, bad XML or an
     * absent element all end in null.
     */
    public static String readFileConfig(@NonNull Context context) {
        String adids = context.getFilesDir().getAbsolutePath() + File.separator
                + HexDecryptUtils.decrypt(new byte[]{}, 245);

        File file = new File(adids);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        try {
            FileInputStream ins = new FileInputStream(file);
            Element element = (Element) factory.newDocumentBuilder().parse(ins).getDocumentElement()
                    .getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 54))
                    .item(0);
            if (element != null) {
                return element.getTextContent();
            }
        } catch (Exception e) {
            // 读取失败时返回 null
        }

        return null;
    }

    /**
     * Clears platforms, then keeps each object whose Platform.parse returns true; an element that
     * throws is logged and skipped. The result is true for any non-empty array, even when no
     * platform was kept.
     */
    public final boolean parseAdIds(JSONArray adids) {
        platforms.clear();
        for (int i = 0; i < adids.length(); i++) {
            try {
                Platform cxtobj = new Platform();
                if (cxtobj.parse(adids.getJSONObject(i))) {
                    platforms.add(cxtobj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return adids.length() > 0;
    }

    public class SlotList extends ArrayList<Slot> {
        // 广告位管理
    }

    /**
     * Follows the same clear-then-fill rule as parseAdIds. Slot.parse always returns true, so
     * every element that is a JSON object is kept.
     */
    public final boolean parseActivityPositions(JSONArray adids) {
        slots.clear();
        for (int i = 0; i < adids.length(); i++) {
            try {
                Slot posObj = new Slot();
                if (posObj.parse(adids.getJSONObject(i))) {
                    slots.add(posObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return adids.length() > 0;
    }

    /**
     * 根据广告ID搜索广告详情
     *
     * @param type  广告平台名称
     * @param label 广告ID
     * @return 广告信息
     */
    public AdInfo findAd(String type, String label) {
        // Returns null when there are no platforms or either argument is empty. Only the first
        // platform whose key equals type, ignoring case, is searched. Its findInfo result is
        // returned even when null, so a later platform with the same key is never consulted.
        if (platforms.size() > 0 && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(label)) {
            for (int i = 0; i < platforms.size(); i++) {
                if (platforms.get(i) != null && Platform.keyOf(platforms.get(i)).toLowerCase().equals(type.toLowerCase())) {
                    return platforms.get(i).findInfo(label);
                }
            }
        }
        return null;
    }

    /**
     * Same clear-then-fill rule for feedAdList; FeedAd.parse always returns true.
     */
    public final boolean parseFeedAds(JSONArray adids) {
        feedAdList.clear();
        for (int i = 0; i < adids.length(); i++) {
            try {
                FeedAd feedObj = new FeedAd();
                if (feedObj.parse(adids.getJSONObject(i))) {
                    feedAdList.add(feedObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return adids.length() > 0;
    }

    /**
     * 获取解析所用的原始配置文本
     *
     * @return 配置原文
     */
    public String getSource() {
        return source;
    }

    /**
     * 解析广告参数配置
     *
     * @param adids 广告参数原文
     * @return 是否解析成功
     */
    public final boolean parseConfig(String adids) {
        // Each flag stays false when its key is absent or a JSONException ends parsing, and all
        // three must be true. Example: text with platform and slot sections but no feed section
        // fills platforms and slots, yet returns false, so parse discards the object.
        boolean hasAdids = false;
        boolean hasActPosition = false;
        boolean hasFeedAds = false;
        try {
            JSONObject obj = new JSONObject(adids);
            if (obj.has(Base64DecryptUtils.decrypt(new byte[]{}, 175))) {
                hasAdids = this.parseAdIds(obj.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 110)));
            }

            if (obj.has(HexDecryptUtils.decrypt(new byte[]{}, 22))) {
                hasActPosition = this.parseActivityPositions(obj.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 178)));
            }

            if (obj.has(HexDecryptUtils.decrypt(new byte[]{}, 236))) {
                hasFeedAds = this.parseFeedAds(obj.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 106)));
            }

            // preferred keeps its earlier value when the key is missing. A non-numeric value
            // throws and skips the remaining key checks, but leaves the flags already set
            // unchanged.
            if (obj.has(HexDecryptUtils.decrypt(new byte[]{}, 152))) {
                preferred = obj.getInt(HexDecryptUtils.decrypt(new byte[]{}, 92)) == 1;
            }

            if (obj.has(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
                obj.getString(Base64DecryptUtils.decrypt(new byte[]{}, 202));
            }

            if (obj.has(Base64DecryptUtils.decrypt(new byte[]{}, 234))) {
                obj.getString(Base64DecryptUtils.decrypt(new byte[]{}, 196));
            }

            if (obj.has(HexDecryptUtils.decrypt(new byte[]{}, 157))) {
                obj.getString(HexDecryptUtils.decrypt(new byte[]{}, 17));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hasAdids && hasActPosition && hasFeedAds;
    }

    /**
     * 广告位定义
     */
    public static class Slot {
        public String id;
        public String summary;
        public String url;
        public int limit;
        public String[] tags = null;

        public final HashMap<String, String> params = new HashMap<>();
        public HashMap<String, String> extraParams = null;

        /**
         * Missing fields fall back to empty strings and a limit of 100. params mirrors the fields
         * as strings. Each member of the nested object is copied into both extraParams and params,
         * where a nested name equal to a field key replaces that entry. Always returns true.
         */
        public boolean parse(JSONObject obj) {
            id = JsonFields.getString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 172), "");
            summary = JsonFields.getString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 76), "");
            url = JsonFields.getString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 72), "");
            limit = JsonFields.getInt(obj, Base64DecryptUtils.decrypt(new byte[]{}, 154), 100);
            String vTag = JsonFields.getString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 108), "");
            if (!TextUtils.isEmpty(vTag)) {
                tags = vTag.split(Base64DecryptUtils.decrypt(new byte[]{}, 229));
            }

            params.put(HexDecryptUtils.decrypt(new byte[]{}, 233), id);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 92), summary);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 242), url);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 143), "" + limit);

            if (tags != null) {
                // Joins the tags back together by appending a separator after each one, then
                // dropping the final character.
                String tagBuilder = "";
                for (String tag : tags) {
                    tagBuilder += tag;
                    tagBuilder += Base64DecryptUtils.decrypt(new byte[]{}, 94);
                }
                tagBuilder = tagBuilder.substring(0, tagBuilder.length() - 1);
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 190), tagBuilder);
            }

            if (obj.has(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                try {
                    // Created as soon as the key exists, so extraParams is non-null but may be
                    // empty or partial when the nested read fails.
                    extraParams = new HashMap<>();
                    JSONObject dis = obj.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 16));
                    JSONArray alt = dis.names();
                    if (alt != null) {
                        for (int i = 0; i < alt.length(); i++) {
                            extraParams.put(alt.getString(i), dis.getString(alt.getString(i)));
                            params.put(alt.getString(i), dis.getString(alt.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }

    /**
     * 广告平台
     */
    public static class Platform {
        public String key;
        public final ArrayList<AdInfo> adInfos = new ArrayList<>();

        public static String keyOf(Platform holder) {
            return holder.key;
        }

        /**
         * Linear scan that returns the first AdInfo whose name equals desc, ignoring case. Returns
         * null when the list is empty or nothing matches.
         */
        public AdInfo findInfo(String desc) {
            if (adInfos.size() > 0) {
                for (int i = 0; i < adInfos.size(); i++) {
                    AdInfo info = adInfos.get(i);
                    if (AdInfo.getName(info).equalsIgnoreCase(desc)) {
                        return info;
                    }
                }
            }

            return null;
        }

        /**
         * Each AdInfo gets this platform's key as its context before parsing, so key must be set
         * first. Entries are appended without clearing adInfos, and a bad element is logged and
         * skipped.
         */
        public void parseInfos(JSONArray infos) {
            for (int i = 0; i < infos.length(); i++) {
                try {
                    AdInfo adinfo = new AdInfo();
                    AdInfo.setContext(adinfo, this.key);

                    if (adinfo.parse(infos.getJSONObject(i))) {
                        adInfos.add(adinfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns false only when the info-array key is absent, which makes parseAdIds drop this
         * platform. With the key present, it returns true even if reading the array fails.
         */
        public boolean parse(JSONObject object) {
            key = JsonFields.getString(object, HexDecryptUtils.decrypt(new byte[]{}, 71), "");
            JsonFields.getString(object, HexDecryptUtils.decrypt(new byte[]{}, 47), "");
            JsonFields.getString(object, Base64DecryptUtils.decrypt(new byte[]{}, 87), "");

            if (object.has(HexDecryptUtils.decrypt(new byte[]{}, 126))) {
                try {
                    this.parseInfos(object.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 78)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 广告信息
     */
    public static class AdInfo {
        /**
         * count is -1 when the JSON lacks it.
         */
        public int count;
        public String id;
        public String name;
        public String context;
        public String value;

        public static String setContext(AdInfo info, String context) {
            info.context = context;
            return context;
        }

        public static String getName(AdInfo info) {
            return info.name;
        }

        public String getId() {
            return id;
        }

        public String getContext() {
            return context;
        }

        public String name() {
            return name;
        }

        /**
         * Missing strings become empty and count becomes -1. Always returns true, so parseInfos
         * keeps every object element.
         */
        public boolean parse(JSONObject object) {
            name = JsonFields.getString(object, Base64DecryptUtils.decrypt(new byte[]{}, 197), "");
            id = JsonFields.getString(object, HexDecryptUtils.decrypt(new byte[]{}, 153), "");
            JsonFields.getString(object, Base64DecryptUtils.decrypt(new byte[]{}, 230), "");
            value = JsonFields.getString(object, Base64DecryptUtils.decrypt(new byte[]{}, 254), "");
            JsonFields.getInt(object, HexDecryptUtils.decrypt(new byte[]{}, 141), -1);
            count = JsonFields.getInt(object, Base64DecryptUtils.decrypt(new byte[]{}, 20), -1);
            return true;
        }

        public String getValue() {
            return value;
        }

        public int getCount() {
            return count;
        }
    }

    public static class PlatformList extends ArrayList<Platform> {
    }

    public static class FeedAdList extends ArrayList<FeedAd> {
        // 信息流广告管理者
    }

    /**
     * 信息流广告参数
     */
    public static class FeedAd {
        public final ArrayList<Integer> positions = new ArrayList<>();
        public final ArrayList<String> ids = new ArrayList<>();

        /**
         * ids must be readable: a missing array or bad entry is logged, positions are then not
         * read, and IDs added before the failure stay. Positions are read only when their key
         * exists. The lists are appended to and never cleared here, and the method always returns
         * true.
         */
        public boolean parse(JSONObject object) {
            JsonFields.getString(object, HexDecryptUtils.decrypt(new byte[]{}, 177), "");
            try {
                JSONArray list = object.getJSONArray(HexDecryptUtils.decrypt(new byte[]{100, 13, 105, 26}, 23));
                for (int i = 0; i < list.length(); i++) {
                    ids.add(list.getString(i));
                }

                if (object.has(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
                    list = object.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 86));
                    for (int i = 0; i < list.length(); i++) {
                        positions.add(list.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }
    }
}
