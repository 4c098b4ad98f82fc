/*
 * Wraps a Class as a DeclarationContainer whose equality, hash code and text all come from that
 * class, so two references to the same class compare equal.
 */
package app.core;

/**
 * A reflection handle for the file-level functions compiled into one Java class.
 */
public final class PackageReference implements DeclarationContainer {
    public final Class jClass;

    public PackageReference(Class jClass) {
        GameDataKt.checkNotNullParam(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public Class getJClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Only another PackageReference holding an equal class matches; null or any other type
        // gives false.
        return other instanceof PackageReference && this.jClass.equals(((PackageReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
