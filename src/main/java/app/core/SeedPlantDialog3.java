/*
 * Dialog with four item slots, a hidden filler slot and line break, and confirm and close buttons.
 * The constructor lays these out as rows and columns on layoutRoot. Keyboard handling runs the
 * focused slot's click task, fires the button listeners, and moves focus while stepping over the
 * filler slot. encodeSlots packs a seed followed by the non-empty slot item ids into bytes.
 */
package app.core;

public final class SeedPlantDialog3 extends AbstractPanel implements DialogListener {
    public final ItemSlot[] slots;
    public final ItemSlot fillerSlot;
    public final EventListenerBase lineBreak;
    public final Button3 confirmButton;
    public final Button3 closeButton;
    public final Panel layoutRoot;
    public final byte seedType;

    public SeedPlantDialog3(byte seedType) {
        this.seedType = seedType;

        // ActionTask4 codes distinguish the three handlers: 0 for closing the dialog, 1 for the
        // confirm button and 2 for the close button.
        setOnClose(new ActionTask4(this, 0));
        setStyleName("seed-plant-dialog");
        setTitle(Strings2.get(8560));

        layoutRoot = new Panel();
        confirmButton = new Button3(Strings2.get(8561));
        closeButton = new Button3(Strings2.get(MessageKeys.CLOSE));

        confirmButton.addListener(new ActionTask4(this, 1));
        closeButton.addListener(new ActionTask4(this, 2));

        // Each slot's click task receives its own index i and the constant 5.
        slots = new ItemSlot[4];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ItemSlot(this);
            ItemSlotBase slot = slots[i];
            slot.onClick = new SlotClickTask(this, slot, i, 5);
        }

        // The filler slot and line break start hidden. They still take part in both layout groups,
        // so they reserve their place in the layout.
        fillerSlot = new ItemSlot(this);
        fillerSlot.insetX = 12;
        fillerSlot.insetY = 10;
        lineBreak = new EventListenerBase("\n\n");

        fillerSlot.setVisible(false);
        lineBreak.setVisible(false);

        // Horizontal layout: a 15-unit gap, the slot row, a 15-unit gap, the filler row and
        // another 15-unit gap, followed by the vertical button group linked in by linkGroups.
        final NodeB  root = new NodeB(layoutRoot);
        BaseChildGroup innerGroup;

        root.addGap(15);
        innerGroup = DuelUtils.newHorizontalGroup(layoutRoot, layoutRoot);
        innerGroup.addWidgets(slots);
        root.addGroup(innerGroup);
        root.addGap(15);
        innerGroup = DuelUtils.newHorizontalGroup(layoutRoot, layoutRoot);
        innerGroup.addWidgets(fillerSlot, lineBreak);
        root.addGroup(innerGroup);
        root.addGap(15);

        final NodeB buttonGroup = DuelUtils.newVerticalGroup(layoutRoot, layoutRoot);
        DuelUtils.linkGroups(buttonGroup, new Widget[] { confirmButton, closeButton }, root, buttonGroup);
        layoutRoot.setHorizontalGroup(root);

        // Vertical layout: slots separated by flexible gaps, then the filler column, then both
        // buttons side by side.
        BaseChildGroup rootGroup = DuelUtils.newHorizontalGroup(this.layoutRoot, this.layoutRoot);
        BaseChildGroup columnA = new NodeB(this.layoutRoot);
        columnA.addFlexibleGap();
        columnA.addWidget(slots[0]);
        columnA.addFlexibleGap();
        columnA.addWidget(slots[1]);
        columnA.addFlexibleGap();
        columnA.addWidget(slots[2]);
        columnA.addFlexibleGap();
        columnA.addWidget(slots[3]);
        columnA.addFlexibleGap();
        rootGroup.addGroup(columnA);
        BaseChildGroup columnB = new NodeB(this.layoutRoot);
        columnB.addFlexibleGap();
        columnB.addWidgets(fillerSlot, lineBreak);
        columnB.addFlexibleGap();
        rootGroup.addGroup(columnB);
        BaseChildGroup columnC = DuelUtils.newHorizontalGroup(this.layoutRoot, this.layoutRoot);
        columnC.addWidget(confirmButton);
        columnC.addWidget(closeButton);
        rootGroup.addGroup(columnC);

        layoutRoot.setVerticalGroup(rootGroup);

        setContent(layoutRoot);
    }

    @Override
    public final void release() {
        super.release();
        // After release, focus goes to the first slot.
        DialogRegistry.focus(slots[0]);
    }

    @Override
    public final void onLayout() {
        super.onLayout();
        // The dialog is packed to its content before centering, so centering uses the final size.
        pack();
        align(Alignment2.CENTER);
    }

    /**
     * The seed always comes first, followed by slot ids in slot order, and only ids of 1 or more
     * are kept. For example, seed 3 with slot ids 5, 0, 7, -1 gives the list 3, 5, 7 before
     * AddressUtil.toBytes.
     */
    public final byte[] encodeSlots(short seed) {
        ShortArrayList ids;
        ItemSlot ref;
        int i;

        ids = new ShortArrayList();
        ids.add(seed);

        for (i = 0; i < slots.length; i++) {
            ref = slots[i];

            if (ref.itemId >= 1)
                ids.add(ref.itemId);
        }

        return AddressUtil.toBytes(ids.toArray());
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        ItemSlot ref;

        // Events whose type flag is off, and events that are not presses, are passed to the
        // superclass unhandled.
        if (!ConversionUtils.isFlagEnabled(event.type) || !event.isPressed())
            return super.handleInput(event);

        for (int i = 0; i < slots.length; i++) {
            ref = slots[i];

            // Confirm on a focused slot is consumed even when that slot has no click task.
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && slots[i].isFocused()) {
                if (ref.onClick != null)
                    ref.onClick.run();

                return true;
            }
        }

        // Confirm goes to whichever button has focus. Cancel fires the close listener from any
        // focus, because that check does not look at focus.
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && confirmButton.isFocused()) {
            confirmButton.listener.fire();
        } else
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL) || (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && closeButton.isFocused())) {
            closeButton.listener.fire();
        } else
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.UP)
            || DateFormats.matchesInput(event.keyCode, ActionTypes.LEFT)) {
            // A second focusPrevious skips the hidden filler slot so focus never rests on it.
            focusPrevious();

            if (fillerSlot.isFocused())
                focusPrevious();
        } else
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.DOWN)
            || DateFormats.matchesInput(event.keyCode, ActionTypes.RIGHT)) {
            // Likewise, a second focusNext steps past the filler slot.
            focusNext(1, true);

            if (fillerSlot.isFocused())
                focusNext(1, true);
        } else
            return super.handleInput(event);

        return true;
    }
}
