/*
 * Builds a dialog with a countdown bar, a list of numbered channel entries, a toggle with its
 * label, and two buttons, then drives it from the frame update and key input. The constructor
 * reads the entry count, the default entry, the countdown end time and its divisor from
 * AppState.levelInfo, unless license levels override them. onUpdate refreshes the bar each frame
 * until the end time passes, then removes the bar for good and enables the first button. tabIndex
 * is the shared focus state: handleInput changes it, and currentPage maps it to the widget that
 * onShow and the key handlers pass to DialogRegistry.showPage.
 */
package app.core;

public final class ChannelWidget2 extends UiElement implements DialogListener {

    /** Root panel holding the widget's layout */
    public final Background root;

    /** First button; enabled once the countdown has elapsed */
    public final Button3 firstTab;

    /** Second button */
    public final Button3 secondTab;

    /** Channel selection list */
    public final SelectionList listView;

    /** Backing items of the channel selection list */
    public final ObservableList listModel;

    /** Time in epoch milliseconds at which the countdown ends */
    public final long endTime;

    /** Divisor applied to the remaining seconds for the timer bar */
    public final short tickScale;

    /** Bar showing the seconds remaining in the countdown */
    public final ProgressBar timerBar;

    /** Toggle placed in a row together with its label */
    public final ToggleButtonWidget dataSource;

    /** True once the countdown has elapsed */
    public boolean expired = false;

    /** Focused control: 0 = channel list, 1 = first button, other = second button */
    public int tabIndex = 0;

    public ChannelWidget2() {
        setName("channelwidget");
        this.root = new Background();

        // With license level 1 both values are zero, so the first onUpdate computes a negative
        // remaining time, marks the widget expired and enables the first button straight away.
        if (AppState.hasLicenseLevel(1)) {
            tickScale = 0;
            this.endTime = 0L;
        } else {
            EntityRegistry currentLevel = AppState.levelInfo;
            this.tickScale = currentLevel.state;
            this.endTime = currentLevel.stamp;
        }

        this.timerBar = new ProgressBar();
        // The entry whose index equals this tier is labelled with format 1901 rather than 1900, so
        // it stands apart from the others.
        byte defaultFile = AppState.levelInfo.findPrimaryResource().tier;
        // The list always has at least one entry; license level 5 replaces the count with 127
        // whatever the flags hold.
        int fileCount = Math.max(1, AppState.levelInfo.flags);

        if (AppState.hasLicenseLevel(5)) {
            fileCount = 127;
        }

        String[] items = new String[fileCount];
        int i = 0;

        // Labels are one-based. For example, with fileCount 3 and defaultFile 1, entries "1" and
        // "3" use format 1900 and entry "2" uses format 1901.
        for (int fileIndex = 0; fileIndex < fileCount; ) {
            if (fileIndex == defaultFile) {
                String text = Integer.toString(fileIndex + 1);
                items[i++] = Strings2.format(1901, text);
            } else {
                String text = Integer.toString(fileIndex + 1);
                items[i++] = Strings2.format(1900, text);
            }

            ++fileIndex;
        }

        this.listModel = new ObservableList((Object[]) items);
        this.listView = new SelectionList(this.listModel);
        int selection;

        // A default index at or beyond fileCount falls back to selecting the first entry.
        if (defaultFile >= -1 && defaultFile < fileCount) {
            selection = defaultFile;
        } else {
            selection = 0;
        }

        this.listView.setSelection(selection);
        this.firstTab = new Button3(Strings2.get(1902));

        this.firstTab.addListener(new TabClickHandler(this, 0));
        this.secondTab = new Button3(Strings2.get(TextIds.secondButtonText));

        this.secondTab.addListener(new TabClickHandler(this, 1));

        TextLabel3 label = new TextLabel3(Strings2.get(1906));
        this.dataSource = new ToggleButtonWidget();

        // The vertical arrangement runs, top to bottom: timer bar, list, toggle row, first button,
        // second button, then a flexible gap that absorbs spare height.
        Background panel = this.root;
        BaseChildGroup column = DuelUtils.newVerticalGroup(panel, panel);
        column.addChild(timerBar);
        column.addChild(listView);
        panel = this.root;
        BaseChildGroup row = DuelUtils.newHorizontalGroup(panel, panel);
        row.addPair(dataSource, label);
        column.addGroup(row);
        column.addChild(firstTab);
        column.addChild(secondTab);
        column.addFlexibleGap();
        panel.setLayout(column);

        // The horizontal group repeats the same children in the same order, with flexible gaps on
        // both sides of the toggle row. Each child is therefore registered in both the vertical
        // layout and this horizontal group.
        panel = root;
        row = DuelUtils.newHorizontalGroup(panel, panel);
        row.addChild(timerBar);
        row.addChild(listView);
        Background innerPanel = root;
        NodeB horizontalGroup = new NodeB(innerPanel);
        horizontalGroup.addFlexibleGap();
        horizontalGroup.addPair(dataSource, label);
        horizontalGroup.addFlexibleGap();
        row.addGroup(horizontalGroup);
        row.addChild(firstTab);
        row.addChild(secondTab);
        panel.setHorizontalGroup(row);
        addChild(root);
    }

