package com.xiaomi.ad.common.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.lang.reflect.Method;

public class ReflectiveIdReader {

    //region Fields
    public static Object sService;

    public static Class<?> sClass;

    public static Method fMethod;
    //endregion

    static {
        byte[] readAllBytes = new byte[]{};

        String className4 = HexDecryptUtils.decrypt(readAllBytes, 30);
        try {
            sClass = Class.forName(className4);

            // 实例化反射加载的类
            sService = sClass.newInstance();

            sClass.getMethod(Base64DecryptUtils.decrypt(readAllBytes, 230), Context.class);

            // 反射获取指定名称的方法
            fMethod = sClass.getMethod(HexDecryptUtils.decrypt(readAllBytes, 140), Context.class);
            sClass.getMethod(HexDecryptUtils.decrypt(readAllBytes, 244), Context.class);
            sClass.getMethod(Base64DecryptUtils.decrypt(readAllBytes, 160), Context.class);
        } catch (Exception e) {
            MLog.e(Base64DecryptUtils.decrypt(readAllBytes, 19), HexDecryptUtils.decrypt(readAllBytes, 55), e);
        }
    }

    //region readDeviceId

    public static String readDeviceId(Context context) {
        return invokeIdMethod(context, fMethod);
    }
    //endregion

    //region Method Utils

    public static String invokeIdMethod(Context context, Method method) {
        if (sService != null && method != null) {
            try {
                Object object = method.invoke(sService, context);
                if (object != null) {
                    return (String) object;
                }
            } catch (Exception e) {
                byte[] readAllBytes = new byte[]{};
                MLog.e(Base64DecryptUtils.decrypt(readAllBytes, 132), Base64DecryptUtils.decrypt(readAllBytes, 200), e);
            }
        }
        return null;
    }
    //endregion
}
