/*
 * Dialog with a fixed item slot, confirm and cancel buttons, and a second slot with three text
 * labels that stay hidden until updateCounts receives an item id. The constructor wires each
 * action through a DispatchTask14 carrying a code. It then builds the layout as one vertical and
 * one horizontal group over the same widgets. updateCounts fills and shows the extra row from the
 * first slot's quantity. onInput maps confirm, cancel and up or down keys onto the focused control
 * before deferring to the base panel.
 */
package app.core;

import java.text.NumberFormat;

public final class SeedPlantDialog2 extends AbstractPanel implements DialogListener {
  public final byte index;
  public final Button3 confirmButton;
  public final Button3 cancelButton;
  public final ItemSlotWidget itemSlotWidget;
  public final ItemSlotWidget itemSlotWidget2;
  public final EventListenerBase mixedEvent;
  public final EventListenerBase mixedEvent2;
  public final EventListenerBase mixedEvent3;

  public SeedPlantDialog2(byte index) {
    this.index = index;

    // The int passed to DispatchTask14 picks the action: dispatch, confirm, cancel or slot click.
    this.setOnClose(new DispatchTask14(this, 0));

    this.setId("seed-plant-dialog");

    this.setTitle(Strings2.get(8582));
    Background rootGroup = new Background();
    this.confirmButton = new Button3(Strings2.get(8574));
    this.cancelButton = new Button3(Strings2.get(TextIds.CANCEL));
    confirmButton.addListener(new DispatchTask14(this, 1));

    cancelButton.addListener(new DispatchTask14(this, 2));

    itemSlotWidget = new ItemSlotWidget(this);
    itemSlotWidget.onClick = new DispatchTask14(this, 3);

    itemSlotWidget2 = new ItemSlotWidget(this);
    itemSlotWidget2.insetX = 12;
    itemSlotWidget2.insetY = 10;
    // The second slot and the three labels start inactive, so only the first slot and the buttons
    // take part until updateCounts is called with an item id of 1 or more.
    mixedEvent = new EventListenerBase("\n\n");
    mixedEvent2 = new EventListenerBase("");
    mixedEvent3 = new EventListenerBase("");
    itemSlotWidget2.setActive(false);
    mixedEvent.setActive(false);
    mixedEvent2.setActive(false);
    mixedEvent3.setActive(false);
    // Vertical arrangement in three rows: the first slot, then the second slot with its
    // description, then the two count labels. Each row is added as a parallel group, with spacing
    // 15 set between them.
    NodeB primaryGroup = new NodeB(rootGroup);
    primaryGroup.setSpacing(15);
    BaseChildGroup nestedGroup = new ParallelGroupLayout(rootGroup);
    nestedGroup.addWidget(itemSlotWidget);
    primaryGroup.addGroup(nestedGroup);
    primaryGroup.setSpacing(15);
    nestedGroup = new ParallelGroupLayout(rootGroup);
    nestedGroup.addPair(itemSlotWidget2, mixedEvent);
    primaryGroup.addGroup(nestedGroup);
    primaryGroup.setSpacing(15);
    nestedGroup = new ParallelGroupLayout(rootGroup);
    nestedGroup.addPair(mixedEvent2, mixedEvent3);
    primaryGroup.addGroup(nestedGroup);
    primaryGroup.setSpacing(15);
    NodeB buttonGroup = new NodeB(rootGroup);
    DuelUtils.linkGroups(buttonGroup, new Widget[] { confirmButton, cancelButton }, primaryGroup, buttonGroup);
    rootGroup.setVerticalGroup(primaryGroup);
    // The horizontal arrangement repeats the same three rows, each wrapped in a NodeB between
    // warnUselessGap calls, and puts both buttons together in a final parallel group.
    BaseChildGroup rootNestedGroup = new ParallelGroupLayout(rootGroup);
    BaseChildGroup nestedGroup4 = new NodeB(rootGroup);
    nestedGroup4.warnUselessGap();
    nestedGroup4.addWidget(itemSlotWidget);
    nestedGroup4.warnUselessGap();
    rootNestedGroup.addGroup(nestedGroup4);
    nestedGroup4 = new NodeB(rootGroup);
    nestedGroup4.warnUselessGap();
    nestedGroup4.addPair(itemSlotWidget2, mixedEvent);
    nestedGroup4.warnUselessGap();
    rootNestedGroup.addGroup(nestedGroup4);
    nestedGroup4 = new NodeB(rootGroup);
    nestedGroup4.warnUselessGap();
    nestedGroup4.addPair(mixedEvent2, mixedEvent3);
    nestedGroup4.warnUselessGap();
    rootNestedGroup.addGroup(nestedGroup4);
    nestedGroup4 = new ParallelGroupLayout(rootGroup);
    nestedGroup4.addWidget(confirmButton);
    nestedGroup4.addWidget(cancelButton);
    rootNestedGroup.addGroup(nestedGroup4);
    rootGroup.setHorizontalGroup(rootNestedGroup);
    this.setContent(rootGroup);
  }

