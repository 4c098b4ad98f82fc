/*
 * Builds a menu panel of stacked buttons for one channel and moves a keyboard selection through
 * them. The constructor fills items in a fixed order: a first button wired to ChannelSwitchAction
 * code 0, one button per name in TitledItem sort order wired to FrameListener with code 16, then a
 * back button wired to ChannelSwitchAction code 1. Navigation keys change selectedIndex, and
 * selectedItem clamps it before the chosen button goes to DialogRegistry.showDialog. The confirm
 * and secondary keys fire a button's state change.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelSwitchMenu extends Widget implements DialogListener {
    public final Background panel;
    public final byte channel;
    public final ArrayList items = new ArrayList();
    /**
     * handleInput may push this out of range. Every read goes through selectedItem, which pulls it
     * back.
     */
    public int selectedIndex = 0;

    public ChannelSwitchMenu(byte channel, boolean showPlayerName, String[] names, TimeSpan[] times) {
        this.channel = channel;
        this.setStyleClass("channelwidget");
        this.panel = new Background();
        BaseChildGroup columns = new NodeB(this.panel);
        BaseChildGroup rows = new ParallelGroupLayout(this.panel);
        String label;
        // The first button's text is string 6751 formatted with the primary display name when
        // showPlayerName is set, otherwise plain string 6750.
        if (showPlayerName) {
            label = Strings2.format(6751, AppState.levelInfo.primary.displayName);
        } else {
            label = Strings2.get(6750);
        }

        Button3 button = new Button3(label);
        button.addListener(new ChannelSwitchAction(this, 0));
        this.items.add(button);
        // Ranks follow input order starting at 2, so the first name gets rank 2 and the third gets
        // rank 4. After the byte cast, a name at index 126 (rank 128) wraps to -128.
        AtomicInteger nextRank = new AtomicInteger(2);
        ArrayList sorted = new ArrayList();

        for(int i = 0; i < names.length; ++i) {
            // times must hold an entry for every name
            TimeSpan time = times[i];
            String name = names[i];
            byte rank = (byte)nextRank.getAndIncrement();
            TitledItem item = new TitledItem();
            item.title = name;
            item.rank = rank;
            sorted.add(item);
        }

        // The button order below is TitledItem's natural ordering, not the input order, so
        // TitledItem must be Comparable.
        Collections.sort(sorted);

        for (Object obj : sorted) {
            TitledItem item = (TitledItem) obj;
            String title = item.title;
            button = new Button3(Strings2.format(6751, title));
            button.addListener(new FrameListener(this, 16, item));
            this.items.add(button);
        }

        button = new Button3(Strings2.get(MessageKeys.BACK));
        button.addListener(new ChannelSwitchAction(this, 1));
        this.items.add(button);
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            Button3 item = (Button3)iterator.next();
            columns.add(item);
            rows.add(item);
        }

        columns.arrange();
        this.panel.setVerticalGroup(columns);
        this.panel.setHorizontalGroup(rows);
        this.addChild(this.panel);
    }

    @Override
    public final void onActivate(DrawContext context) {
        if (this.selectedItem() != null) {
            DialogRegistry.showDialog(this.selectedItem());
        }

    }

    /**
     * Clamps selectedIndex in place before reading: with four items, 5 becomes 3 and -1 becomes 0.
     * With no items the index ends at 0 and null is returned.
     */
    public final Button3 selectedItem() {
        if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = this.items.size() - 1;
        }

        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }

        return this.selectedIndex >= this.items.size() ? null : (Button3)this.items.get(this.selectedIndex);
    }

    public final void switchChannel(byte target) {
        // The banner is shown before the license state records the move from this menu's channel
        // to target.
        MainHud.instance.showBanner(false, this.channel, false, null, null);
        AppState.licenseState.setChannel(this.channel, target);
    }

    @Override
    public final void layout() {
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            Button3 button = (Button3)iterator.next();
            // Heights are fixed at 25 before panel.refresh, so the refresh works on the new button
            // sizes.
            button.setSize(button.getPreferredWidth(), 25);
        }

        this.panel.refresh();
        int widthScale = ItemSlotWidget.getWidthScale();
        int x = DuelUtils.scaleIndex(ItemSlotWidget.getWidthLimit(), this.panel.width, 2, widthScale);
        int heightScale = ItemSlotWidget.getHeightScale();
        int y = DuelUtils.scaleIndex(ItemSlotWidget.getHeightLimit(), this.panel.height, 2, heightScale);
        this.panel.setPosition(x, y);
        this.setSize(this.panel.offsetX + this.panel.width, this.panel.offsetY + this.panel.height);
    }

    @Override
    public final void onEnter() {
        if (this.selectedItem() != null) {
            DialogRegistry.showDialog(this.selectedItem());
        }

    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (ConversionUtils.isFlagEnabled(event.type)) {
            if (event.isPressed()) {
                int keyCode = event.keyCode;
                if (DateFormats.matchesInput(keyCode, ActionTypes.PREVIOUS)) {
                    // Pressing PREVIOUS on the first button drives the index to -1, which
                    // selectedItem resets to 0. NEXT on the last button is held at the end the
                    // same way.
                    --this.selectedIndex;
                    if (this.selectedItem() != null) {
                        DialogRegistry.showDialog(this.selectedItem());
                    }

                    return true;
                }

                if (DateFormats.matchesInput(keyCode, ActionTypes.NEXT)) {
                    ++this.selectedIndex;
                    if (this.selectedItem() != null) {
                        DialogRegistry.showDialog(this.selectedItem());
                    }

                    return true;
                }

                if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM)) {
                    this.selectedItem().state.dispatchChange();
                    return true;
                }

                if (DateFormats.matchesInput(keyCode, ActionTypes.SECONDARY)) {
                    ((Button3) DuelUtils.fromEnd(this.items, 1)).state.dispatchChange();
                    return true;
                }
            }
        }

        // Non-press events, events whose type fails isFlagEnabled, and unmatched keys go to the
        // superclass.
        return super.handleInput(event);
    }
}
