/*
 * Starts activities from an Intent or a URL string, using AppState's context. openUrl sorts a URL
 * by prefix. Two prefixes open WebViewActivity with the url, fullScreen and taskId as extras. The
 * prefixes from isDirectOpenUrl go to one fixed package. Any other URL is parsed by
 * Intent.parseUri, loses its component and selector, and goes to startIntent. startIntent gives a
 * package-less intent that has a scheme a target package chosen from the resolved activities, and
 * starts the caller's original intent if that attempt fails. Failures are logged through AppLog
 * and returned as false instead of being thrown.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Intent启动工具类
 * 负责处理Intent和链接的启动逻辑
 * 
 * <p>本类提供以下功能：
 * <ul>
 *   <li>启动Intent，必要时为其选择目标应用的包名</li>
 *   <li>在WebView中打开链接</li>
 *   <li>通过指定包名或解析Intent URI打开链接</li>
 * </ul>
 * 
 */
public class IntentLauncher {

    /**
     * 启动Intent
     * 未指定包名时先解析出目标应用并指定包名再启动，失败则按原Intent启动
     * 
     * @param intent 要启动的Intent对象
     * @return 是否成功启动Intent
     */
    public static boolean startIntent(Intent intent) {
        // 获取应用上下文
        Context context = AppState.getContext();
        // getContext throws when no context is set, so this branch is in practice reached only
        // with a null intent.
        if (context == null || intent == null) {
            AppLog.logError(HexDecryptUtils.decrypt(new byte[]{},234),HexDecryptUtils.decrypt(new byte[]{},225));
            return false;
        }

        boolean success = false;

        // 未指定包名时，先尝试为Intent选择目标应用
        if(TextUtils.isEmpty(intent.getPackage())) {
            // Work happens on a copy, so setting a package leaves the caller's intent untouched
            // for the fallback start further down.
            Intent customIntent = new Intent(intent);
            // 带有scheme的Intent，需要明确指定包名
            if (customIntent.getScheme() != null) {
                List<ResolveInfo> resInfos;
                PackageManager packageManager = context.getPackageManager();
                // GET_RESOLVED_FILTER fills in resolveInfo.filter, which the host matching below
                // reads.
                resInfos = packageManager.queryIntentActivities(customIntent, PackageManager.GET_RESOLVED_FILTER);
                
                ResolveInfo targetInfo = null;
                // 只有一个结果的直接使用
                if (resInfos != null) {
                    if (resInfos.size() == 1) {
                        targetInfo = resInfos.get(0);
                    }
                    else if (resInfos.size() > 1) {
                        // 按显示名称排序
                        Collections.sort(resInfos, new ResolveInfo.DisplayNameComparator(packageManager));
                        ResolveInfo fallbackInfo = null;      // 无域名匹配时的备选
                        ResolveInfo preferredInfo = null;     // 存在时直接使用
                        // Two fixed package names are looked for. If several entries share one of
                        // them, the last such entry in sorted order is kept.
                        for (ResolveInfo resolveInfo : resInfos) {
                            if(TextUtils.equals(resolveInfo.activityInfo.packageName,HexDecryptUtils.decrypt(new byte[]{},92))) {
                                fallbackInfo = resolveInfo;
                            }
                            else if(TextUtils.equals(resolveInfo.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{},107))) {
                                preferredInfo = resolveInfo;
                            }
                        }
                        // 存在首选应用的,直接使用
                        if(preferredInfo != null) {
                            targetInfo = preferredInfo;
                        }
                        else {
                            ResolveInfo defaultTarget = null;       // 存在相同域名的，直接使用
                            for (ResolveInfo resolveInfo : resInfos) {
                                // 存在相同域名的,则使用相同域名的
                                Uri data = customIntent.getData();
                                IntentFilter intentFilter = resolveInfo.filter;
                                // A filter is looked at only when the intent has data and the
                                // filter accepts that data's authority.
                                if(null!=data && intentFilter.hasDataAuthority(data)){
                                    boolean isMatch = false;
                                    Iterator<IntentFilter.AuthorityEntry> iterator = intentFilter.authoritiesIterator();
                                    while (null!=iterator && iterator.hasNext()) {
                                        IntentFilter.AuthorityEntry authorityEntry = iterator.next();
                                        // 使用完全一样的域名
                                        if(TextUtils.equals(authorityEntry.getHost(), data.getHost())){
                                            isMatch = true;
                                            break;
                                        }
                                    }
                                    if(isMatch){
                                        defaultTarget = resolveInfo;
                                        break;
                                    }
                                }
                            }
                            if(defaultTarget == null) {
                                //不存在相同域名的,但存在备选的。
                                if(fallbackInfo != null) {
                                    defaultTarget = fallbackInfo;
                                }
                                // 都不存在的,直接使用第一条数据
                                else {
                                    defaultTarget = resInfos.get(0);
                                }
                            }
                            targetInfo = defaultTarget;
                        }
                    }
                }

                // 设置目标应用的包名
                if (targetInfo != null) {
                    ActivityInfo targetActivityInfo = targetInfo.activityInfo;
                    customIntent.setPackage(targetActivityInfo.packageName);
                }
            }
            // Intents with no scheme reach this point unchanged apart from being copied.
            try {
                context.startActivity(customIntent);
                success = true;
            } catch (Exception e) {
                AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{},100),HexDecryptUtils.decrypt(new byte[]{},20),e);
            }
        }
        // This runs when the caller already set a package, or when starting the copy threw.
        if (!success) {
            try {
                context.startActivity(intent);
                success = true;
            } catch (Exception e) {
                AppLog.logException(HexDecryptUtils.decrypt(new byte[]{},81),Base64DecryptUtils.decrypt(new byte[]{},10),e);
            }
        }
        return success;
    }

    /**
     * 检查URL的scheme及域名后缀是否在受信任列表中
     * 
     * @param url 待检查的URL
     * @return 是否为受信任的URL
     */
    public static boolean isTrustedUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            // TextUtils.equals compares the scheme exactly, so it is case-sensitive.
            if (TextUtils.equals(uri.getScheme(), HexDecryptUtils.decrypt(new byte[]{},7))) {
                String host = uri.getHost();
                if(!TextUtils.isEmpty(host)) {
                    // 支持子域名匹配
                    if(host.endsWith(Base64DecryptUtils.decrypt(new byte[]{},251)) || host.endsWith(HexDecryptUtils.decrypt(new byte[]{},106)) || host.endsWith(HexDecryptUtils.decrypt(new byte[]{},242))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or lookup exception is logged, and the method returns false.
            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{},94),Base64DecryptUtils.decrypt(new byte[]{},11),e);
        }
        return false;
    }

    /**
     * 打开链接的入口
     * 
     * @param url URL地址
     * @param fullScreen 是否全屏显示
     * @param taskId 任务ID
     * @return 是否成功打开链接
     */
    public static boolean openUrl(String url, boolean fullScreen, int taskId) {
        // The field is read directly instead of through getContext, so a missing context returns
        // false here instead of throwing.
        if (!(AppState.context != null)){
            AppLog.logError(Base64DecryptUtils.decrypt(new byte[]{},136),HexDecryptUtils.decrypt(new byte[]{},90));
            return false;
        }
        boolean success = false;

        // After this check url is known to be non-empty, which also keeps isDirectOpenUrl away
        // from null.
        if (TextUtils.isEmpty(url)) {
            AppLog.logError(HexDecryptUtils.decrypt(new byte[]{},65),Base64DecryptUtils.decrypt(new byte[]{},97));
            return false;
        }

        String tag = HexDecryptUtils.decrypt(new byte[]{},194);
        try {
            // 记录打开链接的日志信息
            AppLog.logObjects(tag, HexDecryptUtils.decrypt(new byte[]{},149), url,
                    Base64DecryptUtils.decrypt(new byte[]{},234), fullScreen
                            + Base64DecryptUtils.decrypt(new byte[]{},231) + taskId);

            // 检查是否需要使用WebView加载网页
            boolean openInWebView;
            // The prefix test is case-sensitive and picks the WebView path ahead of every other
            // route.
            if (!TextUtils.isEmpty(url) && (url.startsWith(Base64DecryptUtils.decrypt(new byte[]{},196)) || url.startsWith(HexDecryptUtils.decrypt(new byte[]{},120)))) {
                openInWebView = true;
            } else {
                openInWebView = false;
            }

            if (openInWebView) {
                AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{},162),HexDecryptUtils.decrypt(new byte[]{},72));
                try {
                    // 启动WebView页面
                    Context context = AppState.getContext();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a
                    // non-Activity context such as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // url, fullScreen and taskId are passed as Bundle extras under fixed decoded
                    // keys.
                    bundle.putString(Base64DecryptUtils.decrypt(new byte[]{},180), url);
                    bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[]{},2), fullScreen);
                    bundle.putInt(Base64DecryptUtils.decrypt(new byte[]{},21), taskId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    success = true;
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[]{},215),Base64DecryptUtils.decrypt(new byte[]{},98),e);
                }
            } else {
                // 检查是否需要通过指定包名直接打开
                boolean openWithPackage;
                openWithPackage = isDirectOpenUrl(url);
                if (openWithPackage) {
                    AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{},168),Base64DecryptUtils.decrypt(new byte[]{},221));
                    Context context = AppState.getContext();
                    if (!TextUtils.isEmpty(url) && isDirectOpenUrl(url)) {
                        try {
                            // 构建指定包名的Intent
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            // With an explicit package, the start throws if that package cannot
                            // handle the data. The exception is caught, and no other app is tried.
                            intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{},140));
                            // Besides a new task, the activity is kept out of recents and may open
                            // as a separate task instance.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            context.startActivity(intent);
                            success = true;
                        } catch (Exception e) {
                            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{},137),HexDecryptUtils.decrypt(new byte[]{},127),e);
                        }
                    }
                } else {
                    AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{},209),Base64DecryptUtils.decrypt(new byte[]{},51));
                    Intent intent = null;
                    // 将链接解析为Intent后跳转
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            // With flags 0, an intent: URI is decoded into its full Intent, and
                            // any other URL becomes a view intent carrying it as data. A parse
                            // error leaves intent null, so the method returns false.
                            intent = Intent.parseUri(url, 0);
                        } catch (Exception e) {
                            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{},113),HexDecryptUtils.decrypt(new byte[]{},7),e);
                        }
                    }
                    if (intent != null) {
                        // The component and selector are cleared, so any explicit target written
                        // into the URL is dropped and the destination comes from resolution in
                        // startIntent.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        success = startIntent(intent);
                    }
                }
            }
        } catch (Exception e) {
            // This outer catch covers the logging and the other steps, and returns whatever
            // success held at the point of failure.
            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{},221),HexDecryptUtils.decrypt(new byte[]{},127),e);
        }
        return success;
    }
    
    /**
     * 检查URL是否以需通过指定包名打开的前缀开头
     * 
     * @param url 待检查的URL
     * @return 是否匹配其中一个前缀
     */
    public static boolean isDirectOpenUrl(String url) {
        // url must be non-null. Both prefix tests are exact, case-sensitive startsWith checks.
        return url.startsWith(Base64DecryptUtils.decrypt(new byte[]{},171)) || url.startsWith(HexDecryptUtils.decrypt(new byte[]{},89));
    }
}
