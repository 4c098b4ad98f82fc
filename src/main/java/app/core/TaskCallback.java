/*
 * Serves two roles, chosen by constructor. invoke plays a set of animations with a sound. onError
 * completes a crash report, optionally after a bounded wait. The fields are typed Object and cast
 * per role, so calling a method on an instance built with the other constructor fails with
 * ClassCastException.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskCallback implements ErrorCallback, Action2 {
   public final Object task;
   public final boolean waitForResult;
   public final Object callback;
   public final Object executor;

   public TaskCallback(AnimModel task, boolean waitForResult, AnimModel callback, ArrayBase executor) {
      this.task = task;
      this.waitForResult = waitForResult;
      this.callback = callback;
      this.executor = executor;
   }

   @Override
   public final void invoke() {
      AnimModel main = (AnimModel)this.task;
      AnimModel secondary = (AnimModel)this.callback;
      ArrayBase others = (ArrayBase)this.executor;
      Vector32 identity = EffectBuilder7.identity;
      // The main animation is enlarged to 1.125, and the secondary one plays at 1.25 only when
      // waitForResult is false and it exists; every model in the collection is then played.
      main.play(0, false, null);
      main.scale = 1.125F;
      AppState.accountStore.queueVolume((byte)2, (short)1300, false);
      if (!this.waitForResult && secondary != null) {
         secondary.scale = 1.25F;
         secondary.play(0, false, null);
      }

      ArrayBaseIterator iterator = others.iterator();

      while(iterator.hasNext()) {
         ((AnimModel)iterator.next()).play(0, false, null);
      }

   }

   @Override
   public final void onError(Exception error) {
      ThrottledSender sender = (ThrottledSender)this.task;
      TaskCompletion completion = (TaskCompletion)this.callback;
      CrashReport result = (CrashReport)this.executor;
      if (error != null) {
         // A non-null error completes the task exceptionally and skips the wait entirely.
         completion.setException(error);
      } else {
         if (this.waitForResult) {
            CountDownLatch latch = new CountDownLatch(1);
            // The dispatch runs on a new thread, and this thread waits on the latch handed to it.
            new Thread(new DispatchTask(sender, 14, latch)).start();
            TimeUnit unit = TimeUnit.SECONDS;
            ExecutorService service = ExecutorHolder.EXECUTOR;
            // Waits up to two seconds, restoring the interrupt flag afterwards
            boolean interrupted = false;
            try {
               long remaining = unit.toNanos(2L);
               long deadline = System.nanoTime() + remaining;
               // On interrupt, the remaining time is recomputed from the fixed deadline and the
               // wait resumes, so the total wait stays about two seconds; await returns at once if
               // that time is already used up.
               while(true) {
                  try {
                     latch.await(remaining, TimeUnit.NANOSECONDS);
                     break;
                  } catch (InterruptedException e) {
                     remaining = deadline - System.nanoTime();
                     interrupted = true;
                  }
               }
            } finally {
               if (interrupted) {
                  Thread.currentThread().interrupt();
               }
            }
         }

         // The result is set whether or not the latch reached zero within the time limit.
         completion.setResult(result);
      }

   }

   public TaskCallback(ThrottledSender task, TaskCompletion callback, boolean waitForResult, CrashReport executor) {
      this.task = task;
      this.callback = callback;
      this.waitForResult = waitForResult;
      this.executor = executor;
   }
}
