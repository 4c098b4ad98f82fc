/*
 * Creates an Android Typeface through the static createFromFamiliesWithDefault method, found by
 * reflection. findCreateMethod looks the method up and makes it accessible. createTypeface then
 * calls it, using the inherited createMethod and fontFamilyClass.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFactory
extends TypefaceBase {
    @Override
    public final Method findCreateMethod(Class<?> arraylistClass) throws NoSuchMethodException {
        // Array.newInstance(cls, 1).getClass() yields the array type of the given class, which is
        // what the first parameter needs. setAccessible lets the call succeed even when the method
        // is not public.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(arraylistClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createTypeface(Object familyObject) {
        try {
            Object familyArray = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(familyArray, 0, familyObject);
            // The method is static, so the receiver is null. The family goes in a one-element
            // array, followed by "sans-serif" and -1, -1. Reflection failures are rethrown as
            // unchecked exceptions.
            Typeface typeface = (Typeface)this.createMethod.invoke(null, familyArray, "sans-serif", -1, -1);
            return typeface;
        }
        catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
        catch (InvocationTargetException ex2) {
            throw new RuntimeException(ex2);
        }
    }
}
