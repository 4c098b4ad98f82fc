/*
 * Builds a screen inside a titled login panel with one slot button per appearance in the session
 * renderer, sorted with ItemComparator, followed by primary, secondary and tertiary buttons. A
 * single selectedIndex runs across the slots and then the buttons. Navigation input moves the
 * index, and refreshSelection focuses whatever currentSelection resolves it to. Layout packs the
 * panel and places it from the screen bounds. Drawing can widen the background over the left and
 * right safe insets.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class CharacterSelectScreen extends Widget {
    public static final int START_INDEX = 0;
    public final Background rootContainer;
    public final CharacterSlotButton[] slots;
    public final WidgetBase2 loginPanel;
    public final Button3 primaryButton;
    public final Button3 tertiaryButton;
    public Button3 secondaryButton;
    /**
     * Indices 0 to slots.length - 1 are slots, and slots.length is the primary button, followed by
     * the secondary (when present) and the tertiary. currentSelection clamps out-of-range values
     * back into this range.
     */
    public int selectedIndex = 0;

    public CharacterSelectScreen(final App app, GameSession session) {
        setStyleClass("characterselectgui");

        loginPanel = new WidgetBase2();
        loginPanel.setTitle(Strings2.get(1049));
        loginPanel.setStyleClass("login-panel");
        loginPanel.setLayoutMode(1);

        rootContainer = new Background();
        rootContainer.setStyleClass("container");

        // The array is sized from the appearance count, so the sorted list fills it exactly. The
        // values are copied into a list so they can be sorted.
        slots = new CharacterSlotButton[session.renderer.appearances.size()];
        ArrayList<AppearanceSource> characters = new ArrayList<AppearanceSource>();
        for (AppearanceSource appearance : (Iterable<AppearanceSource>) session.renderer.appearances.values()) {
            characters.add(appearance);
        }

        // The sort fixes the on-screen slot order, and with it which slot each index selects.
        Collections.sort(characters, new ItemComparator(8, this));

        int index = 0;
        for (AppearanceSource appearance : characters) {
            slots[index] = new CharacterSlotButton(appearance);
            slots[index].setAction(new DeferredActionTask(this, appearance, app, session, 3));
            ++index;
        }

        primaryButton = new Button3(Strings2.get(1050));
        primaryButton.setAction(new DeferredTask(this, app, 0));

        secondaryButton = new Button3(Strings2.get(1065));
        secondaryButton.setAction(new DispatchTask(this, 19, session));

        tertiaryButton = new Button3(Strings2.get(1159).toUpperCase());
        tertiaryButton.setAction(new DeferredTask(this, app, 1));

        final BaseChildGroup buttonsVertical = DuelUtils.newVerticalGroup(rootContainer, rootContainer);
        final BaseChildGroup buttonsHorizontal = DuelUtils.newHorizontalGroup(rootContainer, rootContainer);
        rootContainer.setVerticalGroup(buttonsVertical);
        rootContainer.setHorizontalGroup(buttonsHorizontal);

        final BaseChildGroup charactersHorizontal = DuelUtils.newHorizontalGroup(rootContainer, rootContainer);
        final BaseChildGroup charactersVertical = DuelUtils.newVerticalGroup(rootContainer, rootContainer);

        // Every slot is added to both the vertical and the horizontal character group, matching
        // the two-axis groups set on the container.
        for (int i = 0; i < slots.length; ++i) {
            charactersVertical.addWidget(slots[i]);
            charactersHorizontal.addWidget(slots[i]);
        }

        rootContainer.verticalGroup.addGroup(charactersVertical);
        rootContainer.horizontalGroup.addGroup(charactersHorizontal);

        // With no characters, the secondary button is left out of the layout groups.
        // currentSelection then treats slots.length + 1 as the tertiary button.
        if (characters.isEmpty())
            secondaryButton = null;

        rootContainer.verticalGroup.addGroup(rootContainer.verticalGroupOf(primaryButton, secondaryButton, tertiaryButton));
        rootContainer.horizontalGroup.addGroup(rootContainer.horizontalGroupOf(primaryButton, secondaryButton, tertiaryButton));

        loginPanel.addChild(rootContainer);
        addChild(loginPanel);
    }

    @Override
    public final void onAttach(DrawContext rs) {
        // Runs only when auto-login is on: a TaskRunner9 for this screen is posted through
        // ServiceRegistry2.soundPool instead of acting during attach.
        if (LoginSettings.autoLogin) {
            ServiceRegistry2.soundPool.post(new TaskRunner9(22, this));
        }
    }

    public final void refreshSelection() {
        // Resolving the selection also clamps selectedIndex, so setFocus always receives a
        // non-null button.
        Button3 sel = currentSelection();
        DialogRegistry.setFocus(sel);
    }

    // Indices past the slots select the primary, the secondary (when present) and then the tertiary button.
    public final Button3 currentSelection() {
        // Negative indices from PREVIOUS fall back to 0, which is the first slot, or the primary
        // button when there are no slots.
        if (selectedIndex < 0) selectedIndex = 0;
        if (selectedIndex < slots.length) return slots[selectedIndex];
        if (selectedIndex == slots.length) return primaryButton;
        if (secondaryButton != null) {
            if (selectedIndex == slots.length + 1) return secondaryButton;
            // Example with 3 slots and a secondary: 3 is primary, 4 is secondary, and any index of
            // 5 or more is clamped to 5, the tertiary.
            if (selectedIndex > slots.length + 1) selectedIndex = slots.length + 2;
            return tertiaryButton;
        } else {
            // Without a secondary, the tertiary sits at slots.length + 1. With 3 slots, index 4 is
            // the tertiary and anything above 4 is clamped to 4.
            if (selectedIndex > slots.length + 1) selectedIndex = slots.length + 1;
            return tertiaryButton;
        }
    }

    @Override
    public final void layoutContents() {
        final WidgetBase2 panel = this.loginPanel;
        // Packing first gives the panel the width and height that the position calculation reads.
        panel.pack();
        int left = ItemSlotWidget.screenLeft();
        int panelX = DuelUtils.scaleIndex(ItemSlotWidget.screenWidth(), panel.width, 2, left);
        int top = ItemSlotWidget.screenTop();
        panel.setPosition(panelX, DuelUtils.scaleIndex(ItemSlotWidget.screenHeight(), panel.height, 2, top));
    }

    @Override
    public final void drawContent(DrawContext rs) {
        int sx;
        int sy;
        // With insets applied, the background starts sx to the left and grows by both insets. For
        // example, x 0, width 100 and insets 20 and 10 draw from -20 with width 130.
        if (DateFormats.applyInsets) {
            AppState.initPlatform();
            int menuThickness = ServiceRegistry2.networkClient.safeInsetLeft;
            sx = menuThickness;
            sy = ServiceRegistry2.networkClient.safeInsetRight;
        } else {
            sx = sy = 0;
        }
        if (this.background != null) {
            this.background.applyLayer(rs.renderState, this.states, this.x - sx, this.y, this.width + sx + sy, this.height);
        }
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // The base class sees the event first. Only presses it leaves unhandled are read as
        // navigation.
        boolean handled = super.handleInput(event);
        if (handled) return true;
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
            final int code = event.keyCode;
            if (DateFormats.matchesInput(code, ActionTypes.PREVIOUS)) {
                // Stepping below zero or past the last button is corrected by currentSelection
                // inside refreshSelection.
                --selectedIndex;
                refreshSelection();
                return true;
            }
            if (DateFormats.matchesInput(code, ActionTypes.NEXT)) {
                ++selectedIndex;
                refreshSelection();
                return true;
            }
            if (DateFormats.matchesInput(code, ActionTypes.NEXT_SECTION)) {
                // From any slot this jumps straight to the primary button. From the buttons it
                // steps one further.
                if (selectedIndex < this.slots.length) selectedIndex = this.slots.length;
                else ++selectedIndex;
                refreshSelection();
                return true;
            }
            if (DateFormats.matchesInput(code, ActionTypes.PREVIOUS_SECTION)) {
                // From a slot or the primary button this returns to index 0. From later buttons it
                // steps back one.
                if (selectedIndex <= this.slots.length) selectedIndex = 0;
                else --selectedIndex;
                refreshSelection();
                return true;
            }
            if (DateFormats.matchesInput(code, ActionTypes.CONFIRM)) {
                // Confirm dispatches a change on the state of the currently selected slot or
                // button.
                this.currentSelection().state.dispatchChange();
                return true;
            }
        }
        // Reached only when the base class did not handle the event, so this returns false.
        return handled;
    }
}
