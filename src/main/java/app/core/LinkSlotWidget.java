/*
 * A list row for one link slot, holding a 48-by-48 portrait, a label, a leader marker and one
 * 72-by-72 button per part of the slot's EntryBundle. buildButtons makes the part buttons and can
 * be called again to rebuild them, and layoutChildren places everything left to right and sizes
 * the row. handleInput opens a context menu whose entries depend on whether the owning panel's
 * selection and the slot's key match the local level's primary key.
 */
package app.core;

public final class LinkSlotWidget extends DraggableView {
    public ResizableButton[] monsterButtons;
    public final ObjectListPanel owner;
    public final EntryBundle slot;
    public final IconWidget monsterBox;
    public final TextLabel3 labelWidget;
    public final TextLabel3 leaderCheck;

    public LinkSlotWidget(ObjectListPanel objectListPanel, EntryBundle entryBundle) {
        super();
        this.owner = objectListPanel;
        this.slot = entryBundle;
        setStyleClass("link-slot");
        AppState.initPlatform();
        edgeEnabled = false;
        AppState.initPlatform();
        IconWidget monsterPortrait = new IconWidget(48, 48, entryBundle.info);
        monsterPortrait.model.scaleMode = 2;
        this.monsterBox = monsterPortrait;

        TextLabel3 textLabelWidget = new TextLabel3(entryBundle.info.label);
        textLabelWidget.setStyleClass("label");
        this.labelWidget = textLabelWidget;

        TextLabel3 textLabelWidget2 = new TextLabel3((SelectionController) null);
        textLabelWidget2.setStyleClass("is-leader");
        textLabelWidget2.setActive(true);
        this.leaderCheck = textLabelWidget2;
        // The part buttons are built before the portrait and labels are added, so they come first
        // among the children.
        buildButtons();
        addChild(monsterPortrait);
        addChild(textLabelWidget);
        addChild(textLabelWidget2);
    }

    public final void buildButtons() {
        // Old part buttons are removed first, so a second call replaces the row instead of adding
        // to it.
        removeChildren(ResizableButton.class);
        Packet3[] parts = this.slot.parts;
        ResizableButton[] buttons = new ResizableButton[parts.length];
        this.monsterButtons = buttons;
        for (int i = 0; i < parts.length; i++) {
            Packet3 part = parts[i];

            AppState.initPlatform();
            ResizableButton resizableButton = new ResizableButton(72, 72);
            buttons[i] = resizableButton;

            resizableButton.sizer.scale = 2.0f;
            resizableButton.addListener(new EventPostTask(this, part));

            short styleId = part.code;
            short tier = IconFactory.normalizeStyleId(part.mode, styleId);

            AnimatedSprite sprite = buttons[i].sizer;
            TextureCacheRegion[] tiles = new TextureCacheRegion[1];
            IconFactory instance = IconFactory.INSTANCE;

            // Mask 9 tests bits 0 and 3, and mask 4 tests bit 2: a size of 5 sets both flags, and
            // a size of 8 sets only counterGreen.
            boolean counterGreen = (part.size & 9) != 0;
            boolean flipX = (part.size & 4) != 0;

            tiles[0] = instance.getTiles(part.level, tier, counterGreen, flipX)[0];

            sprite.setAtlasFrames(tiles);

            ItemRegistry3 registry = ItemRegistry3.instance();

            buttons[i].setTooltip(registry.findByCode(part.code).getName(false));
            buttons[i].setPadding(0);
            buttons[i].setStyleClass("link-monster");

            addChild(buttons[i]);
        }
    }

    @Override
    public final boolean handleInput(KeyEvent2 ev) {
        // A mouse event of type 4 always stops here, whether or not a menu opens.
        if (ev.isMouse() && ev.type == 4) {
            ObjectListPanel panel = this.owner;

            WrappingFilter menu = new WrappingFilter();
            TimeSpan ownerId = AppState.levelInfo.primaryKey;
            if (this.slot != null) {
                // The first two entries appear only when the panel's selected key is the local
                // primary key, and the 2503 entry also needs the slot's key to differ from it.
                if (panel.selected.equals(ownerId)) {
                    if (!this.slot.key.equals(ownerId)) {
                        menu.addItem(new ButtonFactory(Strings2.get(2503), new LinkSlotPacketTask(this, 0)));
                    }
                    menu.addItem(new ButtonFactory(Strings2.get(2500), new LinkSlotPacketTask(this, 1)));
                }
                if (this.slot.key.equals(AppState.levelInfo.primaryKey)) {
                    menu.addItem(new ButtonFactory(Strings2.get(2501), new DeferredAction4(8)));
                }
                // The dismiss entry is added and the menu opened only if some entry above was
                // added, so a slot with nothing to offer shows no menu.
                if (menu.entries.size() >= 1) {
                    menu.addItem(new ButtonFactory(Strings2.get(MessageKeys.dismiss), null));
                    KeyboardMenuManager.openMenu(menu, this);
                }
            }
            return true;
        }
        return super.handleInput(ev);
    }

    @Override
    public final void layoutChildren() {
        AppState.initPlatform();

        TextLabel3 leaderCheck = this.leaderCheck;
        this.monsterBox.setPosition(x, y);

        this.labelWidget.setPosition(x + 80, y + 40);

        TextLabel3 labelWidget = this.labelWidget;
        int currentX = labelWidget.getContentWidth() + labelWidget.x;

        // The leader marker sits 5 past the end of the label's text, at the label's y minus 5, and
        // a visible marker pushes the buttons a further width plus 6 along.
        currentX += 5;

        leaderCheck.pack();
        leaderCheck.setPosition(currentX, labelWidget.y - 5);

        if (leaderCheck.visible) {
            currentX += leaderCheck.width + 6;
        }

        // Part buttons follow in a row at y minus 8, each placed right after the previous one's
        // width.
        for (ResizableButton m : this.monsterButtons) {
            m.setPosition(currentX, y - 8);
            currentX += m.width;
        }

        int leaderGap = 20;
        int sizeGap = 0;
        if (leaderCheck.visible) {
            sizeGap = leaderGap;
        }

        // The width adds 20 for a visible leader marker, 100, the label's text width and 72 per
        // part: a visible marker, a 60-wide label and 3 parts give 20 + 100 + 60 + 216 = 396, and
        // the height is always 80.
        int fullWidth = (sizeGap + 100 + labelWidget.getContentWidth()) + (72 * monsterButtons.length);

        setSize(fullWidth, 80);

        int minWidth = 0;
        if (leaderCheck.visible) {
            minWidth = leaderGap;
        }
        minWidth += 100;

        // The minimum size uses the same sum as the size above.
        setMinimumSize(minWidth + labelWidget.getContentWidth() + (72 * monsterButtons.length), 80);
    }
}
