/*
 * A battle node of kind 31 that, when applied, loads stored unit data into a battle unit. It also
 * overrides the unit's target id and target kinds, queues a navigation task and a notice, sets
 * tile visibility for each slot, and finally posts a follow-up task.
 */
package app.core;

public final class BoundSpecial extends FlaggedNode implements BatchDrawer {
   public final short lead;
   public final byte flags2, kind12;
   public final short[] table;
   public final short mask;
   public final int width;
   public final byte[] slots;
   public final PokemonType endAction, startAction;
   public final short tag;

   /**
    * The arguments are stored under other field names: kind goes to flags2, flags to width and
    * width to kind12, which applyRenderState passes back to applyUnitData in that order.
    */
   public BoundSpecial(short tag, byte kind, int flags, short[] table, short lead, short mask, byte width, byte[] slots, PokemonType action, PokemonType endAction) {
      this.tag = tag;
      this.flags2 = kind;
      this.width = flags;
      this.table = table;
      this.lead = lead;
      this.mask = mask;
      this.kind12 = width;
      this.slots = slots;
      // Null actions become PokemonType.NONE, so applyRenderState never assigns a null target
      // kind.
      this.startAction = action == null ? PokemonType.NONE : action;
      this.endAction = endAction == null ? PokemonType.NONE : endAction;
   }

   @Override
   public final byte getKind() {
      return 31;
   }

   @Override
   public final void applyRenderState(BattleUnit unit, BattleUnit unit2, boolean lastLevelUp, boolean replay, short value, boolean instant, BattleScreen2 screen, FlagSet flags) {
      // Passes null in place of the slots array; the slots are applied one by one in the loop
      // below.
      unit.applyUnitData(this.tag, this.flags2, this.width, this.table, null, this.mask, this.kind12);
      unit.targetIdOverride = this.lead;
      NibblePair id = NibblePair.of(unit.teamIndex, unit.positionIndex);
      screen.enqueue(new NavigationTask(unit, id, 1));
      // The notice text uses the string key tag plus 150000, so a tag of 12 reads key 150012.
      screen.showNotice(Strings2.romText((byte)2, TextStyle2.BOLD, 14, screen.battle.computeMoveCost(644, unit, unit2), unit.getName(), Strings2.get(tag + 150000)));
      unit.targetKind = this.startAction;
      unit.targetKindOverride = this.endAction;

      // slots is matched to Callback5.VALUES by position, so it must not be longer.
      for(int f = 0; f < this.slots.length; ++f) {
         Callback5 cond = Callback5.VALUES[f];
         unit.setTileVisibility(this.slots[f], cond);
      }

      // Posted after all unit state has been set.
      ServiceRegistry2.soundPool.post(new ActionTask15(screen, unit, 3));
   }
}
