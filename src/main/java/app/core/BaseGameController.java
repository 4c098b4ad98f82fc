/*
 * Abstract per-session game controller that subclasses fill in with camera, input, timing and
 * timeout hooks. Each call to update checks the license level, the connection flag and the lobby
 * flag, then polls the shared data store for held keys. The short timer throttles the timeout
 * actions, while some key combinations clear the level registry or toggle the player overlay.
 * refreshState recomputes isInLobby before calling update, so update sees the current flag.
 * disposeEntities and handleServerMessage work on the global AppState level registry, and
 * updateCooldown eases cooldownTimer toward the license state's target level.
 */
package app.core;

import java.util.ArrayList;
import java.util.Enumeration;

public abstract class BaseGameController {
   public static final Logger2 log = LoggerFactory.getLogger(BaseGameController.class);
   public static final Vector32 sharedLock = new Vector32();
   public static boolean isDebugEnabled = false;
   public final FrameLoop connection;
   public boolean isActive;
   public boolean isConnected = false;
   public boolean isFinished = false;
   public boolean isInLobby;
   /**
    * Pending messages replayed by handleServerMessage; that method reads the entries but does not
    * remove them.
    */
   public ArrayBase messageQueue = new ArrayBase();
   /**
    * Kept within 0..6 by updateCooldown, and reset to 0 when the entity is idle and inactive or is
    * attacking.
    */
   public float cooldownTimer = 0.0F;
   public boolean isEnabled = true;
   /**
    * Throttles the key-triggered timeout actions in update and is restarted only after one of them
    * runs.
    */
   public final IntervalTimer shortTimer = new IntervalTimer(150);
   public final IntervalTimer longTimer = new IntervalTimer(1000);

   public BaseGameController(FrameLoop frameLoop) {
      this.connection = frameLoop;
   }

   public abstract boolean canUse(byte code);

   public abstract AbstractCamera createHud();

   /**
    * Returns null unless a subclass overrides it; createRenderer below behaves the same way.
    */
   public EffectsLayer createPlayerInfo() {
      return null;
   }

   public BoundingBox createRenderer() {
      return null;
   }

   public abstract void dispose();

   /**
    * Sets isFinished first, so the flag is raised even when no level registry exists. For each
    * entity it releases the entity's own cache, and also the parent's sprite when the entity has a
    * parent and needsReplacement is true. The primary job is then handled the same way, except
    * that its behavior is released instead of a cache.
    */
   public void disposeEntities() {
      this.isFinished = true;
      EntityRegistry registry = AppState.levelInfo;
      if (registry != null) {
         for (BaseEntity2 entity : (Iterable<BaseEntity2>) registry) {
            if (entity.parent != null && entity.needsReplacement()) {
               ((BaseSprite)entity.parent.cache2).release();
            }

            entity.getCache2().release();
         }

         Job2 primary = AppState.levelInfo.primary;
         if (primary != null) {
            if (primary.needsReplacement()) {
               ((BaseSprite)primary.parent.cache2).release();
            }

            primary.behavior.release();
         }
      }
   }

   public abstract void collectTargets(BaseEntity2 entity, RaySegment segment, ArrayList targets);

   public abstract float getElapsedTime();

   public boolean handleEvent(MapEntity mapEntity, boolean first, boolean second) {
      return false;
   }

   public String getName() {
      return "";
   }

   /**
    * Ignores an empty array. Each queued message whose source and target are both set is
    * dispatched with the primary group's member count and with whether its owner's config mode is
    * 2. Nothing is sent while the level registry or its primary is absent.
    */
   public void handleServerMessage(short[] message) {
      if (message.length < 1) {
         return;
      }

      // Dispatches the queued entries when the message carries this code.
      if (message[0] == -28672) {
         // The member count is read once, before the loop, so every dispatch in this call uses the
         // same value.
         int memberCount = AppState.licenseState.getGroup(GroupKind.PRIMARY).members.size();
         ArrayBaseIterator iterator = this.messageQueue.iterator();
         while (iterator.hasNext()) {
            PendingMessage pending = (PendingMessage)iterator.next();
            if (pending.source != null && pending.target != null) {
               EntityRegistry registry = AppState.levelInfo;
               if (registry != null && registry.primary != null) {
                  MessageDispatcher.dispatch(memberCount, pending.owner.config.getMode() == 2, pending.source, pending.target, pending.value, pending.extra);
               }
            }
         }
      }
   }

   public boolean onAction(byte code, Vector32 position, int value, boolean first, boolean second, boolean third) {
      return false;
   }

   public void onEntityChanged(boolean changed, TimeSpan key) {
   }

