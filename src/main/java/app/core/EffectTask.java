/*
 * Kinds 0 to 2 act on sound players of a BaseConfig: 0 unmutes matching pending players, while 1
 * and 2 start a player at large or huge text size, with zero rate when music is muted while
 * unfocused. Any other kind sends a facing update to a GameSession.
 */
package app.core;

import java.util.ArrayList;

/**
 * Runs one audio or session action chosen by kind. The target is a BaseConfig for kinds 0 to
 * 2 and a GameSession for any other kind.
 */
public final class EffectTask implements Runnable {
   public final int kind;
   public final Object target;
   public final byte side;
   public final short tag;

   public EffectTask(Object target, byte side, short tag, int kind) {
      this.kind = kind;
      this.target = target;
      this.side = side;
      this.tag = tag;
   }

   @Override
   public final void run() {
      int kindType = this.kind;
      short tag = this.tag;
      byte side = this.side;
      Object target = this.target;
      switch(kindType) {
      case 0:
         for(AudioPlayer player : (ArrayList<AudioPlayer>)((BaseConfig)target).pendingCommands) {
            // A pending player matches when it is not paused, its priority equals side and its
            // duration equals tag; every match is unmuted.
            if(!player.isPaused() && player.getPriority() == side && player.getDuration() == tag) {
               player.setMuted(false);
            }
         }

         return;
      case 1: {
         float volume = 1.0F;
         BaseConfig sound = (BaseConfig)target;
         // Volume drops to 0 only when the mute-when-unfocused setting is on and the game loop
         // lacks focus, so the rate becomes 0 times the size's scale.
         if(DateFormats.musicMuteUnfocused) {
            Config6 gameLoop = AppState.gameLoop;
            if(!gameLoop.focused) {
               volume = 0.0F;
            }
         }

         TextSize textSize = TextSize.LARGE;
         AudioPlayer player = sound.createPlayer(side, tag, (short)-1, textSize);
         float rate = volume * textSize.getScale();
         player.setRate(rate);
         player.stop();
         return;
      }
      case 2: {
         float volume = 1.0F;
         BaseConfig sound = (BaseConfig)target;
         if(DateFormats.musicMuteUnfocused) {
            Config6 gameLoop = AppState.gameLoop;
            if(!gameLoop.focused) {
               volume = 0.0F;
            }
         }

         TextSize textSize = TextSize.HUGE;
         AudioPlayer player = sound.createPlayer(side, tag, (short)-1, textSize);
         float rate = volume * textSize.getScale();
         player.setRate(rate);
         player.stop();
         // Only a real player, not a NoOpPlayer, pauses the sound's current active player.
         if(!(player instanceof NoOpPlayer)) {
            AudioPlayer active = sound.activePlayer;
            if(active != null) {
               active.pause();
            }
         }

         return;
      }
      default: {
         GameSession session = (GameSession)target;
         Logger2 log = GameSession.LOG;
         // The facing is always sent with a second argument of 0; tag 15 also queues TYPE_314
         // moves on the primary level's listener set.
         session.sendFacing(side, (byte)0);
         if(tag == 15) {
            AppState.levelInfo.primary.parent.listenerSet.queueMoves(AnimationType.TYPE_314);
         }

      }
      }
   }
}
