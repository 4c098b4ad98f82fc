/*
 * A square incubator slot that shows one monster and opens context menus for it. Keyboard
 * activation and left clicks lead to the same choice. An empty slot lists candidate monsters from
 * the SOURCE registry. An occupied slot offers to move its monster to the first free PC slot. A
 * right click on an occupied slot shows the monster's details. The name and tooltip are built from
 * the same strings. The sprite animates only while a monster is present: updateInfo sets pingPong
 * and onPanelRefresh advances frames.
 */
package app.core;

import java.util.Objects;

public final class IncubatorScreen extends CommandElement {
   public static final int MODE_NONE = 0;

   public IncubatorScreen(BoardView screen) {
      // requireNonNull makes construction throw at once if no PLAIN registry exists, rather than
      // failing later when the slot is used.
      super(screen, Objects.requireNonNull(AppState.licenseState.getRegistry(MonsterWindowKind.PLAIN)), (short)0);
      this.setStyleName("incubator-monster-slot");
      AppState.instance();
      AppState.instance();
      this.width = 86;
      this.height = 86;
      this.drawFrame = false;
      this.tooltipWidth = 150;
      AppState.instance();
      // The sprite is drawn at double scale and nudged right by 4 to sit inside the 86 by 86
      // frame.
      AnimatedSprite anim = this.sprite;
      anim.scale = 2.0F;
      anim.setOffset(4, 0);
      this.setHandler(new ToggleState());
   }

   // Offers to move the incubated monster into the first free PC slot.
   public final void showSlotMenu(int x, int y) {
      PartyScreen party = MainHud.instance.partyWindow;
      // Both menus do nothing while the party window is closed, since they rely on its slot cells
      // or on MainHud state.
      if (party != null) {
         Cell2[] cells = party.slotCells;
         int count = cells.length;
         PcSlotNode target = null;

         // Cells are scanned in array order, and the loop stops at the first cell whose state
         // yields a free slot. So the target is always the earliest free slot, never a later one.
         for(int i = 0; i < count; ++i) {
            PcSlotNode found = PartyScreen.findEmptySlot(((BoxButton)cells[i].widget).state2, 0);
            if (found != null) {
               target = found;
               break;
            }
         }

         // With every cell full, a message is shown and no menu opens.
         if (target == null) {
            AppState.licenseState.showMessage(Strings2.get(5824));
         } else {
            Menu2 menu = new WrappingFilter();
            ButtonFactory removeItem = new ButtonFactory(Strings2.get(1472));
            removeItem.action = new DispatchTask11(this, 17, target);
            menu.add(removeItem);
            KeyboardMenuManager.showAtPoint(menu, this, x, y);
         }
      }
   }

   // Lists the monsters that may be placed into the incubator.
   public final void showItemMenu(int x, int y) {
      MainHud hud = MainHud.instance;
      if (hud.partyWindow != null) {
         SlotRegistry slots = AppState.licenseState.getRegistry(MonsterWindowKind.SOURCE);
         if (slots != null) {
            Menu2 menu = new WrappingFilter();

            for (PokemonInstance monster : slots.values()) {
               // Monsters whose mode flag is set are skipped. Only those whose base value appears
               // in PAIR_CODES are offered.
               if (!monster.stats.isModeSet() && BufferChecks.contains(monster.getBaseValue(), CodeTables.PAIR_CODES)) {
                  AppState.instance();
                  SpriteMenuButton button = new SpriteMenuButton(monster.getDisplayName(), IconFactory.INSTANCE.getTiles(monster.getGenderCode(), monster.stats.getStatBase(), monster.stats.hasFlagAlpha(), monster.stats.isFlag4())[0], -8, -8, null);
                  button.onClick = new DispatchRunnable2(this, slots, monster, 29);
                  menu.add(button);
               }
            }

            // The check runs before Cancel is added, so Cancel never counts as an entry. With no
            // candidates, a message replaces a menu holding only Cancel.
            if (menu.entries.size() == 0) {
               AppState.licenseState.showMessage(Strings2.get(1476));
            } else {
               ButtonFactory cancelItem = new ButtonFactory(Strings2.get(MessageKeys.CANCEL));
               menu.add(cancelItem);
               KeyboardMenuManager.showAtPoint(menu, this, x, y);
            }
         }
      }
   }

   @Override
   public final String getName() {
      PokemonInstance monster = this.getMonster();
      // The species string key is 210000 plus the base value, so a base value of 25 reads key
      // 210025. Keep this text in step with the tooltip built in updateInfo.
      return monster == null
         ? Strings2.get(1475) + "\n" + Strings2.get(8029)
         : Strings2.format(1477, Strings2.get(210000 + monster.getBaseValue()), "10") + "\n\n" + Formatter.describe(monster, true, false, false);
   }

   @Override
   public final void layoutChildren() {
      this.relayout();
   }

   @Override
   public final void updateButtons() {
      // All five icons are switched on whether or not a monster is present.
      this.badge.setActive(true);
      this.typeIcon.setActive(true);
      this.rankIcon.setActive(true);
      this.statusIcon.setActive(true);
      this.itemIcon.setActive(true);
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      // Keyboard activation anchors the menu at the widget's own position, while clicks use the
      // pointer coordinates.
      if (DateFormats.matchesInput(event.keyCode, ActionTypes.ACTIVATE)) {
         PokemonInstance monster = this.getMonster();
         if (monster == null) {
            this.showItemMenu(this.posX, this.posY);
            return true;
         }

         this.showSlotMenu(this.posX, this.posY);
         return true;
      }

      return false;
   }

   @Override
   public final void handleTapAction(KeyEvent2 event) {
      if (event.isClick()) {
         PokemonInstance monster = this.getMonster();
         int button = event.button;
         // Button 0 mirrors keyboard activation. Button 1 works only on an occupied slot, and any
         // other button is ignored.
         if (button == 0) {
            if (monster == null) {
               this.showItemMenu(event.x, event.y);
            } else {
               this.showSlotMenu(event.x, event.y);
            }
         } else if (button == 1 && monster != null) {
            MainHud.instance.showItem(monster, this);
         }

      }
   }

   @Override
   public final void updateInfo() {
      super.updateInfo();
      PokemonInstance monster = this.getMonster();
      AnimatedSprite anim = this.sprite;
      if (monster == null) {
         this.setTooltip(Strings2.get(1475) + "\n" + Strings2.get(8029));
         anim.pingPong = false;
      } else {
         this.setTooltip(Strings2.format(1477, Strings2.get(210000 + monster.getBaseValue()), "10") + "\n\n" + Formatter.describe(monster, true, false, false));
         anim.pingPong = true;
      }

   }

   @Override
   public final void onPanelRefresh(DrawContext context) {
      // Frames advance only while the slot is occupied, so an empty slot's sprite stays still.
      if (this.getMonster() != null) {
         this.sprite.updateFrame();
      }
   }
}
