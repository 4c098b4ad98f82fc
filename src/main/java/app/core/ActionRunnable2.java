/*
 * Runs one of several UI actions on the Swing-free game widgets, chosen by kind, using the stored
 * target widget, payload object and short slot. Kind 0 checks a battle move the player picked
 * against a chain of rules, then either opens a target menu with each tile button enabled or
 * greyed out, or sends the move straight to the battle. Kinds 1 to 5 and the default send an
 * inventory packet, apply an avatar preview state, open a guild-name or report confirmation, queue
 * an incubator swap or open a trade box menu. Each branch casts target and payload to its own
 * types, so the constructor arguments must match the kind.
 */
package app.core;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BiPredicate;

import java.util.Arrays;
public final class ActionRunnable2 implements Runnable {
   /**
    * Selects the branch in run: 0 through 5 each have their own case, and any other value takes
    * the trade-screen branch.
    */
   public final int kind;
   public final Widget target;
   public final Object payload;
   /**
    * Meaning depends on kind: index into screen.moves for 0, packet value for 1, preview state for
    * 2, task argument for 3 and 4, Unit2 argument for 5, and box column for the default branch.
    */
   public final short slot;

   /**
    * Stores the values unchecked, so a wrong type or a null target only shows up when run casts or
    * dereferences it.
    */
   public ActionRunnable2(Widget target, Object payload, short slot, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.slot = slot;
   }

