/*
 * Moves a property of the target along an android.graphics.Path with ObjectAnimator.ofObject and a
 * null converter.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimators {
   public PathAnimators() {
   }

   public static <T, V> ObjectAnimator ofPath(T target, Property<T, V> property, Path path) {
      return ObjectAnimator.ofObject(target, property, null, path);
   }
}
