/*
 * Animator listener tied to a ClearTextEndIconDelegate: with eventKind 0 it shows the owner
 * layout's end icon when an animation starts, with eventKind 1 it hides the icon when an animation
 * ends, and every other pairing falls to the adapter's empty default.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationVisibilityListener extends AnimatorListenerAdapter {

  public final int eventKind;
  public final ClearTextEndIconDelegate owner;

  public AnimationVisibilityListener(ClearTextEndIconDelegate owner, int eventKind) {
    this.eventKind = eventKind;
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    switch (eventKind) {
      case 1:
        this.owner.layout.setEndIconVisible(false);
        return;
      default:
        super.onAnimationEnd(animator);
        return;
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    switch (eventKind) {
      case 0:
        this.owner.layout.setEndIconVisible(true);
        return;
      default:
        super.onAnimationStart(animator);
        return;
    }
  }
}
