/*
 * Shows one inventory item in a right-hand panel with a title, an icon, a description and up to
 * thirteen action buttons. setItem is the entry point: it hides every button, rebuilds the text
 * and icon from the ItemEntry, picks which buttons to show and what listener each gets from the
 * item and the current session, then calls layout. layout stacks the visible buttons in
 * actionButtons order, and handleInput moves focus up and down that same array, so the array order
 * sets both screen order and keyboard navigation. The back key asks the parent
 * InventoryTabbedFrame to refresh its selection.
 */
package app.core;

import java.text.DecimalFormat;

/**
 * Item inventory info
 */
public final class InventoryItemPanel extends Widget {
   public static final int DEFAULT_FLAG = 0;
   /**
    * Last entry passed to setItem; null after the panel has been emptied.
    */
   public ItemEntry currentItem;
   public final TextLabel3 descriptionText;
   /**
    * Rich info panel added for items that have a definition; setItem detaches it from the children
    * before building the next item.
    */
   public ItemInfoPanel itemDescription;
   public final Button3 primaryButton;
   public final Button3 tradeButton;
   public final Button3 useButton, equipButton, favoriteButton, dropButton, sellButton;
   public final Button3 unequipButton, throwButton, inspectButton;
   public final Button3 extraButtonA, extraButtonB;
   public final Button3 shareButton;
   public final Button3[] actionButtons;
   public final SpriteLabel itemIcon;
   public final TextLabel3 titleLabel;
   public final ScrollPane descriptionPanel;
   public final InventoryTabbedFrame host;
   /**
    * Button that the up and down keys move from; it is always updated together with the
    * DialogRegistry focus.
    */
   public Button3 focusedButton;

   /**
    * Constructor
    *
    * @param host inventory panel
    */
   public InventoryItemPanel(InventoryTabbedFrame host) {
      setName("inventory-item-info");

      this.host = host;
      titleLabel = new TextLabel3();
      descriptionText = new TextLabel3();
      descriptionPanel = new ScrollPane(descriptionText);
      primaryButton = new Button3(Strings2.get(1410));
      tradeButton = new Button3(Strings2.get(1437));
      useButton = new Button3(Strings2.get(1466));
      equipButton = new Button3(Strings2.get(1703));
      favoriteButton = new Button3(Strings2.get(3006));
      dropButton = new Button3(Strings2.get(1412));
      sellButton = new Button3(Strings2.get(1414));
      unequipButton = new Button3(Strings2.get(1408));
      throwButton = new Button3(Strings2.get(1407));
      inspectButton = new Button3(Strings2.get(1411));
      extraButtonA = new Button3(Strings2.get(8551));
      extraButtonB = new Button3(Strings2.get(8571));
      shareButton = new Button3(Strings2.get(1424));
      // The order here decides stacking and navigation. extraButtonB comes before extraButtonA
      // here, the reverse of the addChild calls below.
      actionButtons = new Button3[]{
            primaryButton,
            tradeButton,
            useButton,
            equipButton,
            favoriteButton,
            dropButton,
            sellButton,
            unequipButton,
            throwButton,
            inspectButton,
            extraButtonB,
            extraButtonA,
            shareButton
      };
      itemIcon = new SpriteLabel(180, 128);

      int length = actionButtons.length;
      // Every button starts hidden; setItem shows only the ones that apply.
      for(int i = 0; i < length; i++)
         actionButtons[i].setActive(false);

      addChild(titleLabel);
      addChild(descriptionPanel);
      addChild(primaryButton);
      addChild(tradeButton);
      addChild(useButton);
      addChild(equipButton);
      addChild(favoriteButton);
      addChild(dropButton);
      addChild(sellButton);
      addChild(unequipButton);
      addChild(throwButton);
      addChild(inspectButton);
      addChild(extraButtonA);
      addChild(extraButtonB);
      addChild(shareButton);
      addChild(itemIcon);
   }

   /**
    * Layout positioning
    */
   @Override
   public final void layout() {
      // The panel is 600 wide and 60 shorter than the parent's inner area, anchored top-right 60
      // below the top so that strip stays free.
      setSize(600, parent.getInnerHeight() - 60);
      anchorTo(Alignment2.TOPRIGHT, 0, 60);

      int spaceY = height - 50;

      descriptionPanel.setLocation(400, spaceY);
      descriptionPanel.setPreferredSize(400, height - 50);

      java.util.Iterator iterator = children.iterator();
      while(iterator.hasNext())
         ((Widget) iterator.next()).refresh();

      titleLabel.alignTo(Alignment2.TOP, 10);
      descriptionPanel.alignTo(Alignment2.TOPLEFT, 40);

      if(itemDescription != null)
         itemDescription.alignTo(Alignment2.TOPLEFT, 40);

      itemIcon.alignTo(Alignment2.TOPRIGHT, 50);

      // Visible action buttons are stacked below the icon
      spaceY = 180;
      // The offset grows by 60 per visible button: three visible buttons land at 180, 240 and 300,
      // and hidden buttons take no slot.
      for(Button3 button : actionButtons)
         if(button.visible) {
            button.alignTo(Alignment2.TOPRIGHT, spaceY);

            spaceY += 60;
         }
   }

