/*
 * A hotbar button that holds either an item, stored as a positive id, or a party move effect,
 * stored as the negated effect id. It shows its key binding, a tooltip and a count label, and uses
 * or swaps its content on mouse input. A press starts a drag recorded on the owning HotkeyBar, and
 * the release swaps the hovered and selected slots through assign, which may need the
 * ChannelBank's approval. updateCount derives the label from the inventory or from party move PP
 * and is throttled by longTimer in draw, while shortTimer throttles useItem.
 */
package app.core;

import java.util.Iterator;
import java.util.function.IntSupplier;

public final class HotbarSlot extends ItemSlotBase {

   public static final int DEFAULT_SLOT_INDEX = 0;

   public final Slot4 item;
   public final ChannelBank channelBank;
   public final boolean readOnly;
   /**
    * useItem acts only when this timer's tryFire succeeds; a press it rejects returns false.
    */
   public final IntervalTimer shortTimer = new IntervalTimer(500);
   /**
    * Throttles updateCount in draw. updateItemView sets its deadline to 0 before counting
    * directly.
    */
   public final IntervalTimer longTimer = new IntervalTimer(1000);
   /**
    * Last shown count. -1 shows an empty label, and updateCount touches the label only when the
    * value changes.
    */
   public int lastCount = -1;

   public HotbarSlot(ChannelBank channelBank, Slot4 itemIndex, boolean readOnly) {
      super(itemIndex.level, itemIndex.status, (short)1, itemIndex.slotIndex, true);
      this.setName("item-slot");
      this.item = itemIndex;
      this.channelBank = channelBank;
      this.readOnly = readOnly;
      AppState.initPlatform();
      this.setAlignment(Alignment2.CENTER);
      this.setLargeSize();
      this.insetX = 21;
      this.insetY = 6;
      // Runs after item is assigned, because updateItemView reads it.
      this.updateItemView();
      super.refreshIcon();
   }

   @Override
   public void onUpdate(DrawContext context) {
      super.onUpdate(context);
      // While any screen is shown, at most one renderer entity is removed per update. It is the
      // first non-null value, in entitiesById order, that a FilterPredicate3 built from 6 accepts,
      // and it is released after removal.
      if(AppState.gameLoop.screen != null) {
         MessageDispatcher dispatcher = AppState.renderer;
         FilterPredicate3 filter = new FilterPredicate3(6);
         Iterator iterator = dispatcher.entitiesById.values().iterator();

         AbstractTask2 task;
         // The loop leaves task null when the iterator runs out without a match.
         do {
            if(!iterator.hasNext()) {
               task = null;
               break;
            }

            task = (AbstractTask2)iterator.next();
         } while(task == null || !filter.test(task));

         if(task != null) {
            AppState.renderer.removeEntity(task);
            task.release();
         }
      }
   }

