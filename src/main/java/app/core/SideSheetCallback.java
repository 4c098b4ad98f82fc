/*
 * One class serving two interfaces, with owner, state and size given at construction. As a
 * ViewFilter, accept treats owner as a SideSheetBehavior and moves it to the target state, either
 * at once or posted to the sheet view. As a BitmapSource, createPixmap uses size to choose whether
 * owner is a GifDecoder or an AnimationSet, and uses state to pick the frame or entry to return.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetCallback implements ViewFilter, BitmapSource
{
   public SideSheetCallback(int state, int size, Object owner)
   {
      this.size = size;
      this.owner = owner;
      this.state = state;
   }

   @Override
   public boolean accept(View v)
   {
      SideSheetBehavior owner1 = (SideSheetBehavior) owner;

      int targetState = state;

      // States 1 and 2 are rejected with IllegalArgumentException. Only the other states may be
      // requested from outside.
      if (targetState == 1 || targetState == 2)
      {
         throw new IllegalArgumentException("STATE_" + (targetState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
      }
      else
      {
         Reference ref = owner1.viewRef;
         if (ref != null && ref.get() != null)
         {
            // With a live sheet view, the state change goes through an ActionRunnable4 instead of
            // setStateInternal.
            View view = (View)owner1.viewRef.get();
            ActionRunnable4 action = new ActionRunnable4(targetState, 1, owner1);
            ViewParent parent = view.getParent();
            if (parent != null)
            {
               // When the parent is waiting on a layout pass and the view is attached, the action
               // is posted so it runs from the view's message queue. An unattached view runs it at
               // once.
               if (parent.isLayoutRequested())
               {
                  WeakHashMap property = ViewHelper.sViewPropertyCache;
                  if (view.isAttachedToWindow())
                  {
                     view.post(action);

                     return true;
                  }

                  action.run();

                  return true;
               }
            }
            // Runs immediately when there is no parent or no layout pending.
            action.run();
         }
         else
         {
            // Without a view, the state is set directly with nothing to animate.
            owner1.setStateInternal(targetState);
         }

         // Every path that does not throw returns true.
         return true;
      }
   }

   @Override
   public Bitmap2 createPixmap()
   {
      switch (size)
      {
         case 1:
            GifDecoder x = (GifDecoder) owner;
            Logger2    logger = LoggerFactory.getLogger("main");

            // The frame index wraps with modulo. For example, state 7 with 3 frames picks frame 1.
            int count = x.frameCount;

            // A decoder with no frames yields null instead of dividing by zero.
            PixelBuffer frame = count > 0 ? ((GifFrame) x.frames.elementAt(state % count)).pixels : null;

            return frame;
         default:
            // Here state indexes the entries directly, so it must lie within the array.
            return ((AnimationSet) owner).entries[state].toBitmap();
      }
   }

   public final int size;

   public final Object owner;

   public final int state;
}
