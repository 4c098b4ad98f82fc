/*
 * Fragment that passes its host activity's lifecycle events onward. On API levels below 29, each
 * callback forwards the matching LifecycleEvent to AppHelper together with the activity. onStart
 * and onResume also update the LifecycleHolder reached through lifecycleOwner. onDestroy drops
 * that owner afterwards.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

public final class LifecycleFragment extends Fragment {

   /**
    * Always 0; it is assigned in the static block.
    */
   public static final int DEFAULT_FLAGS;
   public SourceHolder2 lifecycleOwner;

   public void dispatchLifecycle(LifecycleEvent var1) {
      // On API 29 and above this method dispatches nothing, so only the holder updates in onStart
      // and onResume take effect there.
      if(Build.VERSION.SDK_INT < 29) {
         Activity var2 = this.getActivity();
         GameDataKt.checkNotNullMsg(var2, "activity");
         AppHelper.dispatchLifecycleEvent(var2, var1);
      }
   }

   @Override
   public void onActivityCreated(Bundle var1) {
      // The superclass callback runs first in every override, so each event is dispatched after
      // the framework has handled it.
      super.onActivityCreated(var1);
      this.dispatchLifecycle(LifecycleEvent.ON_CREATE);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.dispatchLifecycle(LifecycleEvent.ON_DESTROY);
      // The owner is cleared after ON_DESTROY, so later callbacks on this instance skip the
      // holder.
      this.lifecycleOwner = null;
   }

   @Override
   public void onPause() {
      super.onPause();
      this.dispatchLifecycle(LifecycleEvent.ON_PAUSE);
   }

   @Override
   public void onResume() {
      super.onResume();
      SourceHolder2 var1 = this.lifecycleOwner;
      if(var1 != null) {
         // The holder is told about the resume before ON_RESUME is dispatched.
         var1.source.onResumed();
      }

      this.dispatchLifecycle(LifecycleEvent.ON_RESUME);
   }

   @Override
   public void onStart() {
      super.onStart();
      SourceHolder2 var1 = this.lifecycleOwner;
      if(var1 != null) {
         LifecycleHolder var2 = var1.source;
         // ON_START is sent to the registry only when this count reaches 1 while stopped is
         // set. That clears the flag, so it happens once per pending pause.
         int var3 = var2.startedCount + 1;
         var2.startedCount = var3;
         if(var3 == 1 && var2.stopped) {
            var2.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            var2.stopped = false;
         }
      }

      this.dispatchLifecycle(LifecycleEvent.ON_START);
   }

   @Override
   public void onStop() {
      super.onStop();
      this.dispatchLifecycle(LifecycleEvent.ON_STOP);
   }

   static {
      // Initialised here instead of in its declaration, with the same result.
      DEFAULT_FLAGS = 0;
   }
}
