/*
 * Handles a battle turn event for one unit. Kind 0 shows a move hint through sendMoveHint, kinds 1
 * and 2 show a formatted message, and other kinds show none. Unless the unit is null or has zero
 * max health, a Transition2 is enqueued afterwards. The constructor stores direction in count,
 * magnitude in level and effective in hasBonus, and those fields go back to sendMoveHint in that
 * order.
 */
package app.core;

public final class TurnEventHandler extends FlaggedNode implements BatchDrawer {
  public final byte eventKind;
  
  public final Callback5 detail;
  
  public final byte count;
  
  public final byte level;
  
  public final boolean hasBonus;
  
  /**
   * The string id comes from slot.index and the clamped magnitude. With zero magnitude it is 153 +
   * 3*(index-1), plus 21 when direction is negative. Otherwise it is 27 +
   * (min(|magnitude|,3)-1)*21 + 3*(index-1), plus 63 when magnitude is negative. For example,
   * magnitude -2 and index 2 give 27+21+3+63 = 114. Magnitudes beyond 3 share the ids of 3.
   */
  public static void sendMoveHint(final BattleScreen2 screen, final BattleUnit unit, final Callback5 slot, final byte direction, final byte magnitude, final boolean effective) {
    int id;
    if (magnitude == 0) {
      id = 153 + 3 * (slot.index - 1);
      if (direction < 0)
        id += 21; 
    } else {
      id = 3 * 9 + (Math.min(Math.abs(magnitude), 3) - 1) * 7 * 3 + 3 * (slot.index - 1);
      if (magnitude < 0)
        id += 63; 
    } 
    // Only a nonzero, effective change uses showMessage; every other case goes to showNotice.
    if (magnitude != 0 && effective) {
      screen.showMessage(Strings2.romText((byte)2, TextStyle2.EMPHASIS, 14, screen.battle.adjustForTile(id, unit), unit.getName()));
    } else {
      screen.showNotice(Strings2.romText((byte)2, TextStyle2.EMPHASIS, 14, screen.battle.adjustForTile(id, unit), unit.getName()));
    } 
  }
  
  @Override
  public final byte getKind() {
    return 1;
  }
  
  @Override
  public final void applyRenderState(final BattleUnit source, final BattleUnit unit, final boolean removeBuffs, final boolean secondOption, final short variant, final boolean thirdOption, final BattleScreen2 screen, final FlagSet callback) {
    if (unit == null || unit.getMaxHealth() == 0) {
      return;
    } else {
      String msg;
      switch (this.eventKind) {
        case 0:
          sendMoveHint(screen, unit, this.detail, this.count, this.level, this.hasBonus);
          break;
        case 1:
          msg = Strings2.format(200488, unit.getColoredTitle(), this.detail.toString());
          // A nonzero level with a bonus gets a message plus a BossClearedScreen, whose
          // build runs before it is queued.
          if (this.level != 0 && this.hasBonus) {
            screen.showMessage(msg);
            final BossClearedScreen bossClearedScreen = new BossClearedScreen(unit);
            bossClearedScreen.build();
            screen.queueEvent(bossClearedScreen);
          } else {
            screen.showNotice(msg);
          } 
          break;
        case 2:
          msg = Strings2.format(200579, unit.getColoredTitle(), this.detail.toString());
          if (this.level != 0 && this.hasBonus) {
            screen.showMessage(msg);
            final BossClearedScreen bossClearedScreen = new BossClearedScreen(unit);
            bossClearedScreen.build();
            screen.queueEvent(bossClearedScreen);
          } else {
            screen.showNotice(msg);
          } 
          break;
      } 
      // The final Transition2 flag is true only for kind 0 with hasBonus set.
      screen.enqueue(new Transition2(screen, source, unit, this.detail, this.level, (this.eventKind == 0 && this.hasBonus)));
      return;
    } 
  }
  
  public TurnEventHandler(final byte eventKind, final Callback5 slot, final byte direction, final byte magnitude, final boolean effective) {
    this.eventKind = eventKind;
    this.detail = slot;
    this.count = direction;
    this.level = magnitude;
    this.hasBonus = effective;
  }
}
