/*
 * Key that points to a base key plus a function that converts elements.
 */
package app.core;

public abstract class MappedKey implements Marker38 {
   public final Marker38 baseKey;
   public final ValueFunction mapper;

   public MappedKey(Marker38 baseKey, ValueFunction mapper) {
      GameDataKt.checkNotNullParam(baseKey, "baseKey");
      this.mapper = mapper;
      // Unwrapping one level means a MappedKey built here never stores another MappedKey as its
      // base. Wrapping MappedKey(B) gives base B and keeps only the new mapper.
      this.baseKey = baseKey instanceof MappedKey ? ((MappedKey)baseKey).baseKey : baseKey;
   }

   public final Keyed mapElement(Keyed element) {
      GameDataKt.checkNotNullParam(element, "element");
      // A mapper result that is not a Keyed fails the cast with ClassCastException.
      Object mapped = this.mapper.evaluate((Object)element);
      return (Keyed)mapped;
   }
}
