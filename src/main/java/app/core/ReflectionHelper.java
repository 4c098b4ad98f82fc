package app.core;

import java.lang.reflect.Method;

/**
 * Calls a no-argument method found by name on a view's class, for getters the platform hides.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** The method's result, or fallback when the method is missing or its call fails. */
    public static Object invokeOrDefault(String methodName, Object target, Object fallback) {
        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Exception e) {
            return fallback;
        }
    }
}
