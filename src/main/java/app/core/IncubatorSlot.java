package app.core;

import java.util.Objects;

import java.util.Arrays;
import java.util.Comparator;

/**
 * UI component for a single incubator slot.
 *
 * <p>Shows the item held in the slot and, when the slot has data, a caption
 * with its progress.</p>
 */
public final class IncubatorSlot extends CommandElement {
    public static final int DEFAULT_INDEX = 0;

    /** Panes showing the icon of the item in the slot */
    public final ForwardingLayer leftPane, rightPane;

    /** Slot data (null if there is none for this index) */
    public final ShortHolder2 slot;

    /** Caption showing temporary uses */
    public final ProgressView caption;

    /**
     * The slot index is absolute; only indices at or after the incubator's first slot have data.
     * Any lower index leaves slot null for the life of this component.
     */
    public IncubatorSlot(BoardView incubatorView, short slotIndex) {
        super(incubatorView, Objects.requireNonNull(AppState.licenseState.getWindow(Flags.BACK_ITEM)), slotIndex);
        GameSession session = AppState.licenseState;
        // Converts to a position in the session's events. For example, first slot 10 and slotIndex 12
        // give index 2.
        int index = slotIndex - session.serverConfig.getCount();
        ShortHolder2 data;
        if (index < 0) {
            data = null;
        } else {
            // The list is read while holding its monitor.
            synchronized (session.events) {
                data = (ShortHolder2) session.events.get(index);
            }
        }
        this.slot = data;
        setStyleName("incubator-slot");
        AppState.initPlatform();
        AppState.initPlatform();

        // Fixed 86 by 86 size. The caption layout below fits inside this width, since 8 + 70 = 78.
        this.width = 86;
        this.height = 86;
        this.hasRadialProgress = false;
        setModel(new ToggleState());
        this.limit = 200;

        this.leftPane = new ForwardingLayer(this, 0, 0);
        this.rightPane = new ForwardingLayer(this, 0, 0);
        this.caption = new ProgressView();
        this.caption.setStyleName("incubator-temporary-uses");
        AppState.initPlatform();

        // The two panes and the slot sprite share the same 2x scale, so their offsets stay
        // aligned.
        this.rightPane.sprite.scale = 2.0F;
        this.leftPane.sprite.scale = 2.0F;
        this.sprite.scale = 2.0F;

        addChild(this.leftPane);

        addChild(this.rightPane);
        addChild(this.caption);
    }

    @Override
    public void update(DrawContext DrawContext) {
        // Set from visibility before super.update runs, so the panes see the current state in the
        // same pass.
        this.leftPane.dirty2 = !this.visible;
        this.rightPane.dirty2 = !this.visible;
        super.update(DrawContext);
    }

    @Override
    public void reset() {
        super.reset();
        // Clear panes and deactivate all components
        this.leftPane.sprite.clearFrames();
        this.rightPane.sprite.clearFrames();

        this.leftPane.setActive(false);
        this.rightPane.setActive(false);
        this.caption.setActive(false);
    }

    @Override
    public boolean handleKey(KeyEvent2 d) {
        // Only react to the activate action
        if (DateFormats.matchesInput(d.keyCode, ActionTypes.ACTIVATE)) {
            // If the slot holds an item whose mode flag is not set, offer to move it
            PokemonInstance item = getCell();
            // Returning true consumes the event only here. Opening the selection menu for an empty
            // slot still returns false.
            if (item != null && !item.stats.isModeSet()) {
                openSingleChoice(this.x, this.y);
                return true;
            }

            // If the slot is empty, open the selection menu
            if (getCell() == null) {
                openChoiceList(this.x, this.y);
            }
        }
        return false;
    }

    @Override
    public String getName() {
        PokemonInstance item = getCell();
        // With no item, the name comes from the slot data when there is any, and from a fixed
        // string otherwise.
        if (item == null) {
            ShortHolder2 slot = this.slot;
            if (slot != null) {
                StringBuilder builder = new StringBuilder();
                DuelUtils.appendLocalized(101794, builder, "\n\n");
                return builder.append(Strings2.format(1468,
                        Integer.toString(slot == null ? Integer.MAX_VALUE : (int) slot.value))).toString();
            }
            return Strings2.get(101792);
        }

        // Items with the mode flag set get the name plus the egg tooltip. Others get the general
        // tooltip.
        return item.stats.isModeSet() ?
                item.getDisplayName() + "\n\n" + Formatter.eggTooltip(item, true) :
                Formatter.describe(item, false, true, false);
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        AppState.initPlatform();
        this.sprite.setOffset(9, 6);
        this.rightPane.sprite.setOffset(7, 2);
        this.leftPane.sprite.setOffset(9, 2);

        ProgressView inventoryItemLike = this.caption;
        inventoryItemLike.setSize(70, 8);
        // The caption sits 8 px in from the left and 78 px down, near the bottom edge of the 86 px
        // slot.
        inventoryItemLike.setPosition(this.x + 8, this.y + 78);
    }

    /** Activates the panes, and the caption when the slot has data */
    @Override
    public void updateButtons() {
        this.leftPane.setActive(true  != false);
        this.rightPane.setActive(true  != false);
        // Without slot data the caption stays inactive, as reset left it.
        if (this.slot != null)
            this.caption.setActive(true  != false);
    }

