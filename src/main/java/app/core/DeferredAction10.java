/*
 * Runs one deferred step, chosen by kind, against a target object whose type depends on that kind.
 * Most kinds cast the target, then make one call or a short guarded sequence. These steps include
 * UI refreshes, activity recreation, lifecycle events, flushing marked values to a metadata store,
 * decoding a login payload, and moving a game agent. A kind with no case of its own, such as 11,
 * falls to the default branch. That branch needs the target to be a list of entities. A target of
 * the wrong type for its kind fails at the cast.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredAction10 implements Runnable {
   public final int kind;
   public final Object target;

   public DeferredAction10(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Holds the lock on the matcher's word set while clearing useWords and deciding whether to
    * close. The close happens only when longestLength is zero and reverse is off.
    */
   private final void onDeferredFlush() {
      DictionaryMatcher matcher = (DictionaryMatcher)this.target;
      synchronized(matcher.words) {
         matcher.useWords = false;
         if (matcher.longestLength == 0 && !matcher.reverse) {
            ((ValueSource3)matcher.extraSet).getPayload();
            matcher.close();
         }
      }
   }

   private final void notifyPendingValue() {
      FileStore store = (FileStore)this.target;
      String value;
      boolean changed;
      // The value is read and unmarked under one lock, so each mark leads to one write. The write
      // happens after the lock is released, and a marked null value is still written.
      synchronized((AtomicMarkableReference)store.valueRef) {
         changed = false;
         if (((AtomicMarkableReference)store.valueRef).isMarked()) {
            value = (String)((AtomicMarkableReference)store.valueRef).getReference();
            ((AtomicMarkableReference)store.valueRef).set(value, false);
            changed = true;
         } else {
            value = null;
         }
      }

      if (changed) {
         ((SessionMetaStore) store.metaStore).writeValue((String) store.key, value);
      }
   }

   @Override
   public void run() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((ComponentActivity)target).invalidateOptionsMenu();
            break;
         case 1: {
            DrawScheduler scheduler = (DrawScheduler)target;
            Runnable pendingTask = scheduler.pendingTask;
            // The task is cleared only after it runs, so it stays set if it throws.
            if (pendingTask != null) {
               pendingTask.run();
               scheduler.pendingTask = null;
            }
            break;
         }
         case 2:
            ((AppCompatWindowDelegate)target).refreshState();
            break;
         case 3:
            this.onDeferredFlush();
            break;
         case 4: {
            Activity activity = (Activity)target;
            if (!activity.isFinishing()) {
               int sdk = Build.VERSION.SDK_INT;
               // From SDK 28 on, plain recreate is used. Older versions try the relaunch path
               // through ActivityThreadHooks first.
               if (sdk >= 28) {
                  Class activityThreadClass = ActivityThreadHooks.ACTIVITY_THREAD_CLASS;
                  activity.recreate();
                  break;
               }

               Class activityThreadClass = ActivityThreadHooks.ACTIVITY_THREAD_CLASS;
               boolean isOreo = sdk == 26 || sdk == 27;
               Method requestRelaunch = ActivityThreadHooks.REQUEST_RELAUNCH;
               relaunch: {
                  // On SDK 26 and 27 the relaunch method must exist, and every version needs at
                  // least one stop hook. Otherwise control drops to the plain recreate below.
                  if ((!isOreo || requestRelaunch != null)
                     && (ActivityThreadHooks.PERFORM_STOP != null || ActivityThreadHooks.PERFORM_STOP_WITH_REASON != null)) {
                     Object token;
                     Object mainThread;
                     Application application;
                     ActivityRelaunchCallbacks callbacks;
                     try {
                        // The token and main thread are read by reflection. A null value or any
                        // throwable registers nothing further and falls back to recreate.
                        token = ActivityThreadHooks.TOKEN_FIELD.get(activity);
                        if (token == null) {
                           break relaunch;
                        }

                        mainThread = ActivityThreadHooks.MAIN_THREAD_FIELD.get(activity);
                        if (mainThread == null) {
                           break relaunch;
                        }

                        application = activity.getApplication();
                        callbacks = new ActivityRelaunchCallbacks(activity);
                        application.registerActivityLifecycleCallbacks(callbacks);
                     } catch (Throwable e) {
                        break relaunch;
                     }

                     Handler handler = ActivityThreadHooks.MAIN_HANDLER;
                     try {
                        // The first callback post goes before the relaunch. The second is posted
                        // in finally, so it is queued even if the relaunch throws.
                        handler.post(new DispatchRunnable5(callbacks, token, 1));
                        try {
                           if (isOreo) {
                              requestRelaunch.invoke(mainThread, token, null, null, 0, Boolean.valueOf(false), null, null, Boolean.valueOf(false), Boolean.valueOf(false));
                           } else {
                              activity.recreate();
                           }
                        } finally {
                           handler.post(new DispatchRunnable5(application, callbacks, 2));
                        }
                        // A successful path returns here, so the plain recreate after the block
                        // does not also run.
                        return;
                     } catch (Throwable e) {
                        // the relaunch failed, so fall back to a plain recreate
                     }
                  }
               }

               activity.recreate();
            }
            break;
         }
         case 5: {
            View view = (View)target;
            ((InputMethodManager)view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
            break;
         }
         case 6: {
            LifecycleHolder holder = (LifecycleHolder)target;
            LifecycleHolder instance = LifecycleHolder.INSTANCE;
            // ON_PAUSE is dispatched before ON_STOP. ON_STOP needs paused, which was set here
            // or on an earlier run.
            if (holder.resumedCount == 0) {
               holder.paused = true;
               holder.registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
            }

            if (holder.startedCount == 0 && holder.paused) {
               holder.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
               holder.stopped = true;
            }
            break;
         }
         case 7: {
            AndroidInput input = (AndroidInput)target;
            ((InputMethodManager)input.hostContext.getSystemService("input_method"))
               .hideSoftInputFromWindow(input.hostView.getWindowToken(), 0);
            break;
         }
         case 8:
            AtomicToggle.applyStoredState((AtomicToggle)target);
            break;
         case 9: {
            ExecutorBundle bundle = (ExecutorBundle)target;
            Job job = new Job(5, bundle);
            ((Store)bundle.settings).runCriticalSection(job);
            break;
         }
         case 10:
            ((CarouselLayoutManager)target).refreshKeylineState();
            break;
         case 12: {
            SheetSettleHelper helper = (SheetSettleHelper)target;
            // Cleared first so a later request can post again.
            helper.postPending = false;
            SideSheetBehavior behavior = (SideSheetBehavior)helper.behavior;
            DragHelper dragHelper = behavior.viewDragHelper;
            // While the sheet is being dragged, the pending state goes through updateState.
            // Otherwise it is applied directly only when the behavior's state equals 2.
            if (dragHelper != null && dragHelper.isDragging()) {
               helper.updateState(helper.pendingState);
            } else if (behavior.state == 2) {
               behavior.setStateInternal(helper.pendingState);
            }
            break;
         }
         case 13:
            ((ClearTextEndIconDelegate)target).animateVisibility(true);
            break;
         case 14: {
            FadeView tracker = (FadeView)target;
            boolean popupShowing = tracker.textView.isPopupShowing();
            tracker.updateState(popupShowing);
            // dismissed records whether the popup was showing when this ran.
            tracker.dismissed = popupShowing;
            break;
         }
         case 15:
            ((TextInputLayout)target).editText.requestLayout();
            break;
         case 16:
            this.notifyPendingValue();
            break;
         case 17: {
            SyncMapStore store = (SyncMapStore)target;
            ((AtomicReference)store.pendingTask).set(null);
            Map snapshot = null;
            synchronized(store) {
               // The snapshot is taken and the mark cleared under the store's lock. The write
               // happens outside it, with the store's persistent flag, and only when the map was
               // marked.
               if (((AtomicMarkableReference)store.mapRef).isMarked()) {
                  snapshot = ((Dictionary)((AtomicMarkableReference)store.mapRef).getReference()).toMap();
                  ((AtomicMarkableReference)store.mapRef)
                     .set((Dictionary)((AtomicMarkableReference)store.mapRef).getReference(), false);
               }
            }

            if (snapshot != null) {
               FileStore host = (FileStore)store.host;
               ((SessionMetaStore) host.metaStore).writeKeyValues((String) host.key, snapshot, store.persistent);
            }
            break;
         }
         case 18: {
            FirebaseInstallationsController controller = (FirebaseInstallationsController)target;
            Object sentinel = FirebaseInstallationsController.SENTINEL;
            controller.setActive(false);
            break;
         }
         case 19:
            ((AndroidPlatform)target).activity.applyOption(DateFormats.androidImmersiveMode);
            break;
         case 20: {
            LoginPayloadSink sink = (LoginPayloadSink)target;
            GameSession session = sink.session;
            try {
               byte[] bytes = sink.output.toByteArray();
               for (int index = 0; index < bytes.length; index++) {
                  // Each byte is XORed with the key byte at index modulo 8, so the key repeats
                  // every 8 bytes. The result is then gunzipped.
                  bytes[index] ^= PayloadCodec.XOR_KEY[index % 8];
               }

               byte[] data = GameDataKt.gunzip(bytes);
               PayloadCodec.writeBytes(data, sink.outputPath);
               String path = "";
               ByteBuffer buffer;
               File file;
               // On Windows the data goes in a direct buffer and path stays empty. Elsewhere it
               // goes to a temp file whose absolute path is passed, and the buffer is null.
               if (HostPlatform.CURRENT == OsType.Windows) {
                  buffer = ByteBuffer.allocateDirect(data.length);
                  buffer.put(data);
                  file = null;
               } else {
                  file = File.createTempFile("tmp", ".tmp");
                  path = file.getAbsolutePath();
                  new AssetKey(file).write(data);
                  buffer = null;
               }

               try {
                  sink.deliver(NativeBinding.wrap(buffer, data.length, path, sink.options));
               } finally {
                  // The temp file is deleted even when deliver throws.
                  if (file != null && file.exists()) {
                     file.delete();
                  }
               }
            } catch (Exception e) {
               sink.handleError(e);
            } finally {
               // Whether it succeeded or failed, the sink is marked finished and the session's
               // login task is cleared.
               sink.finished = true;
               if (session != null) {
                  session.loginTask = null;
               }
            }
            break;
         }
         case 21: {
            Agent agent = (Agent)target;
            agent.active = true;
            BaseModel body = agent.body;
            body.opacity = 1.0F;
            body.playAnimation(0, true, null);
            if (agent.target != null) {
               Vector32 point = agent.points[agent.timer];
               AppState.accountStore.queueVolume((byte)4, (short)1623, false);
               // paused decides which of the two entities gets the extra -0.25 y offset and the +1
               // grid z. When paused, the target gets y -0.44374076 and the parent gets
               // -0.19374076. With point.z 2.0 and paused, the target row is 9 and the parent row
               // is 8; point.x 1.5 gives column 6 for both.
               Vector32 offset = new Vector32(0.0F, (agent.paused ? -0.25F : 0.0F) + -0.19374076F, 0.125F);
               Vector32 parentOffset = new Vector32(0.0F, (!agent.paused ? -0.25F : 0.0F) + -0.19374076F, 0.125F);
               agent.target.listenerSet.setModelView(body, false, offset);
               agent.target.parent.listenerSet.setModelView(body, false, parentOffset);
               GlyphAttributes stateData = agent.target.stateData;
               stateData.setPosition(false, (short)(point.x * 4.0F),
                  (short)(point.z * 4.0F + (float)(agent.paused ? 1 : 0)), (byte)0, stateData.facing);
               BaseEntity2 entity = agent.target;
               entity.parent.stateData.setPosition(false, (short)(point.x * 4.0F),
                  (short)(point.z * 4.0F + (float)(!agent.paused ? 1 : 0)), (byte)0, entity.stateData.facing);
               AppState.licenseState.pendingMove = new ActivityHolder(6, agent);
            }
            break;
         }
         case 22: {
            Transition2 transition = (Transition2)target;
            Callback5 interpolator = transition.interpolator;
            // Without an interpolator nothing happens. Otherwise the unit gains tile visibility,
            // and then its own slot on the target is refreshed.
            if (interpolator != null) {
               byte durationIndex = transition.durationIndex;
               BattleUnit unit = transition.toState;
               unit.addTileVisibility(durationIndex, interpolator);
               transition.target.getSlotAt(unit.teamIndex, unit.positionIndex).refresh();
            }
            break;
         }
         case 23:
            ((TileFactoryHolder)target).tileFactory.setEnabled(true);
            break;
         case 24: {
            TextLabel3 label = (TextLabel3)target;
            Logger2 log = BattleScreen2.LOG;
            label.setText3(
               TextWrapUtils.wrapText(
                  DateFormats.getCjkFontMode(),
                  Strings2.get(101751),
                  label.renderer,
                  label.getWrapWidth(),
                  false,
                  false
               )
            );
            break;
         }
         case 25:
            ((SessionTimer2)target).onTimeout();
            break;
         case 26:
            ((PendingResultHolder)target).result.setEnabled(true);
            break;
         case 27: {
            ItemConfirmDialog dialog = (ItemConfirmDialog)target;
            int defaultFlags = ItemConfirmDialog.DEFAULT_FLAGS2;
            // The dialog is dismissed before the confirm action runs.
            dialog.dismiss();
            Runnable confirmAction = dialog.confirmAction;
            if (confirmAction != null) {
               confirmAction.run();
            }
            break;
         }
         case 28: {
            ItemEntry entry = (ItemEntry)target;
            HashMap iconCache = InventoryTabbedFrame.iconCache;
            TileGameState state = CompatHelpers.createConfiguredSession(entry.info.sessionSpec);
            // A null session leaves the active controller unchanged.
            if (state != null) {
               state.addAction(new ScreenTransition());
               AppState.activeController = state;
            }
            break;
         }
         default: {
            // Writes one line per Job2 and skips other entities. Shielded names get a "{§}"
            // prefix. An empty list, or one with no Job2, writes an empty string.
            List entries = (List)target;
            Logger2 logger = App.logger;
            StringBuilder builder = new StringBuilder();

            for (BaseEntity2 entity : (List<BaseEntity2>)entries) {
               if (entity instanceof Job2) {
                  if (builder.length() > 0) {
                     builder.append(System.lineSeparator());
                  }

                  Job2 combatant = (Job2)entity;
                  builder.append(combatant.shielded ? "{§}" + combatant.name : combatant.name);
               }
            }

            ServiceRegistry2.soundPool.lifecycleHelper.copyText(builder.toString());
            break;
         }
      }
   }
}
