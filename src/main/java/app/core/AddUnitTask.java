/*
 * Starts one audio player on the owner's pending list when run, using the stored kind and id, with
 * the float field delay passed as the volume. The run works in a fixed order. It first works out a
 * rate factor from the focus settings and may skip a sound that is already playing. It then
 * creates the player through the owner, sets its rate and volume and stops it. Finally it calls
 * clearPending on the owner and appends the new player to the same pendingCommands list that the
 * duplicate scan walked.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddUnitTask implements Runnable {
   public final boolean force;
   public final short id;
   public final float delay;
   public final byte kind;
   public final BaseConfig owner;

   public AddUnitTask(BaseConfig owner, boolean force, byte kind, short id, float delay) {
      this.owner = owner;
      this.force = force;
      this.kind = kind;
      this.id = id;
      this.delay = delay;
   }

   @Override
   public final void run() {
      BaseConfig player = this.owner;
      boolean forced = this.force;
      byte soundKind = this.kind;
      short soundId = this.id;
      float volume = this.delay;
      float rateFactor = !DateFormats.musicMuteUnfocused || AppState.gameLoop.focused ? 1.0F : 0.0F;
      ArrayList pending = player.pendingCommands;
      // Unless forced, a GBA sound (the ROM's own player) is skipped when an unpaused pending player
      // already has getPriority() equal to the kind and getDuration() equal to the id.
      if (!forced && BaseConfig.isAgbType(soundKind)) {
         Iterator iterator = pending.iterator();

         while (iterator.hasNext()) {
            AudioPlayer existing = (AudioPlayer)iterator.next();
            if (!existing.isPaused() && existing.getPriority() == soundKind && existing.getDuration() == soundId) {
               return;
            }
         }
      }

      AudioPlayer created = player.createPlayer(soundKind, soundId, (short)-1, TextSize.MEDIUM);
      created.setRate(rateFactor * TextSize.MEDIUM.getScale());
      created.setVolume(volume);
      created.stop();
      // The add comes after clearPending, so the new player is in the pending list once run
      // returns, whatever clearPending did before it.
      player.clearPending();
      pending.add(created);
   }
}