    @Override
    public void updateView() {
        PokemonInstance item = getCell();
        String text = item != null ? item.getDisplayName() : "";
        AnimatedSprite sprite = this.sprite;
        ShortHolder2 data = this.slot;

        if (data != null) {
            sprite.setFrames(AssetBank.getInstance().slotFilledFrames);
            short value = data.value;
            // Progress is value / 500. For example, 250 gives 0.5. Values above 500 give more than
            // 1.0.
            this.caption.setProgress(value / 500.0F);
            text = text + "\n" + Strings2.format(1468, String.valueOf(value));
        } else
            sprite.setFrames(AssetBank.getInstance().slotEmptyFrames);

        text = text.trim();
        // An empty text leaves any earlier tooltip in place.
        if (!text.isEmpty())
            setTooltip(text);

        // With no item the panes keep the cleared frames from reset.
        if (item == null)
            return;

        PetStats config = item.stats;
        // Items with the mode flag set draw into the left pane. Others draw only the first tile
        // into the right pane.
        if (config.isModeSet())
            this.leftPane.sprite.setAtlasFrames(IconFactory.INSTANCE.getTilesFor(item.getNormalTier(), true));
        else
            this.rightPane.sprite.setAtlasFrames(new TextureCacheRegion[] {
                    IconFactory.INSTANCE.getTiles(item.getGenderCode(), config.getStatBase(), config.hasFlagAlpha(),
                            config.isFlag4())[0] });
    }

    @Override
    public void handleTapAction(KeyEvent2 d) {
        // Check if the event is valid
        if (!d.isPressed()) return;

        // Get the item in the slot
        PokemonInstance item = getCell();

        MainHud hud = MainHud.instance;

        PartyScreen party = hud.partyWindow;

        // Handle left click
        if (d.button == 0) {

            // With a modifier key held, transfer the item directly
            if ((d.modifiers & 36) != 0) {
                // Mask 36 tests bits 0x04 and 0x20; either one selects the direct transfer.
                if (item == null
                        || item.stats.isModeSet()
                        || party == null)
                    return;

                // Looks for an empty slot starting from the party's current slot. No transfer
                // happens without one.
                Unit2 target = PartyScreen.findEmptySlot(party.currentSlot(), 0);

                // If no slot is found, return
                if (target == null)
                    return;

                target.visitChild(this);
            }

            // Otherwise offer to move the item, or open the selection menu for an empty slot
            else {
                if (item != null &&
                        !item.stats.isModeSet())
                    openSingleChoice(d.x, d.y);
                else if (item == null)
                    openChoiceList(d.x, d.y);
            }
        }

        // Handle right click
        else if (d.button == 1) {
            // A right click only shows details; it never moves the item.
            if (item != null)
                hud.showItem(item, this);
        }
    }

    /**
     * Offers to move the item into the plain container. Both a full container and a missing free
     * slot show the same message.
     */
    public void openSingleChoice(int x, int y) {
        SlotRegistry window = AppState.licenseState.getWindow(Flags.PLAIN);

        // If the target container is full
        if (window.itemMap.size() >= window.getCapacity()) {
            AppState.licenseState.showMessage(Strings2.get(5824));
            return;
        }

        short emptySlotIndex = window.findFreeSlot();
        // -1 marks that no free slot was found, even when the size check passed.
        if (emptySlotIndex == -1) {

            // Notify the user if there are no free slots
            AppState.licenseState.showMessage(Strings2.get(5824));
            return;
        }

        // Create the options menu and associated menu buttons
        Menu2 menu = new WrappingFilter();
        ButtonFactory button = new ButtonFactory(Strings2.get(1472));
        // The action is bound to the container and the free slot found here.
        button.action = new ActionRunnable2(this, window, (short) emptySlotIndex, 5);
        menu.addItem(button);

        // Show the menu
        KeyboardMenuManager.showAtPoint(menu, this, x, y);
    }

    /**
     * Lists the plain container's entries that have the mode flag set, sorted, as choices for this
     * slot.
     */
    public void openChoiceList(int x, int y) {
        SlotRegistry window = AppState.licenseState.getWindow(Flags.PLAIN);
        if (window == null) return;

        Menu2 menu = new WrappingFilter();
        // Sorting works on the clone, so the array returned by values() is not reordered.
        PokemonInstance[] members = (PokemonInstance[]) window.values().clone();

        // Sort the entries before listing them
        Arrays.sort(members, Comparator.comparing(new ExtractorFunction(24)));

        // Add each entry whose mode flag is set as a menu item
        for (PokemonInstance member : members)
            if (member.stats.isModeSet()) {
                AppState.initPlatform();

                TextureCacheRegion icon = IconFactory.INSTANCE.findTiles(member.stats, member.getGenderCode())[0];
                SpriteMenuButton button = new SpriteMenuButton(member.getDisplayName(), icon, -8, -8, null);
                button.onClick = new DispatchRunnable2(this, window, member, 28);
                menu.addItem(button);
            }

        // If nothing was added, display a warning and return
        if (menu.entries.size() == 0) {
            // This check runs before the cancel entry is added, so an empty menu means no eligible
            // entries.
            AppState.licenseState.showMessage(Strings2.get(1478));
            return;
        }

        // Add a closing entry without an action
        menu.addItem(new ButtonFactory(Strings2.get(Ids.CANCEL)));

        // Display the menu
        KeyboardMenuManager.showAtPoint(menu, this, x, y);
    }

    @Override
    public boolean canDrag() {
        return true;
    }

    @Override
    public void render(DrawContext DrawContext, int x, int y, int width) {
        // Both panes are drawn centered on the same point. Normally only one of them holds frames.
        if (this.visible) {
            this.leftPane.sprite.drawCentered(x, y);
            this.rightPane.sprite.drawCentered(x, y);
        }
    }
}
