/*
 * Resolves a field value by loading the class named by the first argument through this class's own
 * loader without initializing it, and turns an unknown name into a FieldValueException.
 */
package app.core;

import java.lang.reflect.Field;

public final class ClassLoaderResolver implements FieldResolver {
    public static final ClassLoaderResolver INSTANCE = new ClassLoaderResolver();

    @Override
    public Object resolve(String s, Field field, String str, String str3) {
        try {
            return Class.forName(s, false, ClassLoaderResolver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new FieldValueException("Cannot find class with name '" + s + "'");
        }
    }
}
