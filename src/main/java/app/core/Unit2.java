/*
 * Drives one monster slot bound to a SlotRegistry. Its monster is looked up live in the registry
 * at this slot's order, and order also drives sorting. The registry's context picks the slot's
 * size, sprite offset and scale, which icons it shows and where they sit. Keyboard ACCEPT runs a
 * tap/double-tap/drop sequence against the party screen. Tap actions route the monster to
 * whichever HUD window is open: parent slots, party, trade, guide overview or mail.
 */
package app.core;

public class Unit2 extends MonsterSlot implements Comparable {
   public static final int NONE_ID = 0;
   public final short order;
   /**
    * 0 means no pending tap. It is set by a first press, and cleared by the following tap event or
    * by a drop.
    */
   public long lastTapTime = 0L;
   public SlotRegistry owner;

   public Unit2(SlotRegistry registry, short order) {
      // WAIT slots start at 70x32 and others at 46x40; WAIT is overridden to 76x76 further down.
      int height = registry.context == Flags.WAIT?32:40;
      this.width = registry.context == Flags.WAIT?70:46;
      this.height = height;
      this.owner = registry;
      this.order = order;
      // Dragging is allowed only when the context is visible, and a radial progress indicator is
      // shown only when it is hidden.
      this.dragEnabled = registry.context.visible;
      boolean radialProgress;
      if(registry.context.hidden) {
         AppState.initPlatform();
         radialProgress = true;
      } else {
         radialProgress = false;
      }

      this.hasRadialProgress = radialProgress;
      AnimatedSprite sizer = this.sizer;
      Flags context = registry.context;
      byte offsetX;
      if(context == Flags.WAIT) {
         offsetX = 5;
      } else {
         offsetX = 4;
      }

      // The sprite sits at (5, -4) for WAIT and (4, -4) otherwise; WAIT then doubles its scale and
      // moves it to (2, 2).
      sizer.setOffset(offsetX, -4);
      AppState.initPlatform();
      if(context == Flags.WAIT) {
         this.width = 76;
         this.height = 76;
         AnimatedSprite waitSizer = this.sizer;
         waitSizer.scale = 2.0F;
         waitSizer.setOffset(2, 2);
      }

      ServiceRegistry2.soundPool.post(new PermAction(this, 1));
   }

   public boolean handleKey(KeyEvent2 c) {
      if(DateFormats.matchesInput(c.keyCode, ActionTypes.ACCEPT)) {
         PartyScreen partyScreen = MainHud.instance.partyWindow;
         if(partyScreen != null) {
            boolean isTapCode;
            // Event type 10 is handled as the tap that closes a pending press.
            if(c.type == 10) {
               isTapCode = true;
            } else {
               isTapCode = false;
            }

            long lastTap;
            // With nothing selected, a tap event with no recorded press is absorbed. Otherwise
            // onReset runs if the press came less than 500 ms earlier, and the pending press is
            // cleared in both cases.
            if(isTapCode && partyScreen.selectedUnit == null) {
               lastTap = this.lastTapTime;
               if(lastTap == 0L) {
                  return true;
               }

               // a second tap within 500 ms counts as a double tap
               if(System.currentTimeMillis() - lastTap < 500L) {
                  this.onReset();
               }

               this.lastTapTime = 0L;
               return true;
            }

            // A fresh press with nothing selected records its time and schedules TapTimerTask
            // after 0.5 seconds. Both branches test selectedUnit == null, so the drop below runs
            // only when a unit is already selected.
            if(c.isPressed() && !c.isRepeat() && partyScreen.selectedUnit == null) {
               this.lastTapTime = System.currentTimeMillis();
               TaskScheduler3.schedule(new TapTimerTask(this, 2, partyScreen), 0.5F);
               return true;
            }

            if((c.isPressed() || c.type == 10) && !c.isRepeat()) {
               this.lastTapTime = 0L;
               // Drops at the slot's centre: a 76x76 slot at (100, 200) drops at (138, 238).
               int x = this.getAbsoluteX();
               int centerX = this.getWidth() / 2 + x;
               int y = this.getAbsoluteY();
               int halfHeight = this.getHeight() / 2;
               partyScreen.dropSelection(centerX, y + halfHeight);
               return true;
            }
         }
      }

      return false;
   }

   public void layoutChildren() {
      this.layoutFull();
      // Only WAIT slots reposition icons. The type icon goes to (x+45, y+11), and the rank icon
      // goes 16 below it when the type icon has height, otherwise on the same spot. The badge goes
      // to (x+16, y+14), with the status icon placed below it the same way.
      if(this.owner.context == Flags.WAIT) {
         AppState.initPlatform();
         AppState.initPlatform();
         int typeX = this.x + 45;
         int typeY = this.y + 11;
         ForwardingLayer typeIcon = this.typeIcon;
         typeIcon.setPosition(typeX, typeY);
         int rankX = typeIcon.x;
         byte rankOffset;
         if(typeIcon.model.getScaledHeight() > 0) {
            rankOffset = 16;
         } else {
            rankOffset = 0;
         }

         int rankY = typeIcon.y + rankOffset;
         this.rankIcon.setPosition(rankX, rankY);
         int badgeX = this.x + 16;
         int badgeY = this.y + 14;
         ForwardingLayer badge = this.badge;
         badge.setPosition(badgeX, badgeY);
         int statusX = this.x + 16;
         byte statusOffset;
         if(badge.model.getScaledHeight() > 0) {
            statusOffset = 16;
         } else {
            statusOffset = 0;
         }

         int statusY = badge.y + statusOffset;
         this.statusIcon.setPosition(statusX, statusY);
      }
   }

