/*
 * A timer task that runs once a Battle has stayed in intro state 3 for over 10 seconds. It turns
 * each row of a server payload into a sortable entry and sorts the entries. The sorted order gives
 * each seat a corner tile, chooses localSide and sets one scale for all seats, and then the intro
 * restarts. Non-Battle targets report active but do nothing on timeout.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;

public final class SpriteSortTask extends SessionTimer2 {
   public final ServerAction source;
   public final BattleScreen2 target;

   @Override
   public AppHelper getHandler() {
      return AppHelper.timerDefault;
   }

   @Override
   public boolean isActive() {
      BattleScreen2 screen = this.target;
      if (!(screen instanceof Battle)) {
         return true;
      } else {
         Battle sc = (Battle)screen;
         return sc.introState == 3 && Clock2.now - sc.stageStartMillis > 10000L;
      }
   }

   @Override
   public void onTimeout() {
      BattleScreen2 screen = this.target;
      if (!(screen instanceof Battle)) {
         return;
      }

      Battle sc = (Battle)screen;
      short[][] pack = (short[][])this.source.payload;
      sc.getClass();
      SortableEntry3[] entries = new SortableEntry3[pack.length];

      // Rows beyond the seat count get no entry.
      for (byte i = 0; i < pack.length && i < sc.seats.length; i++) {
         short pri = pack[i][0];
         int count = 0;

         for (short j = 1; j < 6; j++) {
            count = count + pack[i][j];
         }

         // Both ratios round up: priority 120 gives ceil(2.35) = 3, and a sum of 170 over columns
         // 1 to 5 gives ceil(2.125) = 3, for a sequence of 6.
         int o = (int)Math.ceil((float)pri / 51.0F);
         int c = (int)Math.ceil((float)count / 80.0F);
         short club = pack[i][6];
         SortableEntry3 entry = new SortableEntry3();
         entry.priority = 0;
         entry.tiebreak = RandomUtil.nextBelow(100);
         // weight keeps the row index so the matching seat can be found after sorting.
         entry.weight = i;
         entry.priority = club;
         entry.sequence = o + c;
         entries[i] = entry;
         BattleSeat seat = sc.seats[i];
         seat.rowSpan = c;
         seat.colSpan = o;
      }

      Collections.sort(Arrays.asList(entries));
      int t = 0;

      for (byte i = 0; i < entries.length; i++) {
         SortableEntry3 e = entries[i];
         BattleSeat seat = sc.seats[e.weight];
         seat.getClass();
         TextureCache skin = Resources2.INSTANCE.cornerTiles[i];
         TextureCache[] oppSkins = new TextureCache[]{skin};
         seat.renderer.setRegions(oppSkins);
         // The first sorted entry becomes the local side and supplies the divisor for every seat's
         // scale.
         if (i == 0) {
            sc.localSide = e.weight;
            t = e.sequence;
         }
      }

      // A t of 6 scales each seat by 1/6; a t of 0 gives Infinity, not an exception.
      float scale = 1.0F / t;
      sc.header.setActive(false);
      sc.hintLabel.setActive(false);
      sc.countdown.setActive(false);
      sc.titleLabel2.setActive(false);
      sc.hideBackdrop();
      sc.locked = true;
      sc.statusLabel.setActive(true);
      ColorValue transparent = ColorValue.TRANSPARENT;
      Widget panel = sc.statusLabel;
      OwnerElapsedTimer panelView = new OwnerElapsedTimer(panel);
      panel.fader = new ColorFader(panelView, transparent);

      for (byte i = 0; i < 4; i++) {
         sc.rows[i].setVisible(false);
         sc.seats[i].setActive(true);
         sc.seats[i].scale = scale;
         sc.seats[i].offsetX = 0;
         sc.seats[i].offsetY = 0;
         sc.seats[i].tween.set(0.0F);
         sc.seats[i].startTime = Clock2.now;
      }

      // Resetting the state and start time makes isActive false until the intro reaches state 3
      // again.
      sc.introState = 0;
      sc.stageStartMillis = Clock2.now;
      AppState.accountStore.dispatch((byte)1, (short)446);
   }

   public SpriteSortTask(ServerAction source, BattleScreen2 target) {
      this.source = source;
      this.target = target;
   }
}