   /**
    * Switch the item to display
    *
    * @param itemEntry new item, or null to empty
    */
   public final void setItem(ItemEntry itemEntry) {
      currentItem = itemEntry;
      Button3[] buttons = actionButtons;
      int length = buttons.length;
      // Every button is hidden again first so nothing from the previous item stays shown.
      for(int i = 0; i < length; i++)
         buttons[i].setActive(false);

      if(itemDescription != null)
         removeChild(itemDescription);

      TextLabel3 textlabel = descriptionText;
      TextLabel3 textlabel2 = titleLabel;
      SpriteLabel spritelabel = itemIcon;

      // Null clears the icon, title and description and returns before any button is shown or
      // layout runs.
      if(itemEntry == null) {
         spritelabel.model.clearFrames();
         textlabel2.setText3("");
         textlabel.setText3("");
         return;
      }

      final GameItem gameItem = itemEntry.info;
      final ItemDef item = gameItem.owner;
      final SlotInfo itemMeta = itemEntry.source;

      // An item with a definition gets a full ItemInfoPanel and an empty plain description; any
      // other item gets a text description from Formatter.
      if(item != null) {
         addChild(itemDescription = new ItemInfoPanel(gameItem, itemMeta.kind, itemMeta.attachment, false, false, ""));

         textlabel.setText3("");
      } else {
         DecimalFormat decimalformat = Formatter.DECIMAL_FORMAT;
         String description = Formatter.describe(gameItem, itemMeta.kind, itemMeta.attachment, false, false);
         textlabel.setText3(description);
      }

      textlabel2.setText3(itemEntry.getText());
      spritelabel.model.setRegions(TileCache.instance.resolve(gameItem, false));
      spritelabel.model.setSize(96, 96);
      spritelabel.model.alignTo(Alignment2.CENTER);

      CommandType none = CommandType.ZERO;

      // This whole block needs a non-zero standard icon mode, no active controller and an
      // unblocked session. It dereferences AppState.licenseState, so a session must exist whenever
      // this point is reached.
      if(gameItem.resolveIconMode(false) != none &&
            AppState.activeController == null && !AppState.licenseState.isBlocked()) {
         ResourceRef resource = AppState.licenseState.findEntry(gameItem.flags);
         // A matching session resource leads to the use and equip buttons; without one only
         // primaryButton is offered.
         if(resource != null) {
            TimedState target = resource.target;
            // A timed resource gets an enabled use button with a DispatchRunnable2 listener (code
            // 23).
            if(target.timed) {
               useButton.setActive(true);
               useButton.setEnabled(true);
               useButton.setText2(Strings2.get(1465));
               useButton.state.value = null;
               useButton.addListener(new DispatchRunnable2(this, itemEntry, resource, 23));
            } else {
               long nowTime = System.currentTimeMillis() / 1000L;
               // Seconds left until expiresAt: expiresAt 1000 at now 940 gives 60, shown as a
               // disabled countdown. A negative result means the time has passed, so use is
               // enabled again with a SessionTask (code 3).
               long remainingSeconds = target.expiresAt - nowTime;

               if(remainingSeconds >= 0L) {
                  useButton.setActive(true);
                  useButton.setEnabled(false);
                  // The clock is read again here, so the shown duration can differ by a second
                  // from remainingSeconds.
                  useButton.setText2(
                        TimeFormat.formatDuration((int) (resource.target.expiresAt - System.currentTimeMillis() / 1000L), true)
                  );
                  useButton.state.value = null;
               } else {
                  useButton.setActive(true);
                  useButton.setEnabled(true);
                  useButton.setText2(Strings2.get(1466));
                  useButton.state.value = null;
                  useButton.addListener(new SessionTask(this, itemEntry, 3));
               }
            }

            // Equip is shown for any resource that was found, timed or not.
            equipButton.setActive(true);
            equipButton.state.value = null;
            equipButton.addListener(new DispatchTask11(this, 0, resource));
         } else {
            primaryButton.setActive(true);
            primaryButton.state.value = null;
            primaryButton.addListener(new SessionTask(this, itemEntry, 4));
         }

         if(gameItem.palette != ActionType.WILD) {
            favoriteButton.setActive(true);
            favoriteButton.state.value = null;
            favoriteButton.addListener(new SessionTask(this, itemEntry, 5));
         }

         // Trade needs a definition that carries flag 32768.
         if(item != null && item.hasFlag(32768)) {
            tradeButton.setActive(true);
            tradeButton.state.value = null;
            tradeButton.addListener(new SessionTask(this, itemEntry, 6));
         }

         // Whether the item's slot has a channel in the session's effective bank decides between
         // sell and drop; exactly one of the two is shown.
         ChannelBank bank = AppState.licenseState.getEffectiveClass();

         if(bank.hasChannel(itemMeta.slot)) {
            sellButton.setActive(true);
            sellButton.state.value = null;
            sellButton.addListener(new SlotMenuTask(0, this, bank, itemEntry));
         } else {
            dropButton.setActive(true);
            dropButton.state.value = null;
            dropButton.addListener(new SlotMenuTask(1, this, bank, itemEntry));
         }
      }

      // The second icon-mode check (argument true) runs whatever the session state is, and it uses
      // the premium-tier bank to choose between throw and unequip.
      CommandType hqIconMode = gameItem.resolveIconMode(true);

      if(hqIconMode != none) {
         ChannelBank bank = GameSession.getEffectiveClass(StorageTier.PREMIUM);

         if(bank.hasChannel(itemMeta.slot)) {
            throwButton.setActive(true);
            throwButton.state.value = null;
            throwButton.addListener(new SlotMenuTask(2, this, bank, itemEntry));
         } else {
            unequipButton.setActive(true);
            unequipButton.state.value = null;
            unequipButton.addListener(new SlotMenuTask(3, this, bank, itemEntry));
         }
      }

      // Inspect is offered only for default items outside the key-item and cosmetic classes.
      if(gameItem.itemClass != Direction2.KEY_ITEMS &&
            gameItem.itemClass != Direction2.COSMETICS &&
            gameItem.isDefault) {
         inspectButton.setActive(true);
         inspectButton.state.value = null;
         inspectButton.addListener(new SessionTask(this, itemEntry, 0));
      }

      // Both extra buttons appear together. extraButtonA also carries the entry of kind 1028
      // looked up in job slot 1.
      if(itemMeta.owner.enabled && gameItem.hasDetails() && gameItem.itemId != 1446) {
         ItemEntry linkedEntry = AppState.licenseState.jobSlots[1].findByKind((short) 1028);

         extraButtonA.setActive(true);
         extraButtonA.state.value = null;
         extraButtonA.addListener(new DispatchRunnable2(this, linkedEntry, itemEntry, 24));
         extraButtonB.setActive(true);
         extraButtonB.state.value = null;
         extraButtonB.addListener(new SessionTask(this, itemEntry, 1));
      }

      if(gameItem.isSellable(true)) {
         shareButton.setActive(true);
         shareButton.state.value = null;
         shareButton.addListener(new SessionTask(this, itemEntry, 2));
      }

      // Layout runs last so that the buttons turned on above get stacked.
      layout();
   }

