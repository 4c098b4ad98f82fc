/*
 * Returns the JVM's Unsafe instance by looking through Unsafe's declared fields. It makes each
 * field accessible and returns the first value that is an Unsafe, or null if no field holds one.
 * run wraps the same lookup as a PrivilegedExceptionAction.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFetcher implements PrivilegedExceptionAction {

    public static Unsafe getUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object object = field.get(null);
            if (Unsafe.class.isInstance(object)) {
                return Unsafe.class.cast(object);
            }
        }
        return null;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