   public void updateButtons() {
      Flags team = this.owner.context;
      Flags wait = Flags.WAIT;
      ForwardingLayer badge = this.badge;
      // WAIT shows the badge and the type, rank and status icons; hidden contexts show the badge
      // and item icon; any other context changes nothing.
      if(team == wait) {
         badge.setActive(true);
         this.typeIcon.setActive(true);
         this.rankIcon.setActive(true);
         this.statusIcon.setActive(true);
      } else if(team.hidden) {
         badge.setActive(true);
         this.itemIcon.setActive(true);
      }
   }

   public void handleTapAction(KeyEvent2 c) {
      MainHud hud = MainHud.instance;
      BreedPanel optionsWindow = hud.optionsWindow;
      BrokerWindow guideWindow = hud.guideWindow;
      PartyScreen partyScreen = hud.partyWindow;
      MultiSelection multiSelection = hud.tradeScreen;
      BattleSetupScreen mailWindow = hud.mailWindow;
      Flags team = this.owner.context;
      // Button 0 with any modifier bit from mask 36 sends this monster somewhere; unmodified,
      // unconsumed button 0 shows the monster or runs onDone. Button 1 always shows the monster,
      // passing this slot only when a modifier is held.
      int kind = c.button;
      MonsterSlot target = null;
      if(kind == 0) {
         if((c.modifiers & 36) != 0) {
            Flags active = Flags.ACTIVE;
            if(team == active && optionsWindow != null) {
               // Parent slot 0 is tried first, then slot 2; if both already hold a monster nothing
               // happens.
               DetailSlot[] parentSlots = optionsWindow.parentSlots;
               DetailSlot first = parentSlots[0];
               if(first.pokemon == null) {
                  target = first;
               } else {
                  DetailSlot third = parentSlots[2];
                  if(third.pokemon == null) {
                     target = third;
                  }
               }

               if(target == null) {
                  return;
               }

               target.tryDropOn(this);
            } else {
               if(team.hidden && partyScreen != null) {
                  // The party screen's first empty slot for its current page takes the monster, or
                  // nothing happens if there is none.
                  MonsterSlot emptySlot = PartyScreen.findEmptySlot(partyScreen.currentSlot(), 0);
                  if(emptySlot == null) {
                     return;
                  }

                  emptySlot.tryDropOn(this);
               } else if(team.hidden && multiSelection != null) {
                  // The first slot in the trade screen's first row with no monster takes it.
                  Unit2[] partySlots = multiSelection.partySlots[0];
                  int length = partySlots.length;
                  Unit2 freeUnit = null;

                  for(int i = 0; i < length; ++i) {
                     Unit2 unit = partySlots[i];
                     if(unit.getCell() == null) {
                        freeUnit = unit;
                        break;
                     }
                  }

                  if(freeUnit == null) {
                     return;
                  }

                  freeUnit.tryDropOn(this);
               } else if(team == active) {
                  // For the active team, the guide window takes priority over the mail window.
                  if(guideWindow != null) {
                     PokemonInstance cell = this.getCell();
                     CardPanel tabs = guideWindow.tabs;
                     // Selects the overview tab (id 4), then shows this unit's cell in its detail
                     // slot and focuses it.
                     int tabIndex = tabs.indexOf(guideWindow.overviewPanel);
                     tabs.select(tabIndex);
                     DetailSlot detailSlot = guideWindow.overviewPanel.detailSlot;
                     detailSlot.setCell(cell);
                     DialogRegistry.focus(detailSlot);
                  } else if(mailWindow != null) {
                     mailWindow.assignUnit(this.getCell());
                  }
               }
            }
         } else if(!c.consumed) {
            AppState.initPlatform();
            // A WAIT slot holding a monster shows it; every other case runs onDone if one is set.
            if(team == Flags.WAIT && this.getCell() != null) {
               MainHud.instance.showItem(this.getCell(), (MonsterSlot)null);
            } else {
               Runnable onDone = this.onDone;
               if(onDone != null) {
                  onDone.run();
               }
            }
         }
      } else if(kind == 1) {
         if((c.modifiers & 36) != 0) {
            hud.showItem(this.getCell(), this);
         } else {
            hud.showItem(this.getCell(), (MonsterSlot)null);
         }
      }

   }

   /** Takes the monster of the slot dropped on this one. */
   public void applyBreak(MonsterSlot slot) {
      this.visitChild(slot);
   }

   public void visitChild(MonsterSlot vy) {
      ActionConsumer consumer = new ActionConsumer(14, this);
      vy.getClass();
      // Only another Unit2 is handed to the ActionConsumer; other slot types are ignored.
      if(vy instanceof Unit2) {
         consumer.accept((Unit2)vy);
      }
   }

   public final int compareTo(Object other) {
      Unit2 unit = (Unit2)other;
      // Sorts ascending by getOrder. A non-Unit2 argument throws ClassCastException.
      return Integer.compare(this.getOrder(), unit.getOrder());
   }

   public short getOrder() {
      return this.order;
   }

   public Flags getTeam() {
      return this.owner.context;
   }

   public boolean isSpecial() {
      return this instanceof BattleBoardCell;
   }

   /** The slot's icons are brought up to date once it is laid out. */
   public void onDeactivate() {
      this.updateButtons();
   }

   /** Only a slot whose monster can be dragged, and that holds one, gives it away. */
   public boolean isDroppable() {
      return this.dragEnabled && this.getCell() != null;
   }

   public PokemonInstance getMonster() {
      return this.getCell();
   }

   public PokemonInstance getCell() {
      SlotRegistry registry = this.owner;
      PokemonInstance cell;
      // A slot with no registry has no monster. Otherwise the registry is queried each time, so
      // the result follows registry changes.
      if(registry == null) {
         cell = null;
      } else {
         cell = registry.getAt(this.order);
      }

      return cell;
   }
}
