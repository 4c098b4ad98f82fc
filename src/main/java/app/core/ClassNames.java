package app.core;

/**
 * Owner of the classSimpleName property a PropertyReflection names: an object's simple class name.
 */
public final class ClassNames {
    private ClassNames() {
    }

    public static String getClassSimpleName(Object target) {
        return target.getClass().getSimpleName();
    }
}
