/*
 * Runs one battle-screen UI action on a BattleScreen2, chosen by the action code fixed at
 * construction, so one Runnable class serves many buttons and follow-up steps. Depending on the
 * code, it sends protocol packets through submitAction, toggles the two preview dialogs, slides
 * button groups in or out, builds the move and switch menus, or moves the local player's phase on.
 * Code 6 ends with a Job(22, screen) on its final slide-out, and code 7 posts task 18 after
 * building the move menu. All state is read and written directly on the screen, its battle and the
 * AppState globals.
 */
package app.core;

import java.util.Arrays;

public final class UiActionTask2 implements Runnable {
   /**
    * Selects the branch in run: codes 0 to 22 have their own case, and any other value takes the
    * default phase-0 branch.
    */
   public final int action;
   public final BattleScreen2 battleScreen;

   public UiActionTask2(BattleScreen2 battleScreen, int action) {
      this.action = action;
      this.battleScreen = battleScreen;
   }

   @Override
   public final void run() {
      int action = this.action;
      BattleScreen2 screen = this.battleScreen;
      switch (action) {
         case 0: {
            GameSession session = AppState.licenseState;
            // Does nothing without a session. Otherwise it ends the session, then empties the
            // message queue and both battle action queues so that no leftover entry is processed.
            if (session != null) {
               session.onSessionEnd(true);
               screen.messageQueue.clear();
               screen.battle.pendingActions.clear();
               screen.battle.queuedActions.clear();
            }
            break;
         }
         case 1:
            // tryFire gates the refresh request, so a press during the cooldown sends nothing.
            if (screen.refreshCooldown.tryFire()) {
               AppState.licenseState.connection.sendPacket(new RefreshRequest());
               return;
            }
            break;
         case 2: {
            PokemonInstance monster = screen.selfButton.monster;
            // Both a monster on the self button and a live MainHud are required. Before the item
            // view opens over fightButton, the panels are deactivated, the backdrop is shown and
            // menuButtons become the menu items.
            if (monster != null && MainHud.instance != null) {
               screen.closeOverlay();
               screen.actionPanel.setActive(false);
               screen.rightPanel.setActive(false);
               screen.showBackdrop();
               Button3[] menuButtons = screen.menuButtons;
               AppState.initPlatform();
               screen.setMenuItems(menuButtons, screen.menuButtons.length);
               MainHud.instance.showItem(monster, screen.fightButton);
            }
            break;
         }
         case 3:
            // The party slot's second choice (cancelButton, enabled only for a creature that can
            // come in: hp left, not on the field) sends the switch to it, as a slot picked in info
            // mode does.
            screen.onConfirm();
            break;
         case 4:
            // Allowed only when canAct holds and the battle is not active. If the confirm dialog
            // is open, closeDialog runs first. The message dialog then toggles: it opens as a
            // TeamPreview of the other player's sockets when those exist, or it is hidden and
            // disposed when already open.
            if (screen.canAct() && !screen.battle.active) {
               if (screen.confirmDialog != null) {
                  screen.closeDialog();
               }

               if (screen.messageDialog == null) {
                  if (screen.messageDialog == null && screen.battle.getPlayerState(screen.battle.getOtherPlayerIndex()).sockets != null) {
                     PokemonInstance[] party = screen.battle.getPlayerState(screen.battle.getOtherPlayerIndex()).sockets;
                     AppState.initPlatform();
                     screen.showDialog(screen.messageDialog = new TeamPreview(party));
                  }
               } else {
                  screen.hideDialog(screen.messageDialog);
                  screen.messageDialog.dispose();
                  // Clearing the field lets the next press build a fresh preview instead of
                  // reusing the disposed one.
                  screen.messageDialog = null;
               }
            }
            break;
         case 5: {
            // A sequencer stored by case 6 is marked finished and released before the buttons
            // slide back in.
            if (screen.sequencer != null) {
               screen.sequencer.isFinished = true;
               screen.sequencer = null;
            }

            screen.backgroundPanel.setActive(true);
            DialogRegistry.focus(screen.getSelectedItem());
            // The fight button slides in from the left with a third argument of 10, the command
            // bar from the top, the catch bar from the bottom with -10, and the other buttons from
            // the bottom with 0. The viewport is reread before each call, so every slide uses the
            // current view size.
            Alignment2 left = Alignment2.LEFT;
            Slot5 button = screen.fightButton;
            Viewport viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(left, button, 10, (int)viewport.viewWidth, (int)viewport.viewHeight);
            Alignment2 bottom = Alignment2.BOTTOM;
            button = screen.switchButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(bottom, button, 0, (int)viewport.viewWidth, (int)viewport.viewHeight);
            button = screen.shiftButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(bottom, button, 0, (int)viewport.viewWidth, (int)viewport.viewHeight);
            button = screen.sheetButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(bottom, button, 0, (int)viewport.viewWidth, (int)viewport.viewHeight);
            Alignment2 top = Alignment2.TOP;
            EffectsPanel commandBar = screen.commandBar;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(top, commandBar, 0, (int)viewport.viewWidth, (int)viewport.viewHeight);
            HotkeyBar catchBar = screen.catchBar;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(bottom, catchBar, -10, (int)viewport.viewWidth, (int)viewport.viewHeight);
            // winButton may be null, so it is animated only when present; case 6 applies the same
            // check.
            if (screen.winButton != null) {
               viewport = AppState.gameLoop.viewport;
               CharUtils.slideIn(bottom, screen.winButton, 0, (int)viewport.viewWidth, (int)viewport.viewHeight);
            }

            button = screen.runButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(bottom, button, 0, (int)viewport.viewWidth, (int)viewport.viewHeight);
            button = screen.bagButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideIn(bottom, button, 0, (int)viewport.viewWidth, (int)viewport.viewHeight);
            break;
         }
         case 6: {
            // Reverses case 5, except that runButton leaves to the right. Only bagButton's
            // slide-out carries a callback, Job(22, screen), and its returned sequencer is stored
            // so that case 5 can mark it finished.
            Alignment2 left = Alignment2.LEFT;
            Slot5 button = screen.fightButton;
            Viewport viewport = AppState.gameLoop.viewport;
            CharUtils.slideOut(left, button, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            Alignment2 bottom = Alignment2.BOTTOM;
            button = screen.switchButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideOut(bottom, button, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            button = screen.shiftButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideOut(bottom, button, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            button = screen.sheetButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideOut(bottom, button, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            Alignment2 top = Alignment2.TOP;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideOut(top, screen.commandBar, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideOut(bottom, screen.catchBar, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            if (screen.winButton != null) {
               viewport = AppState.gameLoop.viewport;
               CharUtils.slideOut(bottom, screen.winButton, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            }

            Alignment2 right = Alignment2.RIGHT;
            button = screen.runButton;
            viewport = AppState.gameLoop.viewport;
            CharUtils.slideOut(right, button, (int)viewport.viewWidth, (int)viewport.viewHeight, null);
            button = screen.bagButton;
            viewport = AppState.gameLoop.viewport;
            screen.sequencer = CharUtils.slideOut(bottom, button, (int)viewport.viewWidth, (int)viewport.viewHeight, new Job(22, screen));
            break;
         }
         case 7: {
            // A selected target whose tile holds a unit is required; otherwise run returns with no
            // effect.
            NibblePair target = screen.selectedTarget;
            if (target == null) {
               return;
            } else {
               byte high = target.high;
               byte low = target.low;
               BattleUnit unit = screen.battle.getTile(high, low);
               if (unit == null) {
                  return;
               } else {
                  // For a TileKind.TWO battle the move menu is skipped, and a CODE_0 packet with
                  // -1 as its last argument is submitted at once.
                  if (screen.battle.type == TileKind.TWO) {
                     screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_0, (short)-1));
                  } else {
                     // If there is an active game screen, it is told to hide before the move menu
                     // is built over the top panel.
                     if (AppState.gameLoop != null) {
                        ScreenBase activeScreen = AppState.gameLoop.screen;
                        if (activeScreen != null) {
                           activeScreen.onHide();
                        }
                     }

                     screen.hideBackdrop();
                     screen.updateMoves(unit);
                     screen.topPanel.setActive(true);
                     AppState.initPlatform();
                     screen.closeOverlay();
                     screen.addOverlay(screen.topPanel);
                     screen.overlay.setActive(false);
                     // The rotate button has two uses. In SAFARI battles, canRockOrBait decides
                     // both its visibility and its enabled state. Otherwise a negative
                     // countRemainingLocks hides it. For example, a count of 0 shows it disabled,
                     // with text "0 / 1" and the icon resolved with true; a count of 1 enables it
                     // with text "1 / 1".
                     if (screen.battle.rules == ElementType.SAFARI) {
                        screen.rotateButton.setActive(screen.canRockOrBait());
                        screen.rotateButton.setEnabled(screen.canRockOrBait());
                     } else if (screen.battle.countRemainingLocks() >= 0) {
                        screen.rotateButton.setActive(true);
                        screen.rotateButton.setEnabled(screen.battle.countRemainingLocks() >= 1);
                        screen.rotateButton
                           .subSprite
                           .setRegions(
                              new TextureCache[]{
                                 TileCache.instance
                                    .resolve(
                                       ItemRegistry2.INSTANCE.getOrCreate((short)1496),
                                       screen.battle.countRemainingLocks() < 1
                                    )
                              }
                           );
                        AppState.initPlatform();
                        screen.rotateButton.setText2(screen.battle.countRemainingLocks() + " / 1");
                     } else {
                        screen.rotateButton.setActive(false);
                     }

                     // The menu lists the move buttons, then infoSheetButton when
                     // hasMatchingPlayer holds, then rotateButton when it is active. Arrays.copyOf
                     // keeps the Slot5[] runtime type, so the cast back after each append
                     // succeeds.
                     Slot5[] buttons = screen.moveButtons;
                     if (screen.battle.hasMatchingPlayer()) {
                        AppState.initPlatform();
                        Slot5[] extra = new Slot5[]{screen.infoSheetButton};
                        Object[] grown = Arrays.copyOf(buttons, buttons.length + extra.length);
                        System.arraycopy(extra, 0, grown, buttons.length, extra.length);
                        buttons = (Slot5[])grown;
                     }

                     if (screen.rotateButton.isActive()) {
                        AppState.initPlatform();
                        Slot5[] extra = new Slot5[]{screen.rotateButton};
                        Object[] grown = Arrays.copyOf(buttons, buttons.length + extra.length);
                        System.arraycopy(extra, 0, grown, buttons.length, extra.length);
                        buttons = (Slot5[])grown;
                     }

                     if (screen.battle.hasMatchingPlayer()) {
                        AppState.initPlatform();
                     }

                     screen.setMenuItems(buttons, 2);
                     // The index stored in ppCounts for this unit's slot (low) becomes
                     // selectedIndex and picks the focused button. Task 18 is then posted to
                     // ServiceRegistry2.soundPool to slide the move buttons in.
                     DialogRegistry.focus(buttons[screen.selectedIndex = screen.ppCounts[low]]);
                     AppState.initPlatform();
                     ServiceRegistry2.soundPool.post(new UiActionTask2(screen, 18));
                  }
                  break;
               }
            }
         }
         case 8:
            screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_6));
            break;
         case 9:
            // Only when canAct holds: hides any active game screen, then calls
            // setMenuVisibleRefresh(false).
            if (screen.canAct()) {
               if (AppState.gameLoop != null) {
                  ScreenBase activeScreen = AppState.gameLoop.screen;
                  if (activeScreen != null) {
                     activeScreen.onHide();
                  }
               }

               screen.setMenuVisibleRefresh(false);
            }
            break;
         case 10:
            // Builds the switch menu for the local player's row; nothing happens unless canAct
            // holds.
            if (screen.canAct()) {
               if (AppState.gameLoop != null) {
                  ScreenBase activeScreen = AppState.gameLoop.screen;
                  if (activeScreen != null) {
                     activeScreen.onHide();
                  }
               }

               screen.hideBackdrop();
               screen.infoMode = false;
               byte player = screen.battle.getPlayerIndex();
               BattleUnit[][] tiles = screen.battle.tiles;
               BattleUnit[] row = tiles[player];
               BattleUnit current = null;
               NibblePair last = screen.lastTarget;
               // lastTarget picks the unit the choice is made for; without it, current stays null.
               if (last != null) {
                  current = tiles[last.high][last.low];
               }

               // Creates one SelectionSlot per row position, each with a SlotRunnable(screen,
               // slot, 1) listener. A slot is disabled when its tile equals current, so the
               // current unit cannot be picked; when current is null, only the empty tiles match
               // and are disabled.
               screen.allButtons = new MonsterStatusWidget[row.length];

               for (byte slot = 0; slot < row.length; slot++) {
                  NibblePair key = NibblePair.of(player, slot);
                  AppState.initPlatform();
                  AppState.initPlatform();
                  screen.allButtons[slot] = new SelectionSlot(screen, key);
                  screen.allButtons[slot].setStyleClass("battle-button");
                  screen.allButtons[slot].setAlignment(Alignment2.RIGHT);
                  screen.allButtons[slot].addListener(new SlotRunnable(screen, slot, 1));
                  screen.allButtons[slot].setMonsterSummary(row[slot]);
                  screen.allButtons[slot].setEnabled(screen.battle.tiles[key.high][key.low] != current);
                  screen.allButtons[slot].setActive(true);
               }

               // The layout assumes at least three slots, since indexes 0 to 2 are read. Rows are
               // a title naming current (formatted with empty text when there is none), then slot
               // 1 alone, then slots 0 and 2 side by side.
               TableWidget2 panel = screen.bottomPanel;
               panel.model.reset();
               panel.setActive(true);
               TextLabel3 title = new TextLabel3(
                     Strings2.format(5061, current != null ? current.buildDisplayName(true) : "")
                  );
               AppState.initPlatform();
               panel.layoutCell(title);
               panel.currentLayout();
               TableWidget2 middleRow = new TableWidget2();
               middleRow.layoutCell(screen.allButtons[1]);
               panel.layoutCell(middleRow);
               panel.currentLayout();
               TableWidget2 bottomRow = new TableWidget2();
               bottomRow.layoutCell(screen.allButtons[0]);
               bottomRow.layoutCell(screen.allButtons[2]);
               panel.layoutCell(bottomRow);
               AppState.initPlatform();
               screen.closeOverlay();
               screen.addOverlay(panel);
               screen.showMenu(screen.allButtons, screen.allButtons.length, true, true);
            }
            break;
         case 11:
            screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_11));
            break;
         case 12: {
            // Moves lastTarget to another occupied slot of a three-slot row, wrapping around: from
            // position 2 the following slot is 0, and from 0 the previous slot is 2. The following
            // slot is preferred. For example, at position 1 with row[2] empty and row[0] filled,
            // the target moves to row[0]; if both are empty, nothing changes. lastTarget must be
            // non-null here.
            byte player = screen.battle.getPlayerIndex();
            BattleUnit[] row = screen.battle.tiles[player];
            byte position = screen.lastTarget.low;
            byte previous = (byte)(position > 0 ? position - 1 : 2);
            byte following = (byte)(position < 2 ? position + 1 : 0);
            BattleUnit next = row[following];
            boolean hasNext = next != null;
            BattleUnit before = row[previous];
            if (hasNext || before != null) {
               if (!hasNext) {
                  next = before;
               }

               if (next != null) {
                  screen.lastTarget = NibblePair.of(player, next.positionIndex);
                  screen.updateSlots(false);
                  screen.updateMoves(next);
               }
            }
            break;
         }
         case 13: {
            // Looks up the entry of kind 1496 in the job for the ball menu's battle key. If there
            // is none, nothing happens. Otherwise the ball picker opens and a packet goes out with
            // the entry's slot and time span, TimeSpan.ZERO, 1 and -1.
            ItemEntry info = AppState.licenseState.getJob(screen.ballMenu.battleKey).findByKind((short)1496);
            if (info != null) {
               screen.openBallPicker();
               screen.ballMenu.sendPacket(info.source.slot, info.source.timeSpan, TimeSpan.ZERO, (short)1, (byte)-1);
            }
            break;
         }
         case 14:
            screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_5));
            break;
         case 15:
            screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_7));
            break;
         case 16:
            // Mirrors case 4 for confirmDialog: an open message dialog is closed first. The
            // confirm dialog is then shown as a TeamPreview of the whole battle, or closed if it
            // is already open.
            if (screen.canAct() && !screen.battle.active) {
               if (screen.messageDialog != null) {
                  screen.closeDialog();
               }

               if (screen.confirmDialog == null) {
                  if (screen.confirmDialog == null) {
                     screen.showDialog(screen.confirmDialog = new TeamPreview(screen.battle));
                  }
               } else {
                  screen.closeDialog();
               }
            }
            break;
         case 17:
            screen.openBallPicker();
            break;
         case 18: {
            // Reactivates the overlay, refocuses the selected item and resets each move button's
            // layout. Move buttons 0 and 2 then slide in from the left and 1 and 3 from the right,
            // each sized by its own widget, which requires at least four move buttons.
            screen.overlay.setActive(true);
            DialogRegistry.focus(screen.getSelectedItem());

            for (Slot5 button : screen.moveButtons) {
               button.resetLayout();
            }

            Alignment2 left = Alignment2.LEFT;
            Widget[] leftColumn = new Widget[]{screen.moveButtons[0], screen.moveButtons[2]};

            for (Widget element : leftColumn) {
               CharUtils.slideIn(left, element, 0, element.width, element.height);
            }

            Alignment2 right = Alignment2.RIGHT;
            Widget[] rightColumn = new Widget[]{screen.moveButtons[1], screen.moveButtons[3]};

            for (Widget element : rightColumn) {
               CharUtils.slideIn(right, element, 0, element.width, element.height);
            }
            break;
         }
         case 19:
            screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_13));
            break;
         case 20:
            screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_3));
            break;
         case 21:
            // Clears tile visibility and refreshes the slot of every unit that is present and not
            // fainted, on every team. The return here has the same effect as a break.
            for (byte team = 0; team < screen.battle.tiles.length; team++) {
               for (BattleUnit unit : screen.battle.tiles[team]) {
                  if (unit != null && !unit.unitState.isFainted()) {
                     unit.clearTileVisibility();
                     screen.getSlotAt(unit.teamIndex, unit.positionIndex).refresh();
                  }
               }
            }

            return;
         case 22: {
            // Code 22 is the one given to the Job at the end of case 6. With an active screen, it
            // sets the local player's phase to 4, sends command 366 and then applies tile updates;
            // without one it does nothing.
            ScreenBase activeScreen = AppState.gameLoop.screen;
            if (activeScreen != null) {
               byte player = AppState.activeController.getPlayerIndex();
               screen.battle.getPlayerState(player).status.phase = 4;
               activeScreen.onCommand(player, (short)366);
               screen.battle.applyTileUpdates(screen, player);
            }
            break;
         }
         default: {
            // Same steps as case 22, except that the phase becomes 0 and the screen receives
            // onSelect instead of a command.
            ScreenBase activeScreen = AppState.gameLoop.screen;
            if (activeScreen != null) {
               byte player = AppState.activeController.getPlayerIndex();
               screen.battle.getPlayerState(player).status.phase = 0;
               activeScreen.onSelect(player);
               screen.battle.applyTileUpdates(screen, player);
            }
         }
      }
   }
}