   public abstract void onInput(AmbientAttribute attribute);

   public abstract void onResize(int width, int height);

   public abstract void onStart();

   public void onShot(boolean hit, short first, short second, float x1, float y1, float x2, float y2, short third) {
   }

   // Moves the cooldown toward the target level, clamped to the range 0..6.
   public final void updateCooldown(BaseAnimationFrames entity) {
      Stance stance = entity.stance;
      // Idle with an inactive entity, or attacking, zeroes both the timer and the target level.
      if (stance == Stance.IDLE && !entity.active) {
         this.cooldownTimer = 0.0F;
         AppState.licenseState.targetLevel = 0;
      } else {
         if (stance == Stance.ATTACKING) {
            this.cooldownTimer = 0.0F;
            AppState.licenseState.targetLevel = 0;
         }

         float current = this.cooldownTimer;
         float target = AppState.licenseState.targetLevel;
         // The timer falls by twice the frame delta and then rises again if that took it below the
         // target. With timer 4, target 2 and delta 0.5 it becomes 3 and stays there. When the
         // timer equals the target, it drops and then climbs back to the same value.
         if (current - target >= 0.0F) {
            this.cooldownTimer = current - ServiceRegistry2.networkClient.deltaTime * 2.0F;
            if (this.cooldownTimer < 0.0F) {
               this.cooldownTimer = 0.0F;
            }
         }

         float updated = this.cooldownTimer;
         if (target - updated > 0.0F) {
            this.cooldownTimer = updated + ServiceRegistry2.networkClient.deltaTime * 2.0F;
            if (this.cooldownTimer > 6.0F) {
               this.cooldownTimer = 6.0F;
            }
         }
      }
   }

   /**
    * Returns true only when license level 3 is held, the controller is connected and isInLobby is
    * set; otherwise no keys are polled.
    */
   public boolean update(BaseAnimationFrames entity) {
      if (!AppState.hasLicenseLevel(3)) {
         return false;
      } else if (!this.isConnected) {
         return false;
      } else if (!this.isInLobby) {
         return false;
      } else {
         IntervalTimer timer = this.shortTimer;
         long now = System.currentTimeMillis();
         // The timer restarts only after an action runs, so with no matching key held it stays
         // expired and each call checks again. Keys 70 or 81 take precedence over 69, and 69 takes
         // precedence over 3.
         if (now >= timer.deadline) {
            if (!ServiceRegistry2.dataStore.isKeyPressed(70) && !ServiceRegistry2.dataStore.isKeyPressed(81)) {
               if (ServiceRegistry2.dataStore.isKeyPressed(69)) {
                  this.processTimeout();
                  timer.restart();
               } else if (ServiceRegistry2.dataStore.isKeyPressed(3)) {
                  this.resetTimers();
                  // After resetTimers, the current elapsed time is written back through
                  // setElapsedTime.
                  this.setElapsedTime(this.getElapsedTime());
                  timer.restart();
               }
            } else {
               this.processShortTimeout();
               timer.restart();
            }
         }

         // While key 59 is held and 129 is not, a fresh press of 112 removes every registry entry
         // by key, and a fresh press of 123 flips the overlay flag.
         if (ServiceRegistry2.dataStore.isKeyPressed(59) && !ServiceRegistry2.dataStore.isKeyPressed(129)) {
            if (ServiceRegistry2.dataStore.isKeyJustPressed(112)) {
               EntityRegistry registry = AppState.levelInfo;
               Enumeration keys = registry.entries.keys();

               while (keys.hasMoreElements()) {
                  registry.remove((TimeSpan)keys.nextElement());
               }
            }

            if (ServiceRegistry2.dataStore.isKeyJustPressed(123)) {
               PlayerOverlay.enabled ^= true;
            }
         }

         return true;
      }
   }

   public abstract void processTimeout();

   public abstract void processShortTimeout();

   public void onFocusChanged(boolean focused) {
   }

   public void onPause() {
   }

   public void onResume() {
   }

   public void reloadMap() {
      log.info("Reloading map.");
   }

   public abstract void resetTimers();

   public abstract void setEnabled(boolean enabled);

   public abstract void setElapsedTime(float elapsedTime);

   public void setPaused(boolean paused) {
   }

   public abstract void setScale(double scale);

   public void refreshState() {
      // isInLobby must be set before update runs, because update returns false without it.
      this.isInLobby = AppState.hasLicenseLevel(3) && App.instance.pendingDialog == null ? true : false;
      BaseAnimationFrames primaryResource = AppState.levelInfo.findPrimaryResource();
      this.update(primaryResource);
   }

   public boolean isReady() {
      return false;
   }
}
