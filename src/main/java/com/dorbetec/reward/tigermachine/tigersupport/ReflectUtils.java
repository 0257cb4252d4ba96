/*
 * Reads a field declared on an object's own class by name through reflection. Any failure to find
 * or read the field becomes a null result, so callers test the return value instead of catching.
 */
package com.dorbetec.reward.tigermachine.tigersupport;

import java.lang.reflect.Field;

/**
 * Reflection helpers that return null instead of throwing.
 */
public class ReflectUtils {

    public static Field getDeclaredFieldSafe(Class<?> cls, String fieldName) {
        if (null == cls) {
            return null;
        }
        try {
            return cls.getDeclaredField(fieldName);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static Object getFieldValue(Object obj, String fieldName) {
        // getDeclaredField looks only at the runtime class itself, so inherited fields yield null.
        // A null obj throws here rather than returning null.
        Field field = getDeclaredFieldSafe(obj.getClass(), fieldName);
        if (field == null) return null;
        field.setAccessible(true);
        try {
            return field.get(obj);
        } catch (Throwable unused) {
            return null;
        }
    }
}