  @Override
  public final void release() {
    super.release();

    // The slot widget takes the focus after the base release.
    DialogRegistry.focus(itemSlotWidget);
  }

  @Override
  public final void onShow() {
    super.onShow();
    // The dialog takes its content's size before it is centered.
    pack();
    this.setAlignment(Alignment2.CENTER);
  }

  public final void updateCounts(int count, short itemId) {
    // Any id of 0 or below hides the whole extra row instead of looking up an item.
    boolean enabled = itemId >= 1;
    if (!enabled) {
      itemSlotWidget2.setActive(false);
      mixedEvent.setActive(false);
      mixedEvent2.setActive(false);
      mixedEvent3.setActive(false);
    } else {
      GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemId);

      // The second slot shows the chosen item with the quantity held by the first slot.
      itemSlotWidget2.setItem((byte) 0, itemId, itemSlotWidget.quantity);
      mixedEvent.setText(item.buildDescription());

      int quantity = itemSlotWidget.quantity;
      // Example: a slot quantity of 3 and a count of 4 give a total of 12, shown by the third
      // label.
      int total = quantity * count;

      // Both numbers are formatted with the default locale's grouping, so 1234 may appear as
      // 1,234.
      mixedEvent2.setText(Strings2.format(1926,
              NumberFormat.getInstance().format(count)));

      mixedEvent3.setText(Strings2.format(1925,
              NumberFormat.getInstance().format(total)));

      // The row is shown only after all its texts are set.
      itemSlotWidget2.setActive(true);
      mixedEvent.setActive(true);
      mixedEvent2.setActive(true);
      mixedEvent3.setActive(true);
    }
  }

  @Override
  public final boolean onInput(KeyEvent2 data) {
    // Only key-down events whose type passes isFlagEnabled are mapped; everything else falls
    // through to the base handler.
    if (ConversionUtils.isFlagEnabled(data.type) && data.isDown()) {

      // CONFIRM tries the slot click first, then the confirm button, then the cancel button, each
      // only if it has the focus.
      if (DateFormats.matchesInput(data.keyCode, ActionTypes.CONFIRM) && itemSlotWidget.hasFocus()) {
        Runnable onClick = itemSlotWidget.onClick;
        if (onClick != null) {
          onClick.run();
        }
        // The press is consumed even when the slot has no click handler.
        return true;
      }

      if (DateFormats.matchesInput(data.keyCode, ActionTypes.CONFIRM)
              && confirmButton.hasFocus()) {
          confirmButton.click();
          return true;
      }

      // && binds tighter than ||, so CANCEL presses cancel even when that button has no focus.
      if (DateFormats.matchesInput(data.keyCode, ActionTypes.CANCEL)
              || DateFormats.matchesInput(data.keyCode, ActionTypes.CONFIRM)
              && cancelButton.hasFocus()) {
        cancelButton.click();
        return true;
      }

      if (DateFormats.matchesInput(data.keyCode, ActionTypes.UP)
              || DateFormats.matchesInput(data.keyCode, ActionTypes.PAGE_UP)) {
        stepUp();

        // A second stepUp happens only while the extra row is active; DOWN below does the same
        // with focusNext.
        if (itemSlotWidget2.isActive()) {
          stepUp();
        }

        return true;
      }

      if (DateFormats.matchesInput(data.keyCode, ActionTypes.DOWN)
              || DateFormats.matchesInput(data.keyCode, ActionTypes.PAGE_DOWN)) {
        focusNext(1, true);

        if (itemSlotWidget2.isActive()) {
          focusNext(1, true);
        }
        return true;
      }

    }

    return super.onInput(data);
  }
}
