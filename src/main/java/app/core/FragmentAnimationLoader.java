/*
 * Works out, loads and caches the enter or exit animation for the fragment held by the pending
 * AssetRequest. loadAnimation picks a resource id from the fragment's CellState according to isPop
 * and to whether the request's finalState is 2. If no id is set, it falls back to a built-in
 * resource chosen by the transition code. It then inflates the resource as a view Animation or an
 * Animator and wraps it in AnimatorHolder. The first call stores its result, even null, and later
 * calls return that result unchanged, so isPop must be set before the first call.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pokejia.client.R;

public final class FragmentAnimationLoader extends ReceiverHolder {
   public boolean isPop;
   public AnimatorHolder cachedAnimation;
   /**
    * Set once the first load finishes; the cache is needed because that load clears the fragment's
    * animation ids, so they could not be read a second time.
    */
   public boolean animationLoaded;

   public final AnimatorHolder loadAnimation(Context context) {
      if (this.animationLoaded) {
         return this.cachedAnimation;
      } else {
         // pending comes from ReceiverHolder and must be an AssetRequest, or this cast throws.
         AssetRequest request = (AssetRequest)this.pending;
         Fragment fragment = request.fragment;
         int enter;
         // finalState 2 counts as entering; every other state counts as exiting.
         if (request.finalState == 2) {
            enter = 1;
         } else {
            enter = 0;
         }

         CellState animationInfo = fragment.mAnimationInfo;
         int nextTransition;
         if (animationInfo == null) {
            nextTransition = 0;
         } else {
            nextTransition = animationInfo.colSpan;
         }

         int animationId;
         // The custom id comes from gravity for a pop enter, childCount for a pop exit, padding
         // for a normal enter and rowSpan for a normal exit; each is 0 when the fragment has no
         // CellState.
         if (this.isPop) {
            if (enter != 0) {
               if (animationInfo != null) {
                  animationId = animationInfo.gravity;
               } else {
                  animationId = 0;
               }
            } else if (animationInfo != null) {
               animationId = animationInfo.childCount;
            } else {
               animationId = 0;
            }
         } else if (enter != 0) {
            if (animationInfo != null) {
               animationId = animationInfo.padding;
            } else {
               animationId = 0;
            }
         } else if (animationInfo != null) {
            animationId = animationInfo.rowSpan;
         } else {
            animationId = 0;
         }

         // Zeroes the fragment's custom animations after reading them, so they apply to this one
         // transition only.
         fragment.setAnimations(0, 0, 0, 0);
         View container = fragment.mContainer;
         AnimatorHolder result = null;
         if (container != null && container.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.mContainer.setTag(R.id.visible_removing_fragment_view_tag, null);
         }

         ViewGroup transitionContainer = fragment.mContainer;
         load: {
            // A container with its own LayoutTransition gets no animation: the whole block is
            // skipped and null is cached.
            if (transitionContainer == null || transitionContainer.getLayoutTransition() == null) {
               // The transition code is used only when no custom id was set. The fade, open and
               // close codes map to app animator resources, and the two activity-matching codes
               // map to theme attributes resolved through CharUtils.resolveAttr; any unlisted code
               // gives -1.
               if (animationId == 0 && nextTransition != 0) {
                  int transitionAnimation;
                  int attribute;
                  switch (nextTransition) {
                     case 4099:
                        if (enter != 0) {
                           transitionAnimation = R.animator.fragment_fade_enter;
                        } else {
                           transitionAnimation = R.animator.fragment_fade_exit;
                        }
                        break;
                     case 4100:
                        if (enter != 0) {
                           attribute = android.R.attr.activityOpenEnterAnimation;
                        } else {
                           attribute = android.R.attr.activityOpenExitAnimation;
                        }

                        transitionAnimation = CharUtils.resolveAttr(context, attribute);
                        break;
                     case 4097:
                        if (enter != 0) {
                           transitionAnimation = R.animator.fragment_open_enter;
                        } else {
                           transitionAnimation = R.animator.fragment_open_exit;
                        }
                        break;
                     case 8194:
                        if (enter != 0) {
                           transitionAnimation = R.animator.fragment_close_enter;
                        } else {
                           transitionAnimation = R.animator.fragment_close_exit;
                        }
                        break;
                     case 8197:
                        if (enter != 0) {
                           attribute = android.R.attr.activityCloseEnterAnimation;
                        } else {
                           attribute = android.R.attr.activityCloseExitAnimation;
                        }

                        transitionAnimation = CharUtils.resolveAttr(context, attribute);
                        break;
                     default:
                        transitionAnimation = -1;
                  }

                  animationId = transitionAnimation;
               }

               if (animationId != 0) {
                  // A resource typed "anim" is tried first as a view Animation. A missing resource
                  // is rethrown at once, while any other runtime failure drops through to the
                  // Animator attempt below.
                  boolean isAnim = "anim".equals(context.getResources().getResourceTypeName(animationId));
                  if (isAnim) {
                     try {
                        Animation animation = AnimationUtils.loadAnimation(context, animationId);
                        if (animation != null) {
                           result = new AnimatorHolder(animation);
                        }
                        // Leaves the labeled block even when loadAnimation returned null, so the
                        // Animator path is not tried after a successful Animation load.
                        break load;
                     } catch (Resources.NotFoundException e) {
                        throw e;
                     } catch (RuntimeException e) {
                        // fall through and try loading it as an Animator
                     }
                  }

                  try {
                     Animator animator = AnimatorInflater.loadAnimator(context, animationId);
                     if (animator != null) {
                        result = new AnimatorHolder(animator);
                     }
                  } catch (RuntimeException e) {
                     // For an "anim" resource both loaders have now failed, so the Animator error
                     // propagates; for any other type, the view Animation loader gets one more
                     // try.
                     if (isAnim) {
                        throw e;
                     }

                     Animation animation = AnimationUtils.loadAnimation(context, animationId);
                     if (animation != null) {
                        result = new AnimatorHolder(animation);
                     }
                  }
               }
            }
         }

         // Null is cached as well, so a skipped or empty lookup is not repeated.
         this.cachedAnimation = result;
         this.animationLoaded = true;
         return result;
      }
   }

   public FragmentAnimationLoader(Object first, Object second) {
      super(first, second);
   }
}
