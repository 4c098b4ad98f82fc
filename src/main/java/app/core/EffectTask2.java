/*
 * Carries one of five queued battle effects in a single class. Each constructor fixes kind17 and
 * stores a differently typed payload, and applyRenderState casts the payload back and runs the
 * matching branch against the battle screen. The branches show a terrain notice, queue per-unit
 * result or release steps, replace a target's ability list, open an attack or defence dialog, or
 * switch the battle's difficulty level and announce the change. getKind maps the same kind17 to a
 * byte tag.
 */
package app.core;

public final class EffectTask2 extends FlaggedNode implements BatchDrawer {
   /**
    * Selects the branch: 0 Terrain, 1 TimeSpan[] keys, 2 short[] ability ids, 3 Callback5[] modes,
    * 4 Size2 level; any value above 3 takes the default branch.
    */
   public final int kind17;
   public final Object payload;

   public EffectTask2(Terrain terrain) {
      super();
      this.kind17 = 0;
      this.payload = terrain;
   }

   @Override
   public final void applyRenderState(
      BattleUnit subject,
      BattleUnit target,
      boolean targetOnRight,
      boolean multiTarget,
      short travelTime,
      boolean directionForward,
      BattleScreen2 screen,
      FlagSet ui
   ) {
      switch (this.kind17) {
         case 0:
            Terrain terrain = (Terrain)this.payload;
            screen.showNotice(Strings2.format(5010, Strings2.get(terrain.nameKey)));
            break;
         case 1:
            // Clears the message line once, before any per-unit step is queued.
            screen.showMessage("");
            TimeSpan[] keys = (TimeSpan[])this.payload;
            int count = keys.length;

            for (int index = 0; index < count; index++) {
               TimeSpan key = keys[index];
               TileGameState state = screen.battle;
               BattleUnit unit = state.findTileByKey(key);
               // Keys with no matching unit are skipped; a unit whose team's player state is a
               // BattleCommand gets an instant result writer, any other gets an instant release
               // handler wrapped in a TransitionOp.
               if (unit != null) {
                  if (state.getPlayerState(unit.teamIndex) instanceof BattleCommand) {
                     ResultLineWriter writer = new ResultLineWriter(screen, unit, false);
                     writer.instant = true;
                     screen.queueEvent(writer);
                  } else {
                     SlotReleaseHandler handler = new SlotReleaseHandler(unit, unit);
                     handler.setSource(unit);
                     handler.instant = true;
                     screen.enqueue(new TransitionOp((byte)0, handler));
                  }
               }
            }
            break;
         case 2:
            short[] abilityIds = (short[])this.payload;
            // A non-empty payload array is assigned as is, so the target and this task share it;
            // an empty one is replaced by a fresh zero-length array.
            if (abilityIds.length > 0) {
               target.abilityIds = abilityIds;
            } else {
               target.abilityIds = new short[0];
            }
            break;
         case 3:
            // Nothing happens unless both units are present; the dialog text depends only on the
            // first mode, ATTACK or DEFENSE, and any other mode shows an empty message with the
            // same callback.
            if (target != null && subject != null) {
               Callback5[] modes = (Callback5[])this.payload;
               String message;
               if (modes[0] == Callback5.ATTACK) {
                  message = Strings2.romText(
                     (byte)2,
                     TextStyle2.PLAIN,
                     14,
                     screen.battle.adjustForTile(676, subject),
                     subject.getName()
                  );
               } else {
                  message = "";
               }

               if (modes[0] == Callback5.DEFENSE) {
                  message = Strings2.romText(
                     (byte)2,
                     TextStyle2.PLAIN,
                     14,
                     screen.battle.adjustForTile(679, subject),
                     subject.getName()
                  );
               }

               ActionCallback3 callback = new ActionCallback3(this, subject, target, screen, 18);
               screen.showDialog(message, callback);
            }
            break;
         default:
            TileGameState battle = screen.battle;
            Size2 previous = battle.difficulty;
            Size2 level = (Size2)this.payload;
            ScreenBase listener = AppState.gameLoop.screen;
            // The new level is stored before any notice is chosen, and the listener captured just
            // above still receives it at the end even when it is unchanged.
            battle.difficulty = level;
            String text;
            // Re-applying the same level increments elapsedSeconds unless it is NONE; an ordinal
            // the map sends outside 1 to 7 shows no notice.
            if (previous == level) {
               if (level != Size2.NONE) {
                  battle.elapsedSeconds++;
               }

               switch (EnumIndexMap3.ordinalMap[level.code]) {
                  case 1:
                     text = Strings2.get(200400);
                     screen.showNotice(text);
                     break;
                  case 2:
                  case 3:
                     text = Strings2.get(200401);
                     screen.showNotice(text);
                     break;
                  case 4:
                     text = Strings2.get(200402);
                     screen.showNotice(text);
                     break;
                  case 5:
                     text = Strings2.format(TextStyle2.PLAIN, 15, 95);
                     screen.showNotice(text);
                     break;
                  case 6:
                     text = Strings2.get(200369);
                     screen.showNotice(text);
                     break;
                  case 7:
                     text = Strings2.get(200360);
                     screen.showNotice(text);
               }
            } else if (level == Size2.NONE) {
               battle.elapsedSeconds = 0;
               // Levels up to XLARGE format their notice from their own byteCode plus 88, so
               // byteCode 2 gives 90; larger ones use the ordinal map, where only 6 and 7 show a
               // notice.
               if (previous.byteCode <= Size2.XLARGE.byteCode) {
                  text = Strings2.format(TextStyle2.PLAIN, 15, previous.byteCode + 88);
                  screen.showNotice(text);
               } else {
                  switch (EnumIndexMap3.ordinalMap[previous.code]) {
                     case 6:
                        text = Strings2.get(200367);
                        screen.showNotice(text);
                        break;
                     case 7:
                        text = Strings2.get(200361);
                        screen.showNotice(text);
                  }
               }
            } else {
               // A change to a level other than NONE resets elapsedSeconds; ordinal 2 shows no
               // notice, 6 and 7 use fixed strings, and every other ordinal formats byteCode plus
               // 83, e.g. byteCode 3 gives 86.
               battle.elapsedSeconds = 0;
               switch (EnumIndexMap3.ordinalMap[level.code]) {
                  case 2:
                     break;
                  case 6:
                     text = Strings2.get(200370);
                     screen.showNotice(text);
                     break;
                  case 7:
                     text = Strings2.get(200362);
                     screen.showNotice(text);
                     break;
                  default:
                     text = Strings2.format(TextStyle2.PLAIN, 15, level.byteCode + 83);
                     screen.showNotice(text);
               }
            }

            if (listener != null) {
               listener.onEvent(level);
            }
      }
   }

   @Override
   public final byte getKind() {
      // Returns the byte tag for the branch kind17 selects, with every value above 3 sharing the
      // tag of the difficulty branch.
      switch (this.kind17) {
         case 0:
            return 74;
         case 1:
            return -32;
         case 2:
            return 60;
         case 3:
            return 124;
         default:
            return 12;
      }
   }

   public EffectTask2(Size2 level) {
      super();
      this.kind17 = 4;
      this.payload = level;
   }

   public EffectTask2(TimeSpan[] keys) {
      super();
      this.kind17 = 1;
      this.payload = keys;
   }

   public EffectTask2(Callback5[] modes) {
      super();
      this.kind17 = 3;
      this.payload = modes;
   }

   public EffectTask2(short[] abilityIds) {
      super();
      this.kind17 = 2;
      this.payload = abilityIds;
   }
}
