/*
 * Holds either an Animator or an Animation; each constructor sets one of them and leaves the other
 * null.
 */
package app.core;

import android.animation.Animator;
import android.view.animation.Animation;

public final class AnimatorHolder{public final Animator animator;public final Animation animation;public AnimatorHolder(Animation animation){super();this.animation = animation;animator = null;}public AnimatorHolder(Animator animator){super();this.animation = null;this.animator = animator;}}
