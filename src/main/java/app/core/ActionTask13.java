/*
 * Runs one fixed operation on a MainHud. The action value, set at construction, picks the branch.
 * Most branches toggle a window or dispose a widget and then clear its field. Branches 2, 3 and 25
 * send packets over the licenseState connection. Branch 6 rebuilds the inventory tabs of an open
 * encounter window from a fresh slot-table snapshot, then refreshes a pending shop panel and every
 * registered EffectsPanel. The instance keeps no state between runs, so running it again repeats
 * the same branch.
 */
package app.core;

import java.util.stream.Stream;

import java.util.ArrayList;

public final class ActionTask13 implements Runnable {
  /**
   * Values 0 to 26 pick a case. Any other value, including a negative one, falls to the default
   * branch, which toggles the MainWindow.
   */
  public final int action;
  public final MainHud target;

  public ActionTask13(MainHud target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void run() {
    boolean par;
    switch (action) {
      case 0:
        target.toggleProfile();
        return;
      case 1:
        target.updateEncounterCounter();
        return;
      case 2:
        // When a sorter exists, the dialog is shown again whether or not the message appears. The
        // message appears only when the sorter is looping. Without a sorter, a FlagField with
        // enabled false goes to the server instead.
        if (target.sorter != null) {
          if (target.sorter.looping) {
            AppState.licenseState.showMessage(Strings2.get(5523));
          }
          DialogRegistry.showDialog(target.sorter);
        } else {
          FlagField packet = new FlagField();
          packet.enabled = false;
          AppState.licenseState.connection.sendPacket(packet);
        }
        return;
      case 3:
        // Mirror of case 2. Here the message appears only when the sorter is not looping, and the
        // packet carries enabled true.
        if (target.sorter != null) {
          if (!target.sorter.looping) {
            AppState.licenseState.showMessage(Strings2.get(5523));
          }
          DialogRegistry.showDialog(target.sorter);
        } else {
          FlagField packet = new FlagField();
          packet.enabled = true;
          AppState.licenseState.connection.sendPacket(packet);
        }
        return;
      case 4:
        // Passes true only when trainerWindow is null at the moment the task runs.
        par = (target.trainerWindow == null);
        target.toggleIncubatorFrame(par);
        return;
      case 5:
        // getClass throws NullPointerException when target is null, before any dialog is built.
        target.getClass();
        // The confirm dialog is given a DeferredAction4 with argument 7 and a null third argument.
        ConfirmDialog8 confirm = new ConfirmDialog8(Strings2.get(16807205),
                                            new DeferredAction4(7), null);
        App.instance.showDialog(confirm);
        return;
      case 6:
        // The rebuild runs only when an encounter window is open and not in compact mode. The shop
        // and effects refreshes below run either way.
        if ((target.encounterWindow != null) && (!target.encounterWindow.compactMode)) {
          InventoryTabbedFrame frame = target.encounterWindow;
          // The slot table is chosen by the frame's gameMode. When there is none, the frame is
          // closed at the else branch.
          SlotTable2 slotTable = AppState.licenseState.getSlotTable(frame.gameMode);
          if (slotTable != null) {
            Direction2[] tabOrder = frame.tabOrder;
            // Scroll positions are stored by tab.index, not by loop position, and are taken before
            // any panel's items are replaced, so each DispatchRunnable2 restores the old ones. Every
            // tab.index must be below tabOrder.length.
            int[] slotCounts = new int[tabOrder.length];
            for (int i = 0; i < tabOrder.length; i++) {
              Direction2 tab = tabOrder[i];
              slotCounts[tab.index] =
                  frame.tabContents[tab.index].contentLayout.verticalScrollbar.value;
            }
            // Phase and snapshot are read once, so every tab is filtered against the same phase
            // and the same entry list.
            byte phase = AppState.levelInfo.phase;
            ItemEntry[] entryList = slotTable.snapshot();
            int tabCount = tabOrder.length;
            // For each tab, allItems is replaced by the snapshot entries that pass an ItemFilter
            // built for that frame, tab and phase. refreshItems then runs, and a DispatchRunnable2
            // holding the saved values is posted to soundPool to run later.
            for (int i = 0; i < tabCount; i++) {
              Direction2 tab = tabOrder[i];
              InventoryScreen panel = frame.tabContents[tab.index];
              ItemFilter predicate = new ItemFilter(frame, tab,
                  phase);
              panel.allItems = (ItemEntry[]) DuelUtils.toArrayOfSize(7,
                    Stream.of(entryList).filter(predicate));
              panel.refreshItems();
              ServiceRegistry2.soundPool.post(new DispatchRunnable2(frame, tab, slotCounts,
                  5));
            }
            InventoryItemPanel itemPanel =
                frame.itemListPanel;
            // When the item panel exists and has a current item, that item is set again after
            // every tab is rebuilt.
            if ((itemPanel != null ?
                  itemPanel.currentItem : null) != null) {
              itemPanel.setItem(itemPanel.currentItem);
            }
          } else {
            frame.close();
          }
        }
        // Checked on its own, so a pending shop panel rebuilds its slots and details even when the
        // encounter branch above did nothing.
        if (target.pendingDialog != null) {
          ItemShopPanel shopPanel = target.pendingDialog;
          shopPanel.buildSlots();
          target.pendingDialog.refreshDetails();
        }
        // Each listener registered for EffectsPanel gets the ticker of the current licenseState.
        if (AppState.licenseState != null) {
          ListenerRegistry2 registry = ListenerRegistry2.INSTANCE;
          // getClass throws NullPointerException if INSTANCE is null, even though getListeners is
          // called statically.
          registry.getClass();
          for (EffectsPanel effectsPanel
              : (ArrayList<EffectsPanel>) ListenerRegistry2.getListeners(EffectsPanel.class)) {
            effectsPanel.refreshEffects(AppState.licenseState.ticker);
          }
        }
        return;
      case 7:
        target.toggleOkWindow();
        return;
      case 8:
        target.toggleServerList(true);
        return;
      case 9:
        target.getClass();
        // An existing ChannelWidget2 among target's children is shown again. A new one is added
        // only when levelInfo has a primary resource with tier 0 or above. In every other case a
        // message is shown.
        ChannelWidget2 widget = (ChannelWidget2) ItemTooltipUtil.findChildOfType(target, ChannelWidget2.class);
        if (widget != null) {
          DialogRegistry.showDialog(widget);
        } else if (AppState.levelInfo != null
            && AppState.levelInfo.findPrimaryResource() != null
            && AppState.levelInfo.findPrimaryResource().tier >= 0) {
          target.addChild(new ChannelWidget2());
        } else {
          AppState.licenseState.showMessage(Strings2.get(6002));
        }
        return;
      case 10:
        // Each widget is disposed and its field set to null. The null checks make a second run of
        // the same action do nothing.
        if (target.leftWidget != null) {
          target.leftWidget.dispose();
          target.leftWidget = null;
        }
        if (target.rightWidget != null) {
          target.rightWidget.dispose();
          target.rightWidget = null;
        }
        return;
      case 11:
        target.closeDialog();
        return;
      case 12:
        target.toggleDialog();
        return;
      case 13:
        // Actions 13 and 14 both dispose and clear encounterCounter.
        if (target.encounterCounter != null) {
          target.encounterCounter.dispose();
          target.encounterCounter = null;
        }
        return;
      case 14:
        if (target.encounterCounter != null) {
          target.encounterCounter.dispose();
          target.encounterCounter = null;
        }
        return;
      case 15:
        target.closeMap();
        return;
      case 16:
        if (target.extraWidget != null) {
          target.extraWidget.dispose();
          target.extraWidget = null;
        }
        return;
      case 17:
        target.toggleList();
        return;
      case 18: {
        // Reading the field makes sure its class is initialised
        int zero = GuildNameDialog.ZERO;
        if (target.trailingWidget != null) {
          target.trailingWidget.dispose();
          target.trailingWidget = null;
        }
        return;
      }
      case 19:
        if (target.auxWidget != null) {
          target.auxWidget.dispose();
          target.auxWidget = null;
        }
        return;
      case 20:
        if (target.toastWindow != null) {
          target.toastWindow.dispose();
          target.toastWindow = null;
        }
        return;
      case 21: {
        // Reading the field makes sure its class is initialised
        int initial = TownMap.INITIAL;
        target.toggleConfirm(false, null);
        return;
      }
      case 22:
        if (target.panelWidget != null) {
          target.panelWidget.dispose();
          target.panelWidget = null;
        }
        return;
      case 23:
        if (target.hudSettings != null) {
          target.hudSettings.dispose();
          target.hudSettings = null;
        }
        return;
      case 24:
        target.saveChatPosition();
        return;
      case 25: {
        // Reading the field makes sure its class is initialised
        boolean readOnly = GuildWindow.readOnlyDefault;
        // Action 25 sends a NullRecordWriter and then closes the server list. Action 26 only
        // closes it.
        AppState.licenseState.connection.sendPacket(new NullRecordWriter());
        target.toggleServerList(false);
        return;
      }
      case 26: {
        // Reading the field makes sure its class is initialised
        boolean readOnly = GuildWindow.readOnlyDefault;
        target.toggleServerList(false);
        return;
      }
      default: {
        // Reading the field makes sure its class is initialised
        int mode = LabelledFlag.DEFAULT_MODE;
        // Acts as a toggle: a MainWindow child is disposed if one is found, otherwise a new one is
        // added.
        Widget uiActor =
            ItemTooltipUtil.findChildOfType(target, MainWindow.class);
        if (uiActor != null) {
          uiActor.dispose();
        } else {
          target.addChild(new MainWindow());
        }
      }
    }
  }
}
