/*
 * Wraps a Class as a ClassReference whose equality and hash code follow the wrapped class, so two
 * wrappers of one class act as the same key.
 */
package app.core;

public final class ClassReferenceImpl implements ClassReference {
   public final Class jClass;

   public ClassReferenceImpl(Class c) {
      GameDataKt.checkNotNullParam(c, "jClass");
      this.jClass = c;
   }

   @Override
   public Class getJClass() {
      return this.jClass;
   }

   @Override
   public boolean equals(Object other) {
      // Only another ClassReferenceImpl can be equal; any other ClassReference type over the same
      // class is not.
      return other instanceof ClassReferenceImpl && GameDataKt.equalsNullable(this.jClass, ((ClassReferenceImpl)other).jClass);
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
