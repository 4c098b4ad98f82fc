package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Builds typefaces through the platform's hidden font family class: the constructor looks the
 * class and its factory method up by reflection, and both stay null where the platform has none.
 */
public abstract class TypefaceBase {
    public Class<?> fontFamilyClass;
    public Method createMethod;

    public TypefaceBase() {
        try {
            this.fontFamilyClass = Class.forName("android.graphics.FontFamily");
            this.createMethod = this.findCreateMethod(this.fontFamilyClass);
        } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException e) {
            this.fontFamilyClass = null;
            this.createMethod = null;
        }
    }

    /** The platform method that makes a typeface from an array of font families. */
    public abstract Method findCreateMethod(Class<?> fontFamilyClass) throws NoSuchMethodException;

    /** A typeface from one font family object, or null when the platform refuses it. */
    public abstract Typeface createTypeface(Object familyObject);
}