    @Override
    public final void onUpdate(DrawContext dh) {
        // After expiry no countdown work is done; the bar was already removed from root.
        if (expired) {
            super.onUpdate(dh);
            return;
        }

        // Example: endTime 5,500 ms ahead with tickScale 10 gives 5.5 seconds. The bar is set to
        // 0.55, and the text uses "5" because the cast truncates.
        float remainingSeconds = (float) (endTime - System.currentTimeMillis()) / 1000.0F;
        boolean enabled;
        if (remainingSeconds > 0.0F) {
            float progress = (float) tickScale;
            float levelScale = remainingSeconds / progress;

            timerBar.setProgress(levelScale);
            String seconds = Integer.toString((int) remainingSeconds);

            String formatted = Strings2.format(1904, seconds);

            timerBar.setText(formatted);
            enabled = false;
        } else {
            // This branch runs once at most, because expired then short-circuits every later
            // update. While time remains, the first button is kept disabled on every frame.
            enabled = true;
            expired = true;
            root.removeChild(timerBar);
        }

        firstTab.setEnabled(enabled);
        super.onUpdate(dh);
    }

    /**
     * A negative index is clamped back to 0, so PREVIOUS_TAB on the list keeps the list focused.
     * Any value above 1 maps to the second button.
     */
    public final Widget currentPage() {
        if (tabIndex < 0) {
            tabIndex = 0;
        }

        return tabIndex == 0 ? listView : (tabIndex == 1 ? firstTab : secondTab);
    }

    @Override
    public final void onShow(DrawContext dh) {
        DialogRegistry.showPage(this.currentPage());
    }

    /**
     * Both buttons take the first button's current width and a fixed height of 25. The widget's
     * size is then set to the panel's far corner, so it spans from its own origin to the panel's
     * bottom-right edge.
     */
    @Override
    public final void layout() {
        Widget button = firstTab;
        button.setSize(button.width, 25);
        secondTab.setSize(button.width, 25);
        Background panel = root;
        panel.pack();
        int originX = ItemSlotWidget.getWidthScale();
        int left = DuelUtils.scaleIndex(ItemSlotWidget.getWidthLimit(), panel.width, 2, originX);
        int originY = ItemSlotWidget.getHeightScale();
        panel.setPosition(left, DuelUtils.scaleIndex(ItemSlotWidget.getHeightLimit(), panel.height, 2, originY));
        setSize(panel.x + panel.width, panel.y + panel.height);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // Only press events whose type passes ConversionUtils.isFlagEnabled are handled here;
        // everything else goes to the superclass.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
            int keyCode = event.keyCode;
            if (DateFormats.matchesInput(keyCode, ActionTypes.PREVIOUS_TAB)) {
                --tabIndex;
                DialogRegistry.showPage(this.currentPage());
                return true;
            }
            if (DateFormats.matchesInput(keyCode, ActionTypes.NEXT_TAB)) {
                ++tabIndex;
                DialogRegistry.showPage(this.currentPage());
                return true;
            }
            // UP and DOWN move the list selection only while the list is focused, and they stop at
            // the first and last entries. The key is consumed even when focus is on a button.
            if (DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
                if (tabIndex == 0) {
                    int selIndex = listView.state.selectedIndex;
                    if (selIndex > 0) {
                        listView.setSelection(selIndex - 1);
                    }
                }
                return true;
            }
            if (DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
                if (tabIndex == 0) {
                    int selIndex = listView.state.selectedIndex;
                    if (selIndex + 1 < listModel.items.size()) {
                        listView.setSelection(selIndex + 1);
                    }
                }
                return true;
            }
            // CONFIRM activates only a focused button; when the list is focused, the key is
            // consumed and nothing happens.
            if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM)) {
                Widget active = this.currentPage();
                if (active instanceof Button3) {
                    ((Button3) active).state.activate();
                }
                return true;
            }
            if (DateFormats.matchesInput(keyCode, ActionTypes.BACK)) {
                ItemSlotWidget.dismiss(this);
                return true;
            }
        }

        // Unmatched keys and non-press events fall through to the default handling.
        return super.handleInput(event);
    }
}
