/*
 * An immutable wrapper around one CollapsibleMenu handle, set at construction.
 */
package app.core;

public final class ResourceHolder3 {
   public final CollapsibleMenu handle;

   public ResourceHolder3(CollapsibleMenu handle) {
      super();
      this.handle = handle;
   }
}
