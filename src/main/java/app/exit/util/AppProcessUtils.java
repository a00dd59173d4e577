/*
 * Static helpers that read app settings and end the app's processes. Integer settings come from a
 * ConfigStore taken from AppContextHolder, or, when that is not yet set, opened under a store name
 * read from an XML file in the app's files directory. checkExitFlag and checkRestartFlag turn a
 * setting into a boolean by comparing it with zero. killAllProcesses removes the app's tasks,
 * kills each other listed process, finishes the activity and ends its own process last.
 */
package app.exit.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import core.base.sdk.app.config.ConfigStore;
import core.base.sdk.app.context.AppContextHolder;
import com.xiaomi.onetrack.util.Logger2;

public class AppProcessUtils {

    /**
     * The exception is only printed, so the thread's interrupted status stays cleared and the
     * sleep may end early.
     */
    public static void sleep(int mills) {
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the first element with the given tag under the root. It returns null
     * when the file is missing or unparsable or has no such element, because every exception is
     * swallowed.
     */
    public static String readXmlValue(String key) {
        String value = null;
        String xmlName = Base64DecryptUtils.decrypt(new byte[]{}, 187);
        String filePath = AppContextHolder.getInstance().getContext().getFilesDir().getAbsolutePath()+ File.separator+xmlName;//目标文件路径
        File file = new File(filePath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // If the parser does not support this feature, the exception is ignored and parsing goes
        // ahead without it.
        try {
            // 禁止 DOCTYPE 声明，防止外部实体注入
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception e) {
        }

        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);

            Document doc = factory.newDocumentBuilder().parse(inputStream);
            // 根据节点名称获取节点
            Element element= (Element) doc.getDocumentElement().getElementsByTagName(key).item(0);
            if (element!=null) {
                value=element.getTextContent();
            }
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Only an exact 0 gives false. The -1 that readIntConfig returns for a missing or bad value
     * counts as true, so "5" gives true, "" gives true and "0" gives false.
     */
    public static boolean hasConfigValue(String key) {
        return readIntConfig(key)!=0;
    }

    public static boolean checkRestartFlag() {
        boolean flag = hasConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 57));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 58) + flag);
        return flag;
    }

    /**
     * Other processes are killed before the caller's own, since killing its own pid ends
     * everything that follows.
     */
    public static void killAllProcesses(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 71));
        // 检查内存中所有的任务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask task : appTasks) {
                    // 关闭
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 47) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 202) + info.processName);
            // The current pid is skipped so the loop can finish and the activity can be closed
            // first.
            if (info.pid != android.os.Process.myPid()) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 182) + info.processName);
                android.os.Process.killProcess(info.pid);
            }
        }
        if (activity != null) {
            // finish is called only if the activity is not already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static boolean checkExitFlag() {
         boolean flag = hasConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 202));
         Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 34), Base64DecryptUtils.decrypt(new byte[]{}, 181) + flag);
        return flag;
    }

    /**
     * Prefers the config held by AppContextHolder and otherwise opens one by its stored name.
     * Returns the parsed integer, or -1 when no store is available, the value is empty or it does
     * not parse. For example "12" gives 12 and "abc" gives -1.
     */
    public static int readIntConfig(String key) {
        ConfigStore config = AppContextHolder.getInstance().getConfig();
            if (config == null) {
                // 未初始化时按本地 XML 中记录的名称打开配置
                String storeName = readXmlValue(HexDecryptUtils.decrypt(new byte[]{}, 68));
                // A null or empty store name leaves config null, so the method returns -1.
                if (storeName!=null && storeName.length()>0) {
                    config = ConfigStore.of(storeName);
                }
            }
            if (config != null) {
                String result = config.getString(key, "");
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 232) + key + HexDecryptUtils.decrypt(new byte[]{}, 8) + result);
                if (TextUtils.isEmpty(result)) {
                    return -1;
                } else {
                    try {
                        return Integer.parseInt(result);
                    } catch (Exception e) {
                        return -1;
                    }
                }
            }
            return -1;
    }
}
