/*
 * Static helpers for views on API level 21 and up: most pass straight through to the platform View
 * method of the same kind, while two manage window-insets listeners kept in view tags.
 * setApplyWindowInsetsListener wraps the given listener in a WindowInsetsApplier and installs it,
 * unless a compat insets dispatch tag is present. Clearing the listener puts back the animation
 * callback stored under its own tag, which dispatchAnimationInsets also calls.
 * getInsetsFromAttachInfo reads the visible and stable insets through the reflected fields in
 * Api21ReflectionHolder and builds a WindowInsetHolder with a builder picked by SDK level.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.pokejia.client.R;

public abstract class Api21ViewHelper {

  public static boolean isNestedScrollingEnabled(View view) {
    return view.isNestedScrollingEnabled();
  }

  public static void setBackgroundTintMode(View view, PorterDuff.Mode tintMode) {
    view.setBackgroundTintMode(tintMode);
  }

  public static PorterDuff.Mode getBackgroundTintMode(View view) {
    return view.getBackgroundTintMode();
  }

  public static void setApplyWindowInsetsListener(
      final View view, final WindowInsetsListener listener) {
    // wrappedListener stays null when listener is null, which leads to the reset branch further
    // down.
    View.OnApplyWindowInsetsListener wrappedListener = null;
    if (listener != null) {
      wrappedListener = new WindowInsetsApplier(view, listener);
    }
    // Below API 30 the wrapped listener, or null, is stored as a view tag before the early return,
    // so the tag is updated whether or not compat dispatch is installed.
    if (Build.VERSION.SDK_INT < 30) {
      view.setTag(R.id.tag_on_apply_window_listener, wrappedListener);
    }
    if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
      // Compat insets dispatch is installed, so the platform listener stays as it is.
      return;
    }
    if (wrappedListener != null) {
      view.setOnApplyWindowInsetsListener(wrappedListener);
    } else {
      // Reset the listener to the existing animation callback, if any
      view.setOnApplyWindowInsetsListener(
          (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
    }
  }

  public static void dispatchAnimationInsets(WindowInsets insets, View v) {
    View.OnApplyWindowInsetsListener animationCallback =
        (View.OnApplyWindowInsetsListener) v.getTag(R.id.tag_window_insets_animation_callback);
    // Nothing is called when the view has no animation callback tag.
    if (animationCallback != null) {
      animationCallback.onApplyWindowInsets(v, insets);
    }
  }

  public static float getElevation(View view) {
    return view.getElevation();
  }

  public static float getZ(View view) {
    return view.getZ();
  }

  public static String getTransitionName(View view) {
    return view.getTransitionName();
  }

  public static void setTransitionName(View view, String transitionName) {
    view.setTransitionName(transitionName);
  }

  public static void setElevation(View view, float elevation) {
    view.setElevation(elevation);
  }

  public static void stopNestedScroll(View view) {
    view.stopNestedScroll();
  }

  public static WindowInsetHolder computeSystemWindowInsets(
      View view, WindowInsetHolder wInsets, Rect outLocalInsets) {
    WindowInsets unwrapped = wInsets.getPlatformInsets();
    // Without platform insets, outLocalInsets is emptied and wInsets is returned unchanged instead
    // of a new holder.
    if (unwrapped != null) {
      return WindowInsetHolder.ofView(view, view.computeSystemWindowInsets(unwrapped, outLocalInsets));
    }
    outLocalInsets.setEmpty();
    return wInsets;
  }

  public static ColorStateList getBackgroundTintList(View view) {
    return view.getBackgroundTintList();
  }

  public static void setBackgroundTintList(View view, ColorStateList tintList) {
    view.setBackgroundTintList(tintList);
  }

  /**
   * Try to create an instance of {@link WindowInsetHolder} by getting
   * the relevant attributes in the {@code attachInfo} object that a View holds.
   */
  public static WindowInsetHolder getInsetsFromAttachInfo(View view) {
    WindowInsetHolder result = null;
    // Null is returned when the reflected fields were not found, the view is detached, attachInfo
    // is null, or either insets Rect is null; an IllegalAccessException is logged and also yields
    // null.
    if (Api21ReflectionHolder.available && view.isAttachedToWindow()) {
      View rootView = view.getRootView();
      try {
        // The attach info is read from the root view, not from the view passed in.
        Object attachInfo = Api21ReflectionHolder.attachInfoField.get(rootView);
        if (attachInfo != null) {
          Rect visibleTouchableInsets = (Rect) Api21ReflectionHolder.visibleInsetsField.get(attachInfo);
          Rect stableTouchableInsets = (Rect) Api21ReflectionHolder.stableInsetsField.get(attachInfo);
          if (visibleTouchableInsets != null && stableTouchableInsets != null) {
            final WindowInsetsBuilderImpl builder;
            // Builder by SDK level: 34 and up, 30 to 33, exactly 29, otherwise the base builder
            // for 21 to 28.
            if (Build.VERSION.SDK_INT >= 34) {
              builder = new WindowInsetsBuilder34();
            } else if (Build.VERSION.SDK_INT >= 30) {
              builder = new ChannelWriter();
            } else if (Build.VERSION.SDK_INT >= 29) {
              builder = new WindowInsetsBuilder();
            } else {
              builder = new WindowInsetsBuilderBase();
            }
            // The visible insets go to onStateChanged and the stable insets to onMainFlags, each
            // as an InsetsBox of left, top, right and bottom.
            builder.onStateChanged(
                InsetsBox.of(
                    visibleTouchableInsets.left,
                    visibleTouchableInsets.top,
                    visibleTouchableInsets.right,
                    visibleTouchableInsets.bottom));
            builder.onMainFlags(
                InsetsBox.of(
                    stableTouchableInsets.left,
                    stableTouchableInsets.top,
                    stableTouchableInsets.right,
                    stableTouchableInsets.bottom));
            result = builder.getInsetsHolder();
            // The built holder is set as its own root insets and applied to the root view before
            // it is returned.
            result.impl.setRootInsets(result);
            result.impl.applyToView(view.getRootView());
          }
        }
      } catch (IllegalAccessException e) {
        Log.w("WindowInsetsCompat", "Failed to get insets from AttachInfo. " + e.getMessage(), e);
      }
    }
    return result;
  }
}
