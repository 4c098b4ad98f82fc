/*
 * Rejects point arrays under six floats (three points) and stores nothing.
 */
package app.core;

public final class Polygon {
   public Polygon() {
   }

   public Polygon(float[] points) {
      if (points.length < 6) {
         throw new IllegalArgumentException("polygons must contain at least 3 points.");
      }
   }

}