   /**
    * Keyboard input
    *
    * @param event input event
    * @return true if event consumed
    */
   @Override
   public final boolean handleInput(KeyEvent2 event) {
      if(ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
         if(InputMatcher.matchesInput(event.keyCode, ActionTypes.UP)) {
            Button3 button = focusedButton;
            ShownButtonPredicate predicate = new ShownButtonPredicate(7);

            // Move to the nearest matching button above the focused one
            int index = ObjectArrays.indexOf(button, actionButtons);
            if(index != -1 && index != 0)
               for(int i = index - 1; i >= 0; i--)
                  if(predicate.test(actionButtons[i])) {
                     button = actionButtons[i];
                     break;
                  }

            DialogRegistry.setFocus(button);
            focusedButton = button;

            return true;
         }

         if(InputMatcher.matchesInput(event.keyCode, ActionTypes.DOWN)) {
            Button3 button = focusedButton;
            ShownButtonPredicate predicate = new ShownButtonPredicate(8);

            // Move to the nearest matching button below the focused one
            int index = ObjectArrays.indexOf(button, actionButtons);
            if(index != -1)
               for(int i = index + 1; i < actionButtons.length; i++)
                  if(predicate.test(actionButtons[i])) {
                     button = actionButtons[i];
                     break;
                  }

            DialogRegistry.setFocus(button);
            focusedButton = button;

            return true;
         }

         if(InputMatcher.matchesInput(event.keyCode, ActionTypes.BACK)) {
            ((InventoryTabbedFrame)parent).refreshSelection();

            return true;
         }

      }

      return super.handleInput(event);
   }
}
