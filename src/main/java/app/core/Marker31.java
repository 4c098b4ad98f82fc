/*
 * An empty final class whose only member is a no-argument constructor.
 */
package app.core;

public final class Marker31 {
   public Marker31() {
   }
}