   @Override
   public final void run() {
      // A target or payload of the wrong type for the kind throws ClassCastException here before
      // anything changes.
      switch (this.kind) {
         case 0:
            BattleScreen2 screen = (BattleScreen2)this.target;
            TileGameState state = (TileGameState)this.payload;
            short moveSlot = this.slot;
            // getClass throws NullPointerException at once on a null target; the later branches
            // repeat this before touching any state.
            screen.getClass();
            Config6 gameLoop = AppState.gameLoop;
            // The active screen is hidden before any check, so it stays hidden even when a check
            // below returns early.
            if (gameLoop != null) {
               ScreenBase activeScreen = gameLoop.screen;
               if (activeScreen != null) {
                  activeScreen.onHide();
               }
            }

            boolean isSpecial;
            if (state.rules == ElementType.SPECIAL) {
               isSpecial = true;
            } else {
               isSpecial = false;
            }

            // The same SPECIAL flag later decides whether a target menu opens or the move is
            // submitted directly with this position.
            NibblePair targetPos;
            if (isSpecial) {
               targetPos = screen.lastTarget;
            } else {
               targetPos = screen.selectedTarget;
            }

            // A missing target, an empty move slot or move id 0 end the action silently, with no
            // notice and the menus left as they are.
            if (targetPos == null) {
               return;
            }

            PokemonSpecies move = screen.moves[moveSlot];
            if (move == null) {
               return;
            }

            if (move.id == 0) {
               return;
            }

            Widget topPanel = screen.topPanel;
            TileGameState battle = screen.battle;
            // Move id 165 skips every check below and goes straight to recording the slot.
            if (move.id != 165) {
               // targetPos.high is the row and targetPos.low the column; an empty tile ends the
               // action silently.
               BattleUnit unit = state.getTile(targetPos.high, targetPos.low);
               if (unit == null) {
                  return;
               }

               // The held item is resolved only for positive ids and is consulted only by the
               // listener check further down.
               short heldItemId = unit.unitState.heldItemId;
               GameItem item;
               if (heldItemId > 0) {
                  item = ItemRegistry2.INSTANCE.getOrCreate(heldItemId);
               } else {
                  item = null;
               }

               // Each rejection below runs the same steps: notice, backdrop, top panel off,
               // overlay closed, initPlatform, menu buttons restored, return; the first failing
               // check in this order supplies the notice and nothing is recorded or sent.
               if (unit.getEquipLevels()[moveSlot] < 1) {
                  screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 15, 82));
                  screen.showBackdrop();
                  topPanel.setActive(false);
                  screen.closeOverlay();
                  Button3[] menuButtons = screen.menuButtons;
                  AppState.initPlatform();
                  screen.setMenuItems(menuButtons, screen.menuButtons.length);
                  return;
               }

               // A hidden unit may only use moves whose power is at least 1 (taunt).
               if (unit.isHidden && screen.moves[moveSlot].power < 1) {
                  screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, 571, unit.getName(), Strings2.get(screen.moves[moveSlot].nameId)));
                  screen.showBackdrop();
                  topPanel.setActive(false);
                  screen.closeOverlay();
                  Button3[] menuButtons = screen.menuButtons;
                  AppState.initPlatform();
                  screen.setMenuItems(menuButtons, screen.menuButtons.length);
                  return;
               }

               // A poisoned unit is refused exactly the move whose id equals its healthBonus.
               if (unit.isPoisoned && screen.moves[moveSlot].id == unit.healthBonus) {
                  screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, 580, unit.getName(), Strings2.get(screen.moves[moveSlot].nameId)));
                  screen.showBackdrop();
                  topPanel.setActive(false);
                  screen.closeOverlay();
                  Button3[] menuButtons = screen.menuButtons;
                  AppState.initPlatform();
                  screen.setMenuItems(menuButtons, screen.menuButtons.length);
                  return;
               }

               // A move whose id equals speedOverride is refused, whatever other state the unit
               // has.
               if (unit.speedOverride == screen.moves[moveSlot].id) {
                  screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, 595, unit.getName(), Strings2.get(screen.moves[moveSlot].nameId)));
                  screen.showBackdrop();
                  topPanel.setActive(false);
                  screen.closeOverlay();
                  Button3[] menuButtons = screen.menuButtons;
                  AppState.initPlatform();
                  screen.setMenuItems(menuButtons, screen.menuButtons.length);
                  return;
               }

               // A positive attackOverride allows only that one move id; the notice names the item
               // found for defenseOverride and, when the registry has it, the item for
               // attackOverride, otherwise an empty string.
               if (unit.attackOverride > 0 && unit.attackOverride != screen.moves[moveSlot].id) {
                  String requiredName = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(unit.defenseOverride).nameId);
                  String lockedName;
                  if (ItemRegistry.getInstance().getById(unit.attackOverride) != null) {
                     lockedName = Strings2.get(ItemRegistry.getInstance().getById(unit.attackOverride).nameId);
                  } else {
                     lockedName = "";
                  }

                  screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 15, 99, requiredName, lockedName));
                  screen.showBackdrop();
                  topPanel.setActive(false);
                  screen.closeOverlay();
                  Button3[] menuButtons = screen.menuButtons;
                  AppState.initPlatform();
                  screen.setMenuItems(menuButtons, screen.menuButtons.length);
                  return;
               }

               // While the board has tile state HIGH, moves with flag 512 are refused; the notice
               // text id is passed through battle.adjustForTile for this unit.
               if (state.hasTileState(ByteCodeEnum.HIGH) && screen.moves[moveSlot].hasFlag(512)) {
                  screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, battle.adjustForTile(1086, unit), unit.buildDisplayName(true), Strings2.get(screen.moves[moveSlot].nameId)));
                  screen.showBackdrop();
                  topPanel.setActive(false);
                  screen.closeOverlay();
                  Button3[] menuButtons = screen.menuButtons;
                  AppState.initPlatform();
                  screen.setMenuItems(menuButtons, screen.menuButtons.length);
                  return;
               }

               // A burning unit (heal block) is refused any move with positive effectChance, positive boost,
               // or flag 4096.
               if (unit.isBurning) {
                  PokemonSpecies burningMove = screen.moves[moveSlot];
                  if (burningMove.effectChance > 0 || burningMove.boost > 0 || burningMove.hasFlag(4096)) {
                     screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, 890, unit.getName(), Strings2.get(screen.moves[moveSlot].nameId)));
                     screen.showBackdrop();
                     topPanel.setActive(false);
                     screen.closeOverlay();
                     Button3[] menuButtons = screen.menuButtons;
                     AppState.initPlatform();
                     screen.setMenuItems(menuButtons, screen.menuButtons.length);
                     return;
                  }
               }

               // A positive rangeOverride allows only the move with that id.
               if (unit.rangeOverride > 0 && screen.moves[moveSlot].id != unit.rangeOverride) {
                  screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, 559, unit.getName(), Strings2.get(screen.moves[moveSlot].nameId)));
                  screen.showBackdrop();
                  topPanel.setActive(false);
                  screen.closeOverlay();
                  Button3[] menuButtons = screen.menuButtons;
                  AppState.initPlatform();
                  screen.setMenuItems(menuButtons, screen.menuButtons.length);
                  return;
               }

               boolean restricted;
               // A restricted unit is refused move ids 374 and 363 and also skips the held-item
               // check below.
               if (state.hasTileState(ByteCodeEnum.MEDIUM) || unit.isTargetable || unit.getTargetId() == 103) {
                  restricted = true;
               } else {
                  restricted = false;
               }

               if (restricted) {
                  short restrictedId = screen.moves[moveSlot].id;
                  if (restrictedId == 374 || restrictedId == 363) {
                     screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, 727, unit.getName(), Strings2.get(screen.moves[moveSlot].nameId)));
                     screen.showBackdrop();
                     topPanel.setActive(false);
                     screen.closeOverlay();
                     Button3[] menuButtons = screen.menuButtons;
                     AppState.initPlatform();
                     screen.setMenuItems(menuButtons, screen.menuButtons.length);
                     return;
                  }
               }

               // The category depends on whether the board has tile state DISABLED; the item's
               // listener sees the move and this category, and a true result refuses the move.
               ButtonState growthRate = screen.moves[moveSlot].getCategory(state.hasTileState(ByteCodeEnum.DISABLED));
               if (!restricted && item != null) {
                  PokemonSpecies checkedMove = screen.moves[moveSlot];
                  BiPredicate listener = item.listener;
                  if (listener != null && listener.test(checkedMove, growthRate)) {
                     screen.showNotice(Strings2.format(5060, Strings2.get(item.nameId), growthRate.toString()));
                     screen.showBackdrop();
                     topPanel.setActive(false);
                     screen.closeOverlay();
                     Button3[] menuButtons = screen.menuButtons;
                     AppState.initPlatform();
                     screen.setMenuItems(menuButtons, screen.menuButtons.length);
                     return;
                  }
               }

               // Every tile of the other player's row is scanned; null and fainted opponents are
               // ignored, and any one listing the move id in abilityIds refuses it.
               byte otherIndex = state.getOtherPlayerIndex();
               for (BattleUnit opponent : state.tiles[otherIndex]) {
                  if (opponent != null && !opponent.unitState.isFainted() && BufferChecks.contains(screen.moves[moveSlot].id, opponent.abilityIds)) {
                     screen.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, 589, unit.getName(), Strings2.get(screen.moves[moveSlot].nameId)));
                     screen.showBackdrop();
                     topPanel.setActive(false);
                     screen.closeOverlay();
                     Button3[] menuButtons = screen.menuButtons;
                     AppState.initPlatform();
                     screen.setMenuItems(menuButtons, screen.menuButtons.length);
                     return;
                  }
               }
            }

            // The chosen slot is stored per column of the selected target; the target menu below
            // reads the move back from ppCounts, so this write must come first.
            if (screen.selectedTarget != null) {
               screen.ppCounts[screen.selectedTarget.low] = moveSlot;
            }
            // With target buttons present and non-SPECIAL rules the target menu opens; otherwise
            // the move is submitted at once with targetPos.
            if (screen.allButtons.length > 0 && !isSpecial) {
               screen.pendingTexts.clear();
               // Column 0 of the opponent row is the default pending target; spread modes clear it
               // and refill the list with every targetable tile.
               screen.pendingTexts.add(NibblePair.of(state.getOtherPlayerIndex(), (byte)0));
               screen.hideBackdrop();
               topPanel.setActive(false);
               screen.closeOverlay();
               // The overlay is closed both before and after initPlatform, then the bottom panel
               // is pushed and activated.
               AppState.initPlatform();
               screen.closeOverlay();
               Widget bottomPanel = screen.bottomPanel;
               screen.addOverlay(bottomPanel);
               bottomPanel.setActive(true);
               if (screen.selectedTarget != null) {
                  PokemonSpecies selectedMove = screen.moves[screen.ppCounts[screen.selectedTarget.low]];
                  // Modes 4, 5, 6, 8, 10, 11 and 12 are the spread set, used alike for
                  // highlighting, pending targets and the last showMenu argument.
                  switch(selectedMove.targetMode) {
                     case 4:
                     case 5:
                     case 6:
                     case 8:
                     case 10:
                     case 11:
                     case 12:
                        screen.pendingTexts.clear();
                  }

                  NibblePair selected = screen.selectedTarget;
                  battle.getClass();
                  BattleUnit attacker = battle.tiles[selected.high][selected.low];
                  // With no unit on the selected tile no menu is built and nothing is submitted;
                  // the bottom panel stays open.
                  if (attacker != null) {
                     BattleButton selectedButton = null;
                     int buttonIndex = 0;
                     short speciesId = selectedMove.id;

                     // Pass 0 walks the opponent row, pass 1 the own row, and buttonIndex runs on
                     // across both, so allButtons must hold opponent tiles then own tiles; with
                     // two tiles per row, buttons 0–1 are opponents and 2–3 own.
                     for(int pass = 0; pass < 2; ++pass) {
                        byte row;
                        if (pass == 0) {
                           row = battle.getOtherPlayerIndex();
                        } else {
                           row = battle.getPlayerIndex();
                        }

                        // The targeted tag is cleared on each button before being recomputed, so
                        // no highlight carries over from an earlier move.
                        for(byte column = 0; column < battle.getTileCount(row); ++column) {
                           ((Widget)screen.allButtons[buttonIndex]).states.setEnabled(BattleScreen2.TARGETED_TAG, false);
                           BattleUnit occupant = battle.getTile(row, column);
                           screen.allButtons[buttonIndex].setMonsterSummary(occupant);
                           // The button on the selected tile is kept for the move-270 rule after
                           // the loop.
                           if (NibblePair.of(row, column) == screen.selectedTarget) {
                              selectedButton = screen.allButtons[buttonIndex];
                           }

                           // A checked status on either the attacker or the occupant lifts the
                           // column-distance limit below; an empty tile counts as Opcode.NONE.
                           Opcode attackerStatus = attacker.unitState.command;
                           Opcode occupantStatus;
                           if (occupant != null) {
                              occupantStatus = occupant.unitState.command;
                           } else {
                              occupantStatus = Opcode.NONE;
                           }

                           BattleButton button = screen.allButtons[buttonIndex];
                           // Reach is measured from the selected column in the player's own row,
                           // whichever row the target button sits in.
                           byte ownRow = battle.getPlayerIndex();
                           byte ownColumn = screen.selectedTarget.low;
                           PokemonType targetKindFromData = attacker.resolveTargetKindFromData();
                           PokemonType targetKind = attacker.resolveTargetKind();
                           ElementType rules = battle.rules;
                           // Decides whether the tile at (row, column) can be picked for the selected move.
                           boolean enabled;
                           // break blocked disables the tile, break reachable enables it without
                           // the distance check, and a plain break out of the switch sends it
                           // through the distance check; columns the rules do not accept are
                           // always disabled.
                           decided: {
                              blocked: {
                                 if (rules.accepts(ownColumn) && rules.accepts(column)) {
                                    byte shape = selectedMove.targetMode;
                                    TileKind tileKind = battle.type;
                                    reachable: {
                                       switch(shape) {
                                          // Shape 0 allows every tile but the attacker's own, 1
                                          // only the own row, 2 the own row's other columns, and 3
                                          // and 5 only the opposing row; all then face the
                                          // distance check.
                                          case 0:
                                             if (ownRow == row && ownColumn == column) {
                                                break blocked;
                                             }
                                             break;
                                          case 1:
                                             if (ownRow != row) {
                                                break blocked;
                                             }
                                             break;
                                          case 2:
                                             if (ownRow == row && ownColumn != column) {
                                                break;
                                             }
                                             break blocked;
                                          case 3:
                                          case 5:
                                             if (ownRow == row) {
                                                break blocked;
                                             }
                                             break;
                                          // Shape 4 excludes the attacker's tile, and on a
                                          // FOURTEEN board a move with power above 0 also excludes
                                          // the whole own row.
                                          case 4:
                                             if (ownRow == row && ownColumn == column
                                                   || tileKind == TileKind.FOURTEEN && selectedMove.power > 0 && ownRow == row) {
                                                break blocked;
                                             }
                                             break;
                                          // Shapes 6 and 12 allow the own row, 8 any tile except
                                          // the own row for damaging moves on FOURTEEN, 10 and 16
                                          // everything, 11 and 14 the opposing row, all without
                                          // distance limit.
                                          case 6:
                                             if (ownRow == row) {
                                                break reachable;
                                             }
                                             break blocked;
                                          // Shapes 7 and 9 allow only the attacker's own tile, and
                                          // the distance check then passes because the column gap
                                          // is zero.
                                          case 7:
                                          case 9:
                                             if (ownRow == row && ownColumn == column) {
                                                break;
                                             }
                                             break blocked;
                                          case 8:
                                             if (tileKind == TileKind.FOURTEEN && selectedMove.power > 0 && ownRow == row) {
                                                break blocked;
                                             }
                                             break reachable;
                                          case 10:
                                          case 16:
                                             break reachable;
                                          case 11:
                                          case 14:
                                             if (ownRow != row) {
                                                break reachable;
                                             }
                                             break blocked;
                                          case 12:
                                             if (ownRow == row) {
                                                break reachable;
                                             }
                                             break blocked;
                                          // Shape 13 normally allows only the attacker itself; for
                                          // move id 174 with an attacker resolved as GHOST, from
                                          // data or current, it flips to every tile except itself.
                                          case 13:
                                             if (speciesId == 174) {
                                                PokemonType ghost = PokemonType.GHOST;
                                                if (targetKindFromData == ghost || targetKind == ghost) {
                                                   if (ownRow == row && ownColumn == column) {
                                                      break blocked;
                                                   }
                                                   break reachable;
                                                }
                                             }
                                             if (ownRow == row && ownColumn == column) {
                                                break reachable;
                                             }
                                             break blocked;
                                          // Shape 15 allows any other column in either row and 17
                                          // the own row's other columns, both unlimited; unlisted
                                          // shapes go to the distance check unfiltered.
                                          case 15:
                                             if (ownColumn != column) {
                                                break reachable;
                                             }
                                             break blocked;
                                          case 17:
                                             if (ownRow == row && ownColumn != column) {
                                                break reachable;
                                             }
                                             break blocked;
                                          default:
                                             break;
                                       }

                                       // The distance check is skipped for moves with flag 2048,
                                       // under UNRESTRICTED rules, or when either status is
                                       // checked.
                                       if (!selectedMove.hasFlag(2048)) {
                                          NibblePair from = NibblePair.of(ownRow, ownColumn);
                                          NibblePair to = NibblePair.of(row, column);
                                          if (rules != ElementType.UNRESTRICTED && !attackerStatus.checked && !occupantStatus.checked) {
                                             byte fromHigh;
                                             // On FOURTEEN boards rows are compared by weight;
                                             // when rules.weights is set both sides get its
                                             // length, so they tie and the second test decides.
                                             if (tileKind == TileKind.FOURTEEN && (fromHigh = from.high) != to.high) {
                                                int[] weights = rules.weights;
                                                int fromWeight = weights != null ? weights.length : (int)rules.scoreOf(fromHigh);
                                                int toWeight = weights != null ? weights.length : (int)rules.scoreOf(to.high);
                                                byte fromLow = from.low;
                                                byte toLow = to.low;
                                                // From a heavier row, columns 0–1 reach only columns
                                                // 0–1, and columns 2 and up reach column 1 and up;
                                                // e.g. column 3 reaches 1 but not 0.
                                                if (fromWeight > toWeight) {
                                                   enabled = fromLow <= 1 ? toLow <= 1 : toLow >= 1;
                                                   break decided;
                                                }

                                                // Otherwise column 0 reaches only columns 0–1 and
                                                // any other column reaches only 2 and up; e.g.
                                                // column 1 to column 1 is disabled.
                                                if (fromLow == 0 ? toLow > 1 : toLow < 2) {
                                                   break blocked;
                                                }
                                             } else if (Math.abs(from.low - to.low) >= 2) {
                                                break blocked;
                                             }
                                          }
                                       }
                                    }

                                    enabled = true;
                                    break decided;
                                 }
                              }

                              enabled = false;
                           }

                           button.setEnabled(enabled);
                           Widget buttonWidget = screen.allButtons[buttonIndex];
                           SelectionController selection = buttonWidget.states;
                           boolean highlighted;
                           // In spread modes a button is highlighted exactly when its widget is
                           // targetable; other modes clear the highlight.
                           switch(selectedMove.targetMode) {
                              case 4:
                              case 5:
                              case 6:
                              case 8:
                              case 10:
                              case 11:
                              case 12:
                                 highlighted = buttonWidget.targetable;
                                 break;
                              default:
                                 highlighted = false;
                           }

                           selection.setEnabled(BattleScreen2.TARGETED_TAG, highlighted);
                           switch(selectedMove.targetMode) {
                              case 4:
                              case 5:
                              case 6:
                              case 8:
                              case 10:
                              case 11:
                              case 12:
                                 // Targetable tiles are appended in button order, so opponents
                                 // come before own tiles.
                                 if (screen.allButtons[buttonIndex].targetable) {
                                    screen.pendingTexts.add(NibblePair.of(row, column));
                                 }
                                 break;
                              default:
                                 break;
                           }

                           ++buttonIndex;
                        }
                     }

                     // For move id 270 the selected tile's button is enabled again, even if its
                     // shape disabled it, when no button passes FilterPredicate2(7).
                     if (speciesId == 270 && selectedButton != null && Arrays.stream(screen.allButtons).noneMatch(new FilterPredicate2(7))) {
                        selectedButton.setEnabled(true);
                     }

                     BattleButton[] orderedButtons = screen.orderedButtons;
                     // Half the ordered buttons is passed as the count, and the last argument is
                     // true only for single-target modes.
                     int half = orderedButtons.length / 2;
                     boolean spread;
                     switch(selectedMove.targetMode) {
                        case 4:
                        case 5:
                        case 6:
                        case 8:
                        case 10:
                        case 11:
                        case 12:
                           spread = true;
                           break;
                        default:
                           spread = false;
                     }

                     screen.showMenu(orderedButtons, half, true, !spread);
                     return;
                  }
               }
            } else {
               // This is the only place in the battle branch that sends the move, carrying
               // targetPos, Kind2.CODE_0 and the move id.
               screen.submitAction(new ProtocolPacket(targetPos, Kind2.CODE_0, screen.moves[moveSlot].id));
            }

            return;
         case 1:
            InventoryTabbedFrame frame = (InventoryTabbedFrame)this.target;
            ItemEntry entry = (ItemEntry)this.payload;
            HashMap iconCache = InventoryTabbedFrame.iconCache;
            frame.getClass();
            GameSession session = AppState.licenseState;
            // The entry source's time span becomes the mode and the slot the value of the packet
            // sent through the session connection.
            TimeSpan timeSpan = entry.source.timeSpan;
            ClientConnection2 connection = session.connection;
            ModeShortMessage request = new ModeShortMessage();
            request.mode = timeSpan;
            request.value = this.slot;
            connection.sendPacket(request);
            AppState.initPlatform();
            // A slot at or above the source's level resets the item list with null; lower slots
            // leave the list as it is.
            if (this.slot >= entry.source.level) {
               frame.itemListPanel.reset(null);
            }

            return;
         case 2:
            AvatarItemPanel panel = (AvatarItemPanel)this.target;
            AvatarPart equipmentSlot = (AvatarPart)this.payload;
            Previewer renderer = panel.renderer;
            renderer.getClass();
            byte slotId = equipmentSlot.id;
            // The part id indexes slotStates, so it must be inside that array; the slot is applied
            // with factor 1.0F.
            renderer.slotStates[slotId].apply(this.slot, 1.0F);
            return;
         case 3:
            GuildNameDialog dialog = (GuildNameDialog)this.target;
            MainHud hud = (MainHud)this.payload;
            int zero = GuildNameDialog.ZERO;
            dialog.getClass();
            // Any open modal is disposed and cleared first, then a confirmation with text 100013
            // built from both inputs runs a ConfirmTask carrying the slot and 1.
            Widget modal = hud.modal;
            if (modal != null) {
               modal.dispose();
               hud.modal = null;
            }

            App.instance.show(new ConfirmDialog8(Strings2.format(100013, dialog.nameInput.model.text, dialog.secondInput.model.text), new ConfirmTask(dialog, this.slot, 1), dialog));
            return;
         case 4:
            ConfirmDialog6 reportDialog = (ConfirmDialog6)this.target;
            MainHud toastHud = (MainHud)this.payload;
            int defaultState = ConfirmDialog6.DEFAULT_STATE;
            reportDialog.getClass();
            // Any open toast is disposed and cleared first, then a confirmation with text 100004
            // from the message label runs a ReportTask carrying the slot and 0.
            Widget toastWindow = toastHud.toastWindow;
            if (toastWindow != null) {
               toastWindow.dispose();
               toastHud.toastWindow = null;
            }

            App.instance.show(new ConfirmDialog8(Strings2.format(100004, reportDialog.messageLabel.model.text), new ReportTask(reportDialog, this.slot, 0), reportDialog));
            return;
         case 5:
            IncubatorSlot incubator = (IncubatorSlot)this.target;
            SlotRegistry registry = (SlotRegistry)this.payload;
            int defaultIndex = IncubatorSlot.DEFAULT_INDEX;
            incubator.getClass();
            GameSession swapSession = AppState.licenseState;
            // The registry and slot are wrapped in a Unit2 and handed to the session's swap queue
            // with the incubator; nothing on screen changes here.
            Unit2 swapUnit = new Unit2(registry, this.slot);
            swapSession.queueSwap(incubator, swapUnit);
            return;
         default:
            MultiSelection tradeScreen = (MultiSelection)this.target;
            SlotPair3 slotPair = (SlotPair3)this.payload;
            ColorValue slotMask = MultiSelection.SLOT_MASK_SELF;
            tradeScreen.getClass();
            byte activeSide = slotPair.side;
            // The menu opens only while the active side's flag is false; row 0 of boxSlots at
            // column slot is both the menu source and its anchor.
            if (!slotPair.sideFlagsA[activeSide]) {
               BoxSlotWidget[][] boxSlots = tradeScreen.boxSlots;
               KeyboardMenuManager.openMenu(Clock2.createMenu(boxSlots[0][this.slot], Clock2.DEFAULT_TYPE, false), boxSlots[0][this.slot]);
            }

            return;
      }
   }
}
