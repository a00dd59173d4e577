package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
    
    /**
     * 根据类全名查找类
     * @param className 类的全名
     * @return 找到的类，如果找不到则返回null
     */
    public static Class forName(String className) {
        Class loadedClass = null;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            LogUtil.debug(classNotFoundException.toString());
        }
        return loadedClass;
    }
    
    /**
     * 创建类的新实例
     * @param clazz 要实例化的类
     * @return 类的实例，如果创建失败则返回null
     */
    public static Object newInstance(Class clazz) {
        Object obj = null;
        if (null != clazz) {
            try {
                obj = clazz.newInstance();
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InstantiationException instantiationException) {
                instantiationException.printStackTrace();
            }
        }
        return obj;
    }
    
    /**
     * 调用对象的方法
     * @param instance 方法所属的对象实例
     * @param method 要调用的方法
     * @param isAccessible 为false时将方法设为可访问
     * @param parameters 方法参数
     * @return 方法调用的返回值
     */
    public static Object invokeMethod(Object instance, Method method, boolean isAccessible, Object... parameters) {
        Object result = null;
        if (instance != null && null != method) {
            try {
                if (!isAccessible && !method.isAccessible()) {
                    method.setAccessible(true);
                }
                result = method.invoke(instance, parameters);
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 调用对象的方法（不修改可访问性）
     * @param instance 方法所属的对象实例
     * @param method 要调用的方法
     * @param parameters 方法参数
     * @return 方法调用的返回值
     */
    public static Object invokeMethod(Object instance, Method method, Object... parameters) {
        return invokeMethod(instance, method, true, parameters);
    }
    
    /**
     * 查找类的字段
     * @param clazz 要查找字段的类
     * @param fieldName 字段名
     * @return 找到的字段，如果找不到则返回null
     */
    public static Field findField(Class clazz, String fieldName) {
        return findField(clazz, fieldName, true);
    }
    
    /**
     * 查找类的字段
     * @param clazz 要查找字段的类
     * @param fieldName 字段名
     * @param isPublicOnly 是否只查找公共字段
     * @return 找到的字段，如果找不到则返回null
     */
    public static Field findField(Class clazz, String fieldName, boolean isPublicOnly) {
        Field field = null;
        if (null != clazz && !TextUtils.isEmpty(fieldName)) {
            try {
                if (isPublicOnly) {
                    field = clazz.getField(fieldName);
                } else {
                    field = clazz.getDeclaredField(fieldName);
                }
            } catch (NoSuchFieldException noSuchFieldException) {
                noSuchFieldException.printStackTrace();
            }
        }
        return field;
    }
    
    /**
     * 查找类的方法
     * @param clazz 要查找方法的类
     * @param methodName 方法名
     * @param isPublicOnly 是否只查找公共方法
     * @param parameterTypes 方法参数类型
     * @return 找到的方法，如果找不到则返回null
     */
    public static Method findMethod(Class clazz, String methodName, boolean isPublicOnly, Class... parameterTypes) {
        Method method = null;
        if (null != clazz && !TextUtils.isEmpty(methodName)) {
            try {
                if (isPublicOnly) {
                    method = clazz.getMethod(methodName, parameterTypes);
                } else {
                    method = clazz.getDeclaredMethod(methodName, parameterTypes);
                }
            } catch (NoSuchMethodException noSuchMethodException) {
                noSuchMethodException.printStackTrace();
            }
        }
        return method;
    }
    
    /**
     * 查找类的方法（默认只查找公共方法）
     * @param clazz 要查找方法的类
     * @param methodName 方法名
     * @param parameterTypes 方法参数类型
     * @return 找到的方法，如果找不到则返回null
     */
    public static Method findMethod(Class clazz, String methodName, Class... parameterTypes) {
        return findMethod(clazz, methodName, true, parameterTypes);
    }
    
    /**
     * 设置类字段的值
     * @param clazz 字段所属的类
     * @param fieldName 字段名
     * @param instance 字段所属的对象实例
     * @param isPublicOnly 是否只查找公共字段
     * @param value 要设置的值
     * @return 是否设置成功
     * @throws ReflectException 如果字段不存在或无法设置值
     */
    public static boolean setFieldValue(Class clazz, String fieldName, Object instance, boolean isPublicOnly, Object value) throws ReflectException {
        Field field = findField(clazz, fieldName, isPublicOnly);
        if (null == field) {
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 55));
        } else if (!setFieldValue(field, instance, isPublicOnly, value)) {
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 106));
        } else {
            return true;
        }
    }
    
    /**
     * 设置类字段的值（不修改可访问性）
     * @param field 要设置值的字段
     * @param instance 字段所属的对象实例
     * @param value 要设置的值
     * @return 是否设置成功
     */
    public static boolean setFieldValue(Field field, Object instance, Object value) {
        return setFieldValue(field, instance, true, value);
    }
    
    /**
     * 设置类字段的值
     * @param field 要设置值的字段
     * @param instance 字段所属的对象实例
     * @param isPublicOnly 为false时将字段设为可访问
     * @param value 要设置的值
     * @return 是否设置成功
     */
    public static boolean setFieldValue(Field field, Object instance, boolean isPublicOnly, Object value) {
        if (null != field && instance != null) {
            try {
                if (!isPublicOnly && !field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(instance, value);
                return true;
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * 反射异常类
     * 用于封装反射操作过程中可能发生的异常
     */
    public static class ReflectException extends Exception {
        /**
         * 构造方法
         * @param message 异常信息
         */
        public ReflectException(String message) {
            super(message);
        }
    }
}