   @Override
   public void updateItemView() {
      // Id 0 means an empty slot, so the tooltip, text and label are all cleared.
      if(this.itemId == 0) {
         this.setTooltip((Object)null);
         this.setText("");
         this.setLabel("");
      } else if(this.item != null) {
         // Shows the formatted key binding index, passing -1 when the kind has no binding
         // supplier.
         IntSupplier indexSupplier = this.item.getKind().binding;
         int index = indexSupplier == null?-1:indexSupplier.getAsInt();
         this.setText(KeyMap.formatIndex(index, (Object)null));
         if(this.labelText == null || this.labelText.isEmpty()) {
            this.setText(" ");
         }

         if(this.longTimer != null) {
            this.longTimer.deadline = 0L;
         }

         // The count is refreshed at once rather than waiting for longTimer in draw.
         this.updateCount();
         // Tooltips are set only on desktop. Negative ids take their name from the species
         // registry at the negated id, and positive ids from the item registry.
         if(AppState.isDesktop()) {
            this.tooltipDelay = 300;
            Object nameText;
            if(this.itemId < 0) {
               nameText = Strings2.get(ItemRegistry.getInstance().getById((short)(-this.itemId)).nameId);
            } else {
               nameText = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(this.itemId).nameId);
            }

            this.setTooltip(nameText);
         }

      }
   }

   /**
    * Returns whether the press was handled. The inventory entry is looked up by kind in the active
    * job, then by id. Id 0, and any press the shortTimer rejects, returns false. Positive ids use
    * the item; negative ids use the party move for the negated id.
    */
   public boolean useItem() {
      short id = this.itemId;
      GameSession session = AppState.licenseState;
      ItemEntry entry = session.getJob(session.activeSlot).find(this.itemKind);
      if(entry == null) {
         session = AppState.licenseState;
         entry = session.getJob(session.activeSlot).findByKind(this.itemId);
      }

      TimeSpan zero = TimeSpan.ZERO;
      if(id > 0 && this.shortTimer.tryFire()) {
         GameItem gameItem = ItemRegistry2.INSTANCE.getOrCreate(id);
         // Items with an owner are applied straight away through the session, whatever the
         // controller state.
         if(gameItem.owner != null) {
            AppState.licenseState.applyAction(id, this.itemKind, zero, (short)1, (byte)-1);
            return true;
         } else if(AppState.activeController != null) {
            if(entry == null) {
               return false;
            } else {
               ScreenBase screen = AppState.gameLoop.screen;
               if(screen != null) {
                  BattleScreen2 battleScreen = screen.tooltipHost;
                  if(battleScreen != null && AppState.licenseState != null) {
                     BattlePanel panel = battleScreen.ballMenu;
                     // Without a ball menu, the press counts as handled and the picker stays
                     // closed.
                     if(panel == null) {
                        return true;
                     }

                     battleScreen.openBallPicker();
                     // Icon-mode cases 1 to 5 show the entry's detail only when the battle screen
                     // has a target. Case 6 does nothing, and any other mode sends the item packet
                     // at once.
                     switch(IconModeSwitchMap.ordinalMap[gameItem.resolveIconMode(true).value]) {
                     case 1:
                     case 2:
                     case 3:
                     case 4:
                     case 5:
                        if(AppState.gameLoop.screen.tooltipHost.hasTarget()) {
                           panel.showDetail(entry);
                        }
                        break;
                     case 6:
                        break;
                     default:
                        panel.sendPacket(id, entry.source.timeSpan, zero, (short)1, (byte)-1);
                     }

                     return true;
                  }
               }

               return true;
            }
         } else if(!AppState.licenseState.isReady()) {
            session = AppState.licenseState;
            if(!session.busy) {
               // Item 1179 is routed through effect 230 while the character count is below that
               // move's PP per use (1 if the species is absent) and no controller is active.
               if(id == 1179) {
                  byte partyCount = session.character.count;
                  PokemonSpecies species = ItemRegistry.getInstance().getById((short)230);
                  if(partyCount < (species == null?1:species.ppPerUse) && AppState.activeController == null) {
                     return ActionScheduler.tryDispatch((short)230, (PokemonInstance)null);
                  }
               }

               // Cases 1, 2 and 5 need an entry and open the inventory frame on it. Case 7 applies
               // the item with a zero kind, and other modes refuse the press.
               switch(IconModeSwitchMap.ordinalMap[gameItem.resolveIconMode(false).value]) {
               case 1:
               case 2:
               case 5:
                  if(entry == null) {
                     return false;
                  } else {
                     MainHud hud = MainHud.instance;
                     // Any open friendsWindow is closed and dropped first, so only one frame stays
                     // attached to the HUD.
                     if(hud.friendsWindow != null) {
                        hud.friendsWindow.close();
                        hud.friendsWindow = null;
                     }

                     hud.friendsWindow = new InventoryTabbedFrame(hud, true);
                     hud.friendsWindow.setPreferredSize(350, 200);
                     hud.friendsWindow.setSize(350, 200);
                     Widget frame = hud.friendsWindow;
                     Viewport viewport = AppState.gameLoop.viewport;
                     // Centres the 350 by 200 frame; an 800 by 600 viewport puts it at 225, 200.
                     frame.setPosition((int)viewport.viewWidth / 2 - frame.width / 2, (int)viewport.viewHeight / 2 - frame.height / 2);
                     hud.addChild(hud.friendsWindow);
                     hud.friendsWindow.onItemClicked(entry);
                     return true;
                  }
               case 7:
                  AppState.licenseState.applyAction(id, TimeSpan.ZERO, zero, (short)1, (byte)-1);
                  return true;
               default:
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else if(id < 0 && this.shortTimer.tryFire()) {
         GameSession currentSession = AppState.licenseState;
         if(currentSession == null) {
            return false;
         } else if(currentSession.isReady()) {
            return false;
         } else {
            EntityRegistry registry = AppState.levelInfo;
            BaseAnimationFrames resource = registry.findPrimaryResource();
            boolean hasBall = resource != null && resource.handle != null;
            short effectId = (short)(id * -1);
            Logger2 logger = AddressUtil.logger;
            // Effects 100 and 249 are refused when the ball resource exists. The next seventeen
            // ids are refused without it, the eleven ids after them need no ball check, and every
            // other effect is refused.
            if(effectId != 100 && effectId != 249) {
               if(effectId != 105 && effectId != 135 && effectId != 156 && effectId != 208 && effectId != 215 && effectId != 234 && effectId != 235 && effectId != 236 && effectId != 273 && effectId != 303 && effectId != 312 && effectId != 355 && effectId != 456 && effectId != 505 && effectId != 1030 && effectId != 1031 && effectId != 1035) {
                  if(effectId == 230 || effectId == 15 || effectId == 19 || effectId == 57 || effectId == 70 || effectId == 91 || effectId == 127 || effectId == 148 || effectId == 291 || effectId == 431 || effectId == 432) {
                     ;
                  } else {
                     return false;
                  }
               } else if(!hasBall) {
                  return false;
               }
            } else if(hasBall) {
               return false;
            }

            // Picks the party member whose matching move has the most PP. Ties keep the earlier
            // member, but while the best is still 0 any later match replaces it. For example, PP 3
            // on the first member and 7 on the second picks the second.
            byte bestPp = 0;
            PokemonInstance candidate = null;
            PokemonInstance[] party = AppState.licenseState.primaryWindow.getSlots();
            int partySize = party.length;

            for(int memberIndex = 0; memberIndex < partySize; ++memberIndex) {
               PokemonInstance member = party[memberIndex];
               if(member != null) {
                  PetStats stats = member.stats;
                  // Members whose stats have the mode set are skipped, and only the four move
                  // slots are checked.
                  if(!stats.isModeSet()) {
                     for(int slot = 0; slot < 4; ++slot) {
                        byte moveSlot = (byte)slot;
                        if(stats.moveIds[moveSlot] == effectId) {
                           byte pp = stats.movePp[moveSlot];
                           if(pp > bestPp || bestPp == 0) {
                              candidate = member;
                              bestPp = pp;
                           }
                        }
                     }
                  }
               }
            }

            if(candidate == null) {
               // When no member knows the move, message 6081 is shown with the name string at
               // effectId + 110000 (110230 for effect 230), and the press is refused.
               AppState.licenseState.notifyGame(Strings2.format(6081, new Object[]{Strings2.get(effectId + 110000)}));
               return false;
            } else {
               if(effectId == 230) {
                  PokemonSpecies species = ItemRegistry.getInstance().getById((short)230);
                  // Effect 230 goes to the scheduler when the best PP is below the species'
                  // PP per use and no controller is active.
                  if(bestPp < (species == null?1:species.ppPerUse) && AppState.activeController == null) {
                     return ActionScheduler.tryDispatch(effectId, candidate);
                  }
               }

               // With the ball resource, effects 505 and 1030 are used on the candidate at this
               // slot's anchor point instead of sending an alert.
               if(effectId == 505 || effectId == 1030) {
                  if(hasBall) {
                     App.useOn(this, candidate, effectId, this.anchorX, this.anchorY, (Building)null);
                     return true;
                  }
               }

               // Every other eligible effect sends an alert, passing the candidate's cache.
               AppState.licenseState.sendAlert((TimeSpan)candidate.cache, effectId, zero, zero);
               return true;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public void refreshIcon() {
      super.refreshIcon();
   }

   @Override
   public void draw(DrawContext context) {
      super.draw(context);
      // Each draw may refresh the count, but only when longTimer fires.
      if(this.longTimer.tryFire()) {
         this.updateCount();
      }

   }

   /**
    * Ids below 1, including move effects, are stored with a zero kind; for example, -230 keeps its
    * id but gets TimeSpan.ZERO. When the bank's tier is a premium tier, the change applies only if
    * applyChannel accepts it for this sortKey; otherwise it applies directly. Each applied change
    * refreshes the view and the icon.
    */
   public void assign(TimeSpan newKind, short newId) {
      if(newId < 1) {
         newKind = TimeSpan.ZERO;
      }

      StorageTier tier = channelBank.context;
      if(!BufferChecks.contains(tier,StorageTier.premiumTiers) || this.channelBank.applyChannel(this.sortKey, newKind, newId)) {
         this.itemId = newId;
         this.itemKind = newKind;
         this.updateItemView();
         super.refreshIcon();
      }

   }

   public void updateCount() {
      // Without a session or level info, the label is left as it is.
      if(AppState.licenseState == null || AppState.levelInfo == null) {
         return;
      }

      int count = -1;
      short itemId = this.itemId;
      // Items count the sum held in the active job. Key items keep -1 and so show no label, and a
      // missing job table also leaves -1.
      if(itemId > 0) {
         GameItem itemType = ItemRegistry2.INSTANCE.getOrCreate(itemId);
         if(itemType.itemClass != Direction2.KEY_ITEMS) {
            GameSession ls = AppState.licenseState;
            SlotTable2 itemEntry = ls.getJob(ls.activeSlot);
            if(itemEntry != null) {
               count = itemEntry.sumOf(itemId);
            }
         }
         // For item 1179 the count becomes character count / PP per use in integer division, e.g.
         // 7 / 3 → 2.
         if(itemId == 1179 && count > 0) {
            byte count1 = AppState.licenseState.character.count;
            PokemonSpecies species = ItemRegistry.getInstance().getById((short)230);
            count = count1 / (species == null ? 1 : species.ppPerUse);
         }
      } else if(itemId < 0) {
         // Effects are counted from party move PP only when eligible; an ineligible effect keeps
         // -1.
         short effectId = (short)(-itemId);
         BaseAnimationFrames resource = AppState.levelInfo.findPrimaryResource();
         boolean hasBall = resource != null && resource.handle != null;
         boolean eligible = true;

         // Effect 230 is always eligible. Every other effect needs the ball resource and must then
         // be one of the listed ids.
         if (effectId != 230) {
            if (!hasBall) {
               eligible = false;
            } else {
               Logger2 logger = AddressUtil.logger;
               switch (effectId){
                  case 15, 19, 57, 70, 91, 127, 148, 230, 291, 431, 432:
                     break;

                  case 100, 249:
                     eligible = !hasBall;
                     break;

                  case 105, 135, 156, 208, 215, 234, 235, 236, 273, 303,
                       312, 355, 456, 505, 1030, 1031, 1035:
                     break;

                  default:
                     eligible = false;
                     break;
               }
            }
         }

         if (eligible) {
            // Effect 230 keeps the highest single PP among matching moves (PP 4 and 9 gives 9),
            // while other effects sum the PP of every matching move.
            int total = 0;

            for(PokemonInstance member : AppState.licenseState.primaryWindow.getSlots()) {
               if(member != null) {
                  PetStats stats = member.stats;
                  if(!stats.isModeSet()) {
                     for(int slot = 0; slot < 4; ++slot) {
                        byte moveSlot = (byte)slot;
                        if(stats.moveIds[moveSlot] == effectId) {
                           if(effectId == 230) {
                              total = Math.max(total, stats.movePp[moveSlot]);
                           } else {
                              total += stats.movePp[moveSlot];
                           }
                        }
                     }
                  }
               }
            }

            PokemonSpecies species = ItemRegistry.getInstance().getById(effectId);
            // Integer division by the move's PP per use, e.g. PP 10 + 5 with 5 per use gives 3.
            count = total / (species == null?1:species.ppPerUse);
         }
      }

      // Comparing with lastCount avoids resetting an unchanged label; -1 becomes an empty label.
      if(count != this.lastCount) {
         this.lastCount = count;
         this.setLabel(count >= 0?Integer.toString(count):"");
      }

   }

   @Override
   public void drawOverlay(DrawContext context, int x, int y, int extra) {
      // Read-only slots draw no overlay.
      if(!this.readOnly) {
         this.drawAt(context, x, y, extra);
      }

   }

   @Override
   public void onDrop(ItemEntry entry) {
      // A null drop clears the slot, and entries whose icon mode resolves to CommandType.ZERO are
      // ignored. Any other entry copies the source's kind, and its slot number becomes the new id.
      if(entry == null) {
         this.assign(TimeSpan.ZERO, (short)0);
      } else {
         if(entry.info.resolveIconMode(false) == CommandType.ZERO) {
            return;
         }

         SlotInfo source = entry.source;
         this.assign(source.timeSpan, source.slot);
      }

   }

   /**
    * Handles every mouse event itself and returns true, except a click that goes to useItem;
    * non-mouse events go to the parent class. Editable slots run a drag: a press marks this slot
    * as the bar's hoveredSlot, later events update the bar's selection, and the release swaps
    * contents.
    */
   @Override
   public boolean onMouseEvent(KeyEvent2 event) {
      if(event.isMouse()) {
         if(!this.readOnly) {
            if(this.inputDisabled) {
               if(event.isRelease()) {
                  ActivityHolder holder = this.tooltip;
                  if(holder != null && this.inputDisabled) {
                     HotkeyBar bar = (HotkeyBar)holder.payload;
                     HotbarSlot dragged = bar.hoveredSlot;
                     if(dragged != null) {
                        // When no slot was selected before the release, the dragged slot is
                        // cleared first.
                        if(bar.selectedSlot == null) {
                           dragged.assign(TimeSpan.ZERO, (short)0);
                        }

                        bar.selectFromEvent(event);
                        HotbarSlot target = bar.selectedSlot;
                        if(target != null) {
                           ItemSlotBase source = bar.hoveredSlot;
                           if(target != source) {
                              // Both of the target's values are read before the first assign
                              // overwrites them, so a target holding 5 and a source holding 9 end
                              // up holding 9 and 5.
                              short targetId = target.itemId;
                              TimeSpan targetKind = target.itemKind;
                              short sourceId = source.itemId;
                              target.assign(source.itemKind, sourceId);
                              bar.hoveredSlot.assign(targetKind, targetId);
                           }
                        }

                        bar.setSelectedSlot((HotbarSlot)null);
                        bar.hoveredSlot = null;
                     }
                  }

                  // The drag state is cleared on every release, whether or not a swap happened.
                  this.inputDisabled = false;
                  this.states.setEnabled(ItemSlotBase.DRAG_ACTIVE, false);
               } else {
                  ActivityHolder holder = this.tooltip;
                  if(holder != null) {
                     ((HotkeyBar)holder.payload).selectFromEvent(event);
                  }
               }
            } else if(event.pressed) {
               this.inputDisabled = true;
               this.states.setEnabled(ItemSlotBase.DRAG_ACTIVE, true);
               ActivityHolder holder = this.tooltip;
               if(holder != null) {
                  HotkeyBar bar = (HotkeyBar)holder.payload;
                  bar.hoveredSlot = this;
                  bar.selectFromEvent(event);
               }
            }

            // For editable slots, a release of pointer index 1 with event type 4 clears the slot.
            if(!event.pressed && event.pointerIndex == 1 && event.type == 4) {
               this.assign(TimeSpan.ZERO, (short)0);
            }
         }

         // Pointer index 0 with event type 4 inside the slot's bounds uses the item and returns
         // useItem's result. This works on read-only slots too.
         if(event.pointerIndex == 0 && event.type == 4) {
            if(event.pressed) {
               AppState.initPlatform();
            }

            if(this.contains(event.x, event.y)) {
               return this.useItem();
            }
         }

         return true;
      }

      return super.onMouseEvent(event);
   }
}
