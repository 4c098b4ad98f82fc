/*
 * Value key pairing an owner class with a type class: two keys are equal only when both are
 * exactly TypeKey with equal type and owner, and the hash combines those same two fields. ofClass
 * uses LifecycleMarker as the owner, which toString treats as no owner.
 */
package app.core;

public final class TypeKey {

   public final Class owner;
   public final Class type;


   public TypeKey(Class owner, Class type) {
      this.owner = owner;
      this.type = type;
   }

   public static TypeKey ofClass(Class type) {
      return new TypeKey(LifecycleMarker.class, type);
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other != null) {
            Class otherClass = other.getClass();
            if(TypeKey.class == otherClass) {
               TypeKey that = (TypeKey)other;
               if(!this.type.equals(that.type)) {
                  return false;
               } else {
                  return this.owner.equals(that.owner);
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.type.hashCode() * 31 + this.owner.hashCode();
   }

   @Override
   public final String toString() {
      Class type = this.type;
      Class shown = this.owner;
      StringBuilder builder;
      // For example, ofClass(String.class) prints java.lang.String, while a key owned by Integer
      // prints @java.lang.Integer java.lang.String.
      if(shown == LifecycleMarker.class) {
         builder = new StringBuilder();
         shown = type;
      } else {
         builder = new StringBuilder("@");
         builder.append(shown.getName());
         builder.append(" ");
         shown = type;
      }

      builder.append(shown.getName());
      return builder.toString();
   }
}
