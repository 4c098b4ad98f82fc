/*
 * Static helper that gives an Android Outline a convex shape from the given Path.
 */
package app.core;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {
   public static void applyConvexPath(Outline outline, Path path) {
      outline.setConvexPath(path);
   }
}
