/*
 * Timed effect that runs for about one second from its creation time. While drawing, it picks one
 * of three frames by elapsed time, writes that frame's tile ids into a two-by-three block of cells
 * around the sprite, and shifts the host's shake offset. isEnabled returns true once 1000 ms have
 * passed, resets the offset and, when returning, clears the busy and animating flags or retries a
 * move.
 */
package app.core;

public final class ScrollEffect extends SelectionRule {
   public final long startTime = Clock2.now;
   /**
    * Each table is indexed [frame][row][column]: three frames, each made of three rows of two tile
    * ids.
    */
   public final short[][][] idleFramesA = {{{720, 721}, {728, 729}, {736, 737}}, {{778, 779}, {786, 787}, {794, 795}},
         {{776, 777}, {784, 785}, {792, 793}}};
   public final short[][][] idleFramesB = {{{731, 732}, {739, 740}, {747, 748}}, {{782, 783}, {790, 791}, {798, 799}},
         {{780, 781}, {788, 789}, {796, 797}}};
   public final short[][][] walkFramesA = {{{640, 641}, {648, 649}, {656, 657}}, {{642, 643}, {650, 651}, {658, 659}},
         {{644, 645}, {652, 653}, {660, 661}}};
   public final short[][][] walkFramesB = {{{664, 665}, {672, 673}, {680, 681}}, {{666, 667}, {674, 675}, {682, 683}},
         {{668, 669}, {676, 677}, {684, 685}}};
   public final MapEntity sprite;
   public final BaseEntity2 host;
   public final boolean mirrored;
   public final boolean returning;

   public ScrollEffect(MapEntity sprite, BaseEntity2 host, boolean mirrored, boolean returning) {
      this.sprite = sprite;
      this.host = host;
      this.mirrored = mirrored;
      this.returning = returning;
      // A returning effect applies its elapsed-zero offset at construction: -20 horizontally and
      // -12 vertically, or 12 when mirrored.
      if (returning) {
         scrollCamera(0L);
      }
      if (host.isMovable()) {
         AppState.licenseState.setAnimating(true);
      }
   }

   @Override
   public final boolean isEnabled() {
      if (Clock2.now - startTime > 1000L) {
         BaseEntity2 host = this.host;
         host.getCache2().shakeOffset.reset();
         if (returning) {
            if (host.isMovable()) {
               AppState.licenseState.setBusy(false);
               if (host == AppState.levelInfo.primary) {
                  AppState.licenseState.setAnimating(false);
               }
            } else {
               AnimationType type = AnimationType.TYPE_15;
               host.listenerSet.tryMove(type, false);
            }
         }
         return true;
      }
      return false;
   }

   @Override
   public final void applyTo(FlippedSpriteBatch batch, int layer, int x, int y) {
      if (layer != 0) {
         return;
      }
      long elapsed = Clock2.now - startTime;
      long scrollDelay = Timing.scrollDelay;
      boolean returning = this.returning;
      int frame;
      // Outgoing: frame 0 before scrollDelay, 1 until 500 ms, 2 until 750 ms, then 0. Returning:
      // frame 2 first, then 1, then 0 from 500 ms on.
      if (elapsed < scrollDelay) {
         if (!returning) {
            frame = 0;
         } else {
            frame = 2;
         }
      } else if (elapsed < 500L) {
         frame = 1;
      } else if (elapsed >= 750L || returning) {
         frame = 0;
      } else {
         frame = 2;
      }
      scrollCamera(elapsed);
      MapEntity sprite = this.sprite;
      byte variant = sprite.getEffectManager().tier;
      boolean mirrored = this.mirrored;
      short[][][] frames;
      short[][][] alternateFrames;
      if (variant == 1) {
         frames = walkFramesA;
         alternateFrames = walkFramesB;
         // The B table is used when mirrored and returning match, both true or both false.
         if (mirrored ? returning : !returning) {
            frames = alternateFrames;
         }
      } else {
         frames = idleFramesA;
         alternateFrames = idleFramesB;
         if (mirrored ? returning : !returning) {
            frames = alternateFrames;
         }
      }
      // dx covers -1 and 0, and dy covers -1 to 1; dy is incremented before indexing, so row dy+1
      // and column dx+1 pick the tile. Cells with no tile entity are skipped.
      for (int dx = -1; dx < 1; dx++) {
         int dy = -1;
         while (dy < 2) {
            MapEntity neighbour = sprite.getEffectManager().createTile(sprite.getX() + dx, sprite.getY() + dy, 0);
            short[][] frameTiles = frames[frame];
            dy++;
            short tile = frameTiles[dy][dx + 1];
            if (neighbour == null) {
               continue;
            }
            neighbour.setDirection(neighbour.getTeam(), tile);
         }
      }
   }

   public final void scrollCamera(long elapsed) {
      long scrollDelay = Timing.scrollDelay;
      boolean returning = this.returning;
      if (elapsed > scrollDelay || returning) {
         if (!returning) {
            elapsed -= scrollDelay;
         }
         // Example: outgoing, 400 ms past scrollDelay gives x = 8 and y = 5, which is lowered by 2
         // to 3; x is then negated to -8, and y becomes -3 if mirrored. Returning at 400 ms gives
         // x = 8 - 20 = -12 and y = 5 - 12 = -7, or 7 when mirrored.
         int offsetX = (int) (elapsed / 50L);
         int offsetY = (int) (elapsed / 80L);
         boolean mirrored = this.mirrored;
         BaseEntity2 host = this.host;
         if (returning) {
            host.stateData.facing = 3;
            offsetX -= 20;
            offsetY -= 12;
            if (mirrored) {
               offsetY *= -1;
            }
         } else {
            if (offsetY < 2) {
               offsetY = 0;
            } else {
               offsetY -= 2;
            }
            offsetX *= -1;
            if (mirrored) {
               offsetY *= -1;
            }
         }
         host.getCache2().shakeOffset.set(offsetX, offsetY, 0.0F);
      }
   }
}
