/*
 * Runs a timer step that sets a panel's level to a unit's max health. On the first timeout it
 * either hands off to a FinalizeCompleteTask after 250 ms, or starts a scene (or checks for a
 * low-health sound when immediate) and then calls complete. isActive reports readiness from the
 * finished flag, the panel's health bar and the pending scene. The started flag makes the timeout
 * body run once.
 */
package app.core;

public class FinalizeTask extends SessionTimer2 {
   public final BasePanel context;
   public final BattleUnit state;
   public final boolean delayed;
   public final boolean keepAlive;
   /**
    * Holds the unit's max health; complete writes it to the context as the level, and
    * notifyLowCost tests it.
    */
   public final short steps;
   public boolean started = false;
   public boolean immediate;
   public boolean finished = false;
   public Scene pending = null;

   public FinalizeTask(BattleUnit state, BasePanel context) {
      this(state, context, (Scene)null, false, false);
   }

   public FinalizeTask(BattleUnit state, BasePanel context, Scene postTransDraw) {
      this(state, context, postTransDraw, false, false);
   }

   public FinalizeTask(BattleUnit state, BasePanel context, Scene postTransDraw, boolean delayed, boolean keepAlive) {
      int threshold = context.screenState.healthBar.level;
      this.steps = state.getMaxHealth();
      // Immediate when the unit's max health is at or below its health bar's value; an immediate
      // task builds no scene and re-syncs the unit's status effects on completion.
      this.immediate = this.steps <= threshold;
      this.context = context;
      this.state = state;
      this.delayed = delayed;
      this.keepAlive = keepAlive;
      this.pending = postTransDraw;
   }

   @Override
   public final AppHelper getHandler() {
      return AppHelper.serviceDefault;
   }

   @Override
   public final void onTimeout() {
      // Once started is set, every later timeout does nothing, including on the delayed path,
      // where complete is not called here.
      if (!this.started) {
         this.started = true;
         if (this.delayed) {
            FinalizeCompleteTask task = new FinalizeCompleteTask(this, 0);
            TaskScheduler.INSTANCE.scheduleDelayed(task, 250L);
         } else {
            if (!this.immediate) {
               // Without a supplied scene, a SceneBuilderA3 for the unit is built and started; a
               // supplied scene is only started.
               if (this.pending == null) {
                  SceneBuilderA3 scene = new SceneBuilderA3(this.state);
                  scene.start();
                  this.pending = scene;
               } else {
                  this.pending.start();
               }
            } else {
               this.notifyLowCost();
            }

            // An immediate task has a scene only if one was supplied, and that scene is not
            // started. Whatever scene exists becomes the current screen before complete runs.
            if (this.pending != null) {
               AppState.gameLoop.screens.current = this.pending;
            }

            this.complete();
         }
      }
   }

   @Override
   public final boolean isActive() {
      // Active only after complete, once the context is detached, its bar shows its value or is hidden,
      // and any pending scene has finished.
      if (this.finished && (!this.context.isAttached() || this.context.screenState.healthBar.savedLevel == this.context.screenState.healthBar.level || this.context.screenState.healthBar.hidden)) {
         return this.pending == null || this.pending.isFinished();
      } else {
         return false;
      }
   }

   public final void notifyLowCost() {
      TileGameState controller = AppState.activeController;
      if (controller != null) {
         // Posts only when the controller is inactive, steps is positive and at most a truncated
         // quarter of unitState.maxHp, and the unit is on the player's team. For example, maxHp 41
         // gives 10, so steps 1 to 10 qualify.
         if (!controller.active && this.steps > 0 && this.steps <= (int)((double)this.state.unitState.maxHp * 0.25)) {
            byte ownTeam = controller.getPlayerIndex();
            if (this.state.teamIndex == ownTeam) {
               ServiceRegistry2.soundPool.post(new DeferredAction4(1));
            }
         }
      }
   }

   public final void complete() {
      this.context.setLevel(this.steps);
      GameSession session = AppState.licenseState;
      if (session != null) {
         SlotRegistry window = session.getWindow(Flags.ACTIVE);
         SlotRegistry primary = AppState.licenseState.primaryWindow;
         // The active window is marked only when it differs from the primary, so the primary is
         // not marked twice.
         if (window != null && window != primary) {
            window.markDirty();
         }

         primary.markDirty();
      }

      this.finished = true;
      // immediate is cleared after reapplyEffects, so a second complete call does not reapply the
      // effects.
      if (this.immediate) {
         this.state.unitController.reapplyEffects();
         this.immediate = false;
      }
   }
}
