/*
 * Holds a tween's kind, duration and optional interpolator plus a mutable progress;
 * getInterpolatedProgress maps progress through the interpolator, or returns it unchanged when
 * none is set.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class Tween {
   public final int kind;
   public final long duration;
   public final Interpolator interpolator;
   public float progress;

   public int getKind() {
      return this.kind;
   }

   public long getDuration() {
      return this.duration;
   }

   public float getInterpolatedProgress() {
      return this.interpolator != null ? this.interpolator.getInterpolation(this.progress) : this.progress;
   }

   /**
    * No clamping is done, so the interpolator receives whatever value is set.
    */
   public void setProgress(float p) {
      this.progress = p;
   }

   public Tween(int kind, Interpolator interpolator, long duration) {
      this.kind = kind;
      this.interpolator = interpolator;
      this.duration = duration;
   }
}
