/*
 * Holds a reflective reference's receiver, owning class, name and descriptor. resolveReflection
 * returns a PackageReference when kotlinStyle is true and a ClassReferenceImpl otherwise, and
 * returns null when no class was given.
 */
package app.core;

import java.io.Serializable;

public abstract class TypedReference implements Reference, Serializable {
    public final Object target;
    /**
     * Transient, so it is skipped by serialization and is null after deserialization.
     */
    public transient Reference delegate;
    public final Class targetClass;
    public final String name;
    public final String descriptor;
    public final boolean kotlinStyle;

    public TypedReference(Object target, Class targetClass, String name, String descriptor, boolean kotlinStyle) {
        this.target = target;
        this.targetClass = targetClass;
        this.name = name;
        this.descriptor = descriptor;
        this.kotlinStyle = kotlinStyle;
    }

    public final DeclarationContainer resolveReflection() {
        Class clazz = this.targetClass;
        if (clazz == null) return null;
        return kotlinStyle
                ? new PackageReference(clazz)
                : new ClassReferenceImpl(clazz);
    }
}
