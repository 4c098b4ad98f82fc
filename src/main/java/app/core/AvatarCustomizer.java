/*
 * Builds and drives a full-screen avatar editor made of a column of combo boxes (body variant,
 * level and one per avatar part), a grid of color buttons shown as a modal dialog, two preview
 * buttons, and save and share icons. The constructor seeds the outfit by mode: randomized, copied
 * from the primary job, or edited over a fallback copy. It then fills each part's option list with
 * buildOptions and selects the entries that match the outfit through syncOptionBoxes. selectPart
 * opens the color dialog for one part, and clearSelection writes the chosen color back into the
 * outfit and renderer. render draws the figures from fresh copies of the outfit arrays, and
 * handleInput routes keys either over the color grid or along the controls list through focusIndex
 * and the actions map.
 */
package app.core;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class AvatarCustomizer extends ViewBase2 implements DialogListener {
    /**
     * Position of the focused button in colorButtons. Arrow keys move it by 1 inside a row of
     * three and by 3 between rows. selectPart sets it to the part's current color.
     */
    public int colorIndex = 0;
    public EditField nameField;
    /**
     * choiceBox entry i shows the string at menuOrder[i] + 250000, and defaultColor starts as the
     * first element.
     */
    public static final byte[] menuOrder = {2, 0, 1, 3, 4};
    public final Background panel;
    public final Previewer renderer;
    public final Quality mode;
    public final Button3[] colorButtons;
    public final Background colorDialog = new Background();
    public final Button3 rollButton;
    public final ResizableButton previewA;
    public final ResizableButton previewB;
    /**
     * optionBoxes, optionLists, swatches and labels are parallel arrays indexed by AvatarPart.id.
     */
    public final ComboBox[] optionBoxes;
    public final ObservableList[] optionLists;
    public final Button3 saveButton;
    public final ResizableButton[] swatches;
    public final TextLabel3[] labels;
    public final ComboBox variantBox;
    public ComboBox choiceBox;
    public final ComboBox levelBox;
    public final DialogLayoutPanel layout;
    public final byte widgetType;
    /**
     * The appearance being edited. Per part id, values holds the item code (-1 for none), kinds
     * the color and ranks the variant. mode is shown by levelBox and copied into
     * renderer.skinTone.
     */
    public final CellState2 outfit;
    /**
     * Set only in modes that are neither LOW nor MEDIUM and fail isNotUnit. buildOptions offers
     * the item this copy holds for each part.
     */
    public CellState2 fallbackOutfit;
    /**
     * Widgets in keyboard focus order. actions maps a position in this list to the Runnable that
     * SELECT runs while focusIndex is on it.
     */
    public final ArrayList controls = new ArrayList<>();
    public TimeSpan session;
    public final HashMap actions = new HashMap<>();
    public final Button3 shareIcon;
    public byte category;
    /**
     * Starts at -1 so the constructor's moveTab(1) lands on tab 0.
     */
    public int tabIndex = -1;
    public int focusIndex = 0;
    /**
     * Part whose color dialog is open, or null while the dialog is closed.
     */
    public AvatarPart selectedPart = null;
    public byte selectedColor;
    public byte defaultColor;
    /**
     * True only while syncOptionBoxes is setting box selections.
     */
    public boolean updating;

    /**
     * Order matters here. category, mode and outfit.kinds must be set before any buildOptions
     * call, because it filters by category and reads the current colors. syncOptionBoxes needs
     * every box built, and the focus scan needs the save button appended last.
     */
    public AvatarCustomizer(byte widgetType, App app, Quality mode, TimeSpan session) {
        super(true, true);
        this.defaultColor = menuOrder[0];
        this.updating = false;
        this.widgetType = widgetType;
        this.mode = mode;
        setStyleClass("customize-widget");
        setColumns(1);
        setTitle(Strings2.get(mode == Quality.LOW ? 1050 : 2800));
        setOnClose(new DeferredAction17(this, mode, widgetType, app, session));
        this.panel = new Background();
        // LOW (a new character, from the character list, before any character exists) picks
        // category 0 or 1 at random. HIGH, MEDIUM and ULTRA prefer the appearance stored for
        // session, then the logged-in character. With neither, category stays 0 and session stays
        // null. Other modes (ONE) read character.gender directly.
        switch (mode.level) {
            case 0: // LOW
                this.category = (byte) RandomUtil.nextBelow(2);
                break;
            case 3: // HIGH
            case 2: // MEDIUM
            case 4: // ULTRA
                if (AppState.licenseState.renderer.appearances.get(session) != null) {
                    this.category = ((AppearanceSource) AppState.licenseState.renderer.appearances.get(session)).unit.gender;
                    this.session = session;
                    break;
                }
                UnitData character = AppState.licenseState.character;
                if (character != null) {
                    this.category = character.gender;
                    this.session = character.owner;
                }
                break;
            default:
                this.category = AppState.licenseState.character.gender;
                break;
        }
        // LOW and MEDIUM start from an empty outfit with a random level and parts. isNotUnit modes
        // copy the primary job's source and then call randomize(false), which keeps each offered
        // item and rerolls only missing or unoffered ones. Unit modes keep the source as fallback
        // and edit the items copy.
        if (mode != Quality.LOW && mode != Quality.MEDIUM) {
            Job2 job = AppState.levelInfo.primary;
            if (mode.isNotUnit()) {
                this.outfit = new CellState2((CellState2) job.particles.source);
                randomize(false);
            } else {
                this.fallbackOutfit = new CellState2((CellState2) job.particles.source);
                this.outfit = new CellState2((CellState2) job.particles.items);
            }
        } else {
            this.outfit = new CellState2();
            randomize(true);
        }
        this.renderer = new Previewer(this);
        // The renderer draws with the outfit's level from the start. render keeps this in sync on
        // every frame while the color dialog is closed.
        this.renderer.skinTone = this.outfit.mode;
        this.layout = new DialogLayoutPanel();
        TextLabel3 lbl = new TextLabel3(Strings2.get(1055));
        lbl.setStyleClass("customization-label");
        this.variantBox = new ComboBox(new ObservableList(new String[]{Strings2.get(1056), Strings2.get(1057)}));
        // The variant index is the category itself, 0 or 1.
        this.variantBox.setSelectedIndex(this.category);
        this.variantBox.setOnChange(new DispatchTask32(this, 4));
        // Only LOW and ULTRA let the category change, and only then is the box put into the focus
        // order.
        if (mode == Quality.LOW || mode == Quality.ULTRA) {
            this.variantBox.setEnabled(true);
            this.layout.applyLayouts(lbl, this.variantBox);
            this.controls.add(this.variantBox);
        } else {
            this.variantBox.setEnabled(false);
        }
        TextLabel3 lbl2 = new TextLabel3(Strings2.get(2870));
        lbl2.setStyleClass("customization-label");
        // Labels are formatted with 1 to 5 for indexes 0 to 4, the same range randomize(true)
        // draws for outfit.mode.
        String[] levelLabels = new String[5];
        for (int i = 0; i < 5; i++) {
            levelLabels[i] = Strings2.format(2808, "" + (i + 1));
        }
        this.levelBox = new ComboBox(new ObservableList(levelLabels));
        this.levelBox.setOnChange(new DispatchTask32(this, 5));
        this.levelBox.setSelectedIndex(this.outfit.mode);
        this.layout.applyLayouts(lbl2, this.levelBox);
        this.controls.add(this.levelBox);
        // The level can change only in isNotUnit modes other than HIGH.
        this.levelBox.setEnabled(mode.isNotUnit() && mode != Quality.HIGH);
        int i2 = AvatarPart.VALUES.length;
        this.optionLists = new ObservableList[i2];
        this.optionBoxes = new ComboBox[i2];
        this.swatches = new ResizableButton[i2];
        this.labels = new TextLabel3[i2];
        // Each part gets a label, a color swatch that stays hidden until syncOptionBoxes activates
        // it, and a combo box holding its options.
        for (AvatarPart slot : AvatarPart.VALUES) {
            byte index = slot.id;
            String labelStr = Strings2.get(slot.getCode());
            this.labels[index] = new TextLabel3(labelStr);
            this.labels[index].setStyleClass("customization-label");
            this.swatches[index] = new ResizableButton("", 0, 0);
            this.swatches[index].sizer.setFrames(AssetBank.getInstance().frames);
            this.swatches[index].sizer.scale = 2.0F;
            this.swatches[index].sizer.setOffset(0, 6);
            this.swatches[index].setStyleClass("customization-color");
            this.swatches[index].setActive(false);
            ArrayList<Tag5> options = buildOptions(AvatarPart.fromId(index));
            this.optionLists[index] = new ObservableList(options);
            this.optionBoxes[index] = new GatedRule(this.optionLists[index]);
            this.optionBoxes[index].setStyleClass("combobox");
            this.swatches[index].addListener(new SlotAction(this, slot, 0));
            this.optionBoxes[index].setOnChange(new SlotAction(this, slot, 1));
            // With fewer than two options there is nothing to choose, so the box is disabled.
            if (this.optionLists[index].count() < 2) {
                this.optionBoxes[index].setEnabled(false);
            }
            // FOREHEAD never gets a row, and FISHING_ROD gets none in LOW. Skipped parts still own
            // a box, but they have no layout row, no entry in controls and no action.
            if (slot != AvatarPart.FOREHEAD && (slot != AvatarPart.FISHING_ROD || mode != Quality.LOW)) {
                // In HIGH only hair, facial hair and eyes stay editable. Every other part is shown
                // but disabled.
                if (mode == Quality.HIGH) {
                    this.optionBoxes[index].setEnabled(slot == AvatarPart.HAIR || slot == AvatarPart.FACIAL_HAIR || slot == AvatarPart.EYES);
                    this.swatches[index].setEnabled(slot == AvatarPart.HAIR || slot == AvatarPart.FACIAL_HAIR || slot == AvatarPart.EYES);
                }
                this.layout.applyLayouts(this.labels[index], this.optionBoxes[index], this.swatches[index]);
                // The key is the index this box is about to take in controls, so SELECT while it
                // is focused runs SlotAction mode 2 for this slot.
                this.actions.put(Integer.valueOf(this.controls.size()), new SlotAction(this, slot, 2));
                this.controls.add(this.optionBoxes[index]);
            }
        }
        // Runs after every box exists, because it reads the HAIR and HAT boxes besides the part
        // being synced.
        syncOptionBoxes();
        String saveStr = Strings2.get(mode == Quality.LOW ? 1051 : 2802);
        this.saveButton = new Button3(saveStr);
        this.saveButton.setStyleClass("button");
        this.saveButton.setActive(true);
        this.saveButton.addListener(new DispatchTask32(this, 6));
        this.saveButton.setStyleClass("mobile-save-icon");
        this.saveButton.setText2("");
        this.colorDialog.setStyleClass("color-dialog");
        Background background = this.colorDialog;
        background.setVerticalLayout(new NodeB(background));
        Background background2 = this.colorDialog;
        background2.setHorizontalLayout(new ParallelGroupLayout(background2));
        BaseChildGroup currentRow = DuelUtils.newHorizontalGroup(this.colorDialog, this.colorDialog);
        BaseChildGroup currentColumn = DuelUtils.newVerticalGroup(this.colorDialog, this.colorDialog);
        // selectPart indexes colorButtons by set.bit, so each set's bit must equal its position in
        // VALUES.
        this.colorButtons = new Button3[ColorSet.VALUES.length];
        this.colorDialog.rows.warnUselessGap();
        int index2 = 0;
        // One 70x70 button per color set, tinted with the set's ARGB value. Every third button
        // closes the current row and column group and starts new ones.
        for (ColorSet set : ColorSet.VALUES) {
            this.colorButtons[index2] = new ResizableButton(null, 70, 70);
            this.colorButtons[index2].setStyleClass("color-button");
            Button3 button3 = this.colorButtons[index2];
            button3.colorFader = new ColorFader(button3, new ColorValue(set.argb()));
            this.colorButtons[index2].addListener(new DispatchTask20(this, 21, set));
            currentRow.addChild(this.colorButtons[index2]);
            currentColumn.addChild(this.colorButtons[index2]);
            index2++;
            // The swatches are laid out three per row
            if (index2 % 3 == 0) {
                this.colorDialog.rows.addGroup(currentRow);
                this.colorDialog.columns.addGroup(currentColumn);
                currentRow = DuelUtils.newHorizontalGroup(this.colorDialog, this.colorDialog);
                currentColumn = DuelUtils.newVerticalGroup(this.colorDialog, this.colorDialog);
            }
        }
        // Adds the last, partly filled row and column. With eight sets, groups close after buttons
        // 3 and 6, and this adds the final two.
        this.colorDialog.rows.addGroup(currentRow);
        this.colorDialog.rows.warnUselessGap();
        this.colorDialog.columns.addGroup(currentColumn);
        // Hidden until selectPart opens it.
        this.colorDialog.setActive(false);
        // Both previews are 128x128 and are placed by layoutPreviews rather than by a layout
        // group.
        this.previewA = (ResizableButton) new ResizableButton("", 128, 128).sizer.setFrames(AssetBank.getInstance().previewFrameA);
        this.previewB = (ResizableButton) new ResizableButton("", 128, 128).sizer.setFrames(AssetBank.getInstance().previewFrameB);
        this.previewA.sizer.setSize(128, 128);
        this.previewB.sizer.setSize(128, 128);
        this.previewA.setStyleClass("widget");
        this.previewB.setStyleClass("widget");
        this.previewA.addListener(new DispatchTask32(this, 7));
        this.previewB.addListener(new DispatchTask32(this, 8));
        addWidget(this.previewA);
        addWidget(this.previewB);
        this.rollButton = new Button3(Strings2.get(2801));
        this.rollButton.setStyleClass("button");
        // Shown only while the color dialog is open.
        this.rollButton.setActive(false);
        this.rollButton.addListener(new DispatchTask32(this, 1));
        Background loginPanel = new Background();
        // LOW adds a form with a name field, limited to 16 characters of ASCII letters, and a
        // five-entry choice box.
        if (mode == Quality.LOW) {
            this.enabled = false;
            Background loginPanel2 = new Background();
            loginPanel2.setStyleClass("login-panel");
            this.nameField = new EditField(null);
            this.nameField.maxLength = 16;
            this.nameField.setAllowedPattern("[a-zA-Z]");
            TextLabel3 lbl3 = new TextLabel3(Strings2.get(1053));
            lbl3.setLabelFor(this.nameField);
            lbl3.setStyleClass("customization-label");
            // The field's placeholder reuses the label's text.
            this.nameField.placeholder = lbl3.text.toString();
            Button3 loginButton = new Button3(Strings2.get(MessageKeys.LOGIN_BUTTON));
            loginButton.addListener(new StringDumpTask(app, 5));
            TextLabel3 lbl22 = new TextLabel3(Strings2.get(1060));
            lbl22.setStyleClass("customization-label");
            ArrayList<String> stringList = new ArrayList<>();
            // Entries follow menuOrder, so entry i reads the string at menuOrder[i] + 250000.
            for (int i3 = 0; i3 < 5; i3++) {
                stringList.add(Strings2.get(menuOrder[i3] + 250000));
            }
            this.choiceBox = new ComboBox(new ObservableList(stringList));
            this.choiceBox.setOnChange(new DispatchTask32(this, 2));
            this.choiceBox.setSelectedIndex(0);
            BaseChildGroup currentColumn2 = new NodeB(loginPanel);
            BaseChildGroup currentRow2 = new ParallelGroupLayout(loginPanel);
            currentColumn2.addGroup(loginPanel.rowOf(lbl3, this.nameField));
            currentRow2.addGroup(loginPanel.columnOf(lbl3, this.nameField));
            currentColumn2.addGroup(loginPanel.rowOf(lbl22, this.choiceBox));
            currentRow2.addGroup(loginPanel.columnOf(lbl22, this.choiceBox));
            loginPanel.setHorizontalLayout(currentColumn2);
            loginPanel.setVerticalLayout(currentRow2);
        }
        BaseChildGroup currentRow3 = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        BaseChildGroup currentColumn3 = DuelUtils.newVerticalGroup(this.panel, this.panel);
        currentRow3.addChild(this.layout);
        currentColumn3.addChild(this.layout);
        // Puts a gap between the option column and the login form, which follows only in LOW.
        currentColumn3.addSpacer(new GapLayout(this.panel, 5, 10, 10, false));
        if (mode == Quality.LOW) {
            currentRow3.addChild(loginPanel);
            currentColumn3.addChild(loginPanel);
            currentColumn3.warnUselessGap();
        }
        this.panel.setHorizontalLayout(currentRow3);
        this.panel.setVerticalLayout(currentColumn3);
        addWidget(this.panel);
        addWidget(this.colorDialog);
        addWidget(this.saveButton);
        // From tabIndex -1 this gives (−1 + 1) % 5 = 0, with preview scale 5 and LEVEL_LOW.
        moveTab(1);
        // Registered under the index the save button takes next, so SELECT on it runs
        // DispatchTask32 code 3.
        this.actions.put(Integer.valueOf(this.controls.size()), new DispatchTask32(this, 3));
        this.controls.add(this.saveButton);
        // Focus starts on the first focusable control. If none is focusable, focusIndex stays 0.
        int i4 = 0;
        while (true) {
            if (i4 >= this.controls.size()) {
                break;
            }
            if (!((Widget) this.controls.get(i4)).focusable) {
                i4++;
            } else {
                this.focusIndex = i4;
                break;
            }
        }
        this.shareIcon = new Button3();
        this.shareIcon.addListener(new WardrobeTask(0));
        this.shareIcon.setStyleClass("mobile-share-icon");
        this.shareIcon.setText2("");
        addWidget(this.shareIcon);
    }

    /**
     * Opens the color dialog only when the part's current item has the extra flag. Otherwise only
     * the previews are repositioned.
     */
    public final void selectPart(AvatarPart slot) {
        if (this.colorDialog == null) {
            return;
        }
        byte index = slot.id;
        // The option chosen in the part's box, or null when the box has no selection (index below
        // 0).
        Tag5 selected = this.optionBoxes[index].selection.index >= 0 ? (Tag5) this.optionLists[index].getValue2(this.optionBoxes[index].selection.index) : null;
        CellState2 cellState2 = this.outfit;
        ItemDef current = slot.touchItem(cellState2.values[slot.id]);
        if (current != null && current.hasExtraFlag()) {
            this.selectedPart = slot;
            this.selectedColor = this.outfit.kinds[this.selectedPart.id];
            // The renderer shows just this part, with its current color, the option's level (0
            // without a selection), and the item's category and code.
            this.renderer.setSlot(this.selectedColor, selected != null ? selected.level : (byte) 0, current.category, current.code);
            for (ColorSet set : ColorSet.VALUES) {
                // A color stays enabled when the option's owner mode isNotUnit or the option's
                // indexBits has that color's bit. For example, bits {0, 2} enable buttons 0 and 2
                // only. With no selection, every color is disabled.
                this.colorButtons[set.bit].setEnabled(selected != null && (selected.owner.mode.isNotUnit() || (set.bit >= 0 && selected.indexBits.get(set.bit))));
            }
            this.colorDialog.setActive(true);
            this.rollButton.setActive(true);
            // The panel and the save button are hidden while the dialog is open, and
            // clearSelection restores them.
            this.saveButton.setActive(false);
            this.panel.setActive(false);
            this.colorIndex = this.selectedColor;
            FocusManager.requestFocus(this.colorButtons[this.colorIndex]);
        }
        layoutPreviews();
    }

    /**
     * Moves tabIndex around 0 to 4. Going back from 0 wraps to 4, and forward wraps through the
     * modulo, so 4 + 1 gives 0 and 2 + 1 gives 3. Tabs 3 and 4 use scale 4 with LEVEL_HIGH or
     * LEVEL_MID, and every other tab uses scale 5 with LEVEL_LOW.
     */
    public final void moveTab(int i) {
        int i2 = this.tabIndex;
        if (i2 == 0 && i < 0) {
            this.tabIndex = 4;
        } else {
            this.tabIndex = (i2 + i) % 5;
        }
        Previewer previewer = this.renderer;
        int i3 = this.tabIndex;
        CodecLevel bodyType;
        if (i3 == 4) {
            previewer.scale = 4;
            bodyType = CodecLevel.LEVEL_MID;
        } else if (i3 == 3) {
            previewer.scale = 4;
            bodyType = CodecLevel.LEVEL_HIGH;
        } else {
            previewer.scale = 5;
            bodyType = CodecLevel.LEVEL_LOW;
        }
        previewer.bodyType = bodyType;
    }

    @Override // app.core.ViewBase2
    public final void release() {
        super.release();
        // After the base release, DispatchTask32 code 0 is queued on the sound pool rather than
        // run inline.
        ServiceRegistry2.soundPool.post(new DispatchTask32(this, 0));
    }

    /**
     * Returns the sorted options for one part. It reads only mode, category, fallbackOutfit,
     * outfit.kinds and session state, never the boxes, so randomize can call it before any box
     * exists.
     */
    public final ArrayList buildOptions(AvatarPart slot) {
        ArrayList<Tag5> result = new ArrayList<>();
        // Stackable parts get one extra entry built from text only. syncOptionBoxes selects index
        // 0 when such a part holds -1.
        if (slot.stackable) {
            result.add(new Tag5(this, Strings2.get(2803)));
        }
        if (this.mode.isNotUnit()) {
            ShortKeyHashMap itemMap = slot.items;
            Iterator<ItemDef> iterator = new KeySetView(itemMap).iterator();
            while (iterator.hasNext()) {
                ItemDef item = iterator.next();
                int flags = item.flags;
                // Skip items made for the other gender, hidden items and the reserved eye styles
                if (((flags & 1) != 0 || (flags & 2) != 0) && ((flags & 1) != 0 ? 0 : (flags & 2) != 0 ? 1 : -1) != this.category
                        || item.hasFlag(4)
                        || item.category == AvatarPart.EYES && item.code < 2 || (item.flags & 0x400) != 0) {
                    continue;
                }
                // Each option starts with the part's current color from the outfit.
                byte categoryKind = this.outfit.kinds[slot.id];
                result.add(new Tag5(this, item, categoryKind, (byte) 0));
            }
        } else {
            // Unit modes offer the fallback item with its stored color and the reserved eye and
            // 0x400 items marked selected. Under server flag (4, 2409), meeting hat 39 or top 8
            // clears the list to that one option. reselected is then 1, so the inventory is not
            // read, although later fallback or reserved items are still appended.
            int reselected = 0;
            ShortKeyHashMap itemMap2 = slot.items;
            Iterator<ItemDef> iterator2 = new KeySetView(itemMap2).iterator();
            while (iterator2.hasNext()) {
                ItemDef item2 = iterator2.next();
                if (this.fallbackOutfit != null && this.fallbackOutfit.values[slot.id] == item2.code) {
                    byte categoryKind2 = this.fallbackOutfit.kinds[slot.id];
                    result.add(new Tag5(this, item2, categoryKind2, (byte) 0));
                } else if ((item2.category == AvatarPart.EYES && item2.code < 2) || (item2.flags & 0x400) != 0) {
                    Tag5 eyesTag = new Tag5(this, item2);
                    eyesTag.selected = true;
                    result.add(eyesTag);
                } else {
                    GameSession gameSession = AppState.licenseState;
                    if (gameSession != null && gameSession.serverConfig.checkFlag((byte) 4, (short) 2409)) {
                        if (slot == AvatarPart.HAT && item2.code == 39) {
                            result.clear();
                            Tag5 hatTag = new Tag5(this, item2);
                            hatTag.selected = true;
                            result.add(hatTag);
                            reselected = 1;
                        } else if (slot == AvatarPart.TOP && item2.code == 8) {
                            result.clear();
                            Tag5 topTag = new Tag5(this, item2);
                            topTag.selected = true;
                            result.add(topTag);
                            reselected = 1;
                        }
                    }
                }
            }
            // Without a forced option, the choices come from cosmetic entries in jobSlots[1] that
            // belong to this part.
            if (reselected == 0) {
                IntKeyMap map = new IntKeyMap();
                GameSession gameSession = AppState.licenseState;
                SlotTable2 inventory = gameSession.jobSlots[1];
                Direction2 direction = Direction2.COSMETICS;
                ItemEntry[] items;
                // The matching entries are copied to an array while the entries map's monitor is
                // held, so the loop below works on a fixed snapshot.
                synchronized (inventory.entries) {
                    items = (ItemEntry[]) inventory.entries.values().stream().filter(new FilterPredicate4(24, direction)).toArray(ItemEntry[]::new);
                }
                for (ItemEntry item3 : items) {
                    ItemDef item4 = item3.info.owner;
                    if (item4 != null && item4.category == slot) {
                        // The map merges entries of the same item into one option, which collects
                        // them in children and marks each entry's source flags.
                        Tag5 newTag = (Tag5) map.get(item4.code);
                        if (newTag == null) {
                            newTag = new Tag5(this, item4);
                            map.setItem(item4.code, newTag);
                            result.add(newTag);
                        }
                        newTag.children.add(item3);
                        newTag.markIndex(item3.source.flags);
                        if (item4.hasFlag(32768)) {
                            // Variants are keyed by the item code with the variant number in the upper bits
                            for (int variant = 1; variant < 100 && TableUtil.hasOffset((byte) variant, item4.category, item4.code); variant++) {
                                Tag5 newTag2 = (Tag5) map.get(item4.code | (variant << 16));
                                if (newTag2 == null) {
                                    newTag2 = new Tag5(this, item4, (byte) -1, (byte) variant);
                                    map.setItem((variant << 16) | item4.code, newTag2);
                                    result.add(newTag2);
                                }
                                newTag2.children.add(item3);
                                newTag2.markIndex(item3.source.flags);
                            }
                        }
                    }
                }
            }
        }
        // Sorting uses Tag5's natural order.
        Collections.sort(result);
        return result;
    }

    /**
     * For each part, the box selects the option whose id equals the outfit item code and whose
     * level equals its rank. Every option with that id takes the outfit color as firstIndex. When
     * nothing matches, the previous selection stays.
     */
    public final void syncOptionBoxes() {
        this.updating = true;
        for (AvatarPart slot : AvatarPart.VALUES) {
            CellState2 cellState2 = this.outfit;
            short itemCode = cellState2.values[slot.id];
            byte colorCode = cellState2.kinds[slot.id];
            byte colorRank = cellState2.ranks[slot.id];
            // A stackable part with no item (-1) selects index 0 and leaves its swatch as it was.
            if (slot.stackable && itemCode == -1) {
                this.optionBoxes[slot.id].setSelectedIndex(0);
            } else {
                ItemDef current = slot.touchItem(itemCode);
                if (current != null) {
                    if (this.mode == Quality.HIGH) {
                        // In HIGH only hair, facial hair and eyes show a swatch, and only when
                        // their item has the extra flag.
                        this.swatches[slot.id].setActive(current.hasExtraFlag() && (slot == AvatarPart.HAIR || slot == AvatarPart.FACIAL_HAIR || slot == AvatarPart.EYES));
                    } else {
                        this.swatches[slot.id].setActive(current.hasExtraFlag());
                    }
                    // Several options can share an id with different levels. All of them get the
                    // color, and the last one whose level matches is selected.
                    for (int i = 0; i < this.optionLists[slot.id].count(); i++) {
                        if (itemCode == ((Tag5) this.optionLists[slot.id].getValue2(i)).id) {
                            ((Tag5) this.optionLists[slot.id].getValue2(i)).firstIndex = colorCode;
                            if (colorRank == ((Tag5) this.optionLists[slot.id].getValue2(i)).level) {
                                this.optionBoxes[slot.id].setSelectedIndex(i);
                            }
                        }
                    }
                }
            }
        }
        // The hat box is enabled only when the selected hair option resolves to an item without
        // flag 65536 and the hat has more than one option.
        if (this.optionLists.length > 0) {
            boolean largeHat = true;
            ItemDef hairItem = AvatarPart.HAIR.touchItem(((Tag5) this.optionLists[AvatarPart.HAIR.id].getValue2(this.optionBoxes[AvatarPart.HAIR.id].selection.index)).id);
            if (hairItem == null || hairItem.hasFlag(65536)) {
                largeHat = false;
            }
            this.optionBoxes[AvatarPart.HAT.id].setEnabled(largeHat && this.optionLists[AvatarPart.HAT.id].count() > 1);
        }
        this.updating = false;
    }

    /**
     * Closes the color dialog. If a part was being edited, its selectedColor is written into the
     * outfit and renderer, keeping that part's rank and item. The selection is then cleared and
     * focus returns to the current control.
     */
    public final void clearSelection() {
        if (this.colorDialog == null) {
            return;
        }
        this.colorDialog.setActive(false);
        this.rollButton.setActive(false);
        // The panel and the save button are reactivated only when they are inactive.
        if (!this.panel.active) {
            this.panel.setActive(true);
        }
        if (!this.saveButton.active) {
            this.saveButton.setActive(true);
        }
        AvatarPart equipmentSlot = this.selectedPart;
        if (equipmentSlot != null) {
            CellState2 cellState2 = this.outfit;
            cellState2.setEntry(this.selectedColor, cellState2.ranks[equipmentSlot.id], this.selectedPart, this.outfit.values[this.selectedPart.id]);
            Previewer previewer = this.renderer;
            byte b = this.selectedColor;
            CellState2 cellState22 = this.outfit;
            AvatarPart equipmentSlot2 = this.selectedPart;
            previewer.setSlot(b, cellState22.ranks[equipmentSlot2.id], equipmentSlot2, this.outfit.values[this.selectedPart.id]);
            // In isNotUnit modes the color also becomes firstIndex of each visible option that
            // accepts it, using the same test selectPart uses to enable color buttons. The
            // selectedColor >= 0 check comes before the indexBits lookup.
            if (this.mode.isNotUnit()) {
                for (int i = 0; i < this.optionLists[this.selectedPart.id].count(); i++) {
                    if (((Tag5) this.optionLists[this.selectedPart.id].getValue2(i)).visible && (((Tag5) this.optionLists[this.selectedPart.id].getValue2(i)).owner.mode.isNotUnit() || (this.selectedColor >= 0 && ((Tag5) this.optionLists[this.selectedPart.id].getValue2(i)).indexBits.get(this.selectedColor)))) {
                        ((Tag5) this.optionLists[this.selectedPart.id].getValue2(i)).firstIndex = this.selectedColor;
                    }
                }
            }
        }
        this.selectedPart = null;
        this.selectedColor = (byte) 0;
        layoutPreviews();
        focusCurrent();
    }

    /**
     * Does nothing when colorIndex lies outside colorButtons.
     */
    public final void focusColorButton() {
        int i = this.colorIndex;
        if (i >= 0 && i < this.colorButtons.length) {
            FocusManager.requestFocus(this.colorButtons[i]);
        }
    }

    public final void focusCurrent() {
        FocusManager.requestFocus(getCurrentControl());
    }

    @Override // app.core.ViewBase2
    public final void render(DrawContext dh) {
        SpriteAtlas atlas = AppState.downloader.iconRenderer;
        AvatarBatch batch = atlas.spriteBatch;
        atlas.endPrimary(dh);
        int sy = !this.mode.isNotUnit() && !this.colorDialog.active ? 40 : 190;
        int sx = this.colorDialog.active ? 310 : 610;
        for (int i = 0; i < 3; i++) {
            // The last two tabs show only the middle figure
            if ((this.tabIndex != 3 && this.tabIndex != 4) || i == 1) {
                int xp = i * 200 + sx;
                int yp = sy + 80;
                if (this.colorDialog.active) {
                    xp = (this.width / 2) - 380 + i * 220;
                }
                int i3 = this.tabIndex;
                byte animation;
                // Tabs 0 to 2 pick an animation from codeTable row tabIndex * 3 + i (tab 1, figure
                // 2 uses row 5), with the column taken from bufferPoolSmall. Tab 3 uses the
                // category, and tab 4 uses shiftTable.
                if (i3 == 0 || i3 == 1 || i3 == 2) {
                    animation = CompatHelpers.codeTable[(i3 * 3) + i][CompatHelpers.bufferPoolSmall.next()];
                } else if (i3 == 3) {
                    animation = this.category;
                } else if (i3 == 4) {
                    animation = CompatHelpers.shiftTable[CompatHelpers.bufferPoolLarge.next()];
                } else {
                    animation = (byte) 0;
                }
                // The outfit arrays are copied only while the dialog is closed, so with it open
                // the renderer keeps the single part set by selectPart. The copies are separate
                // arrays, so renderer changes never reach the outfit.
                if (!this.colorDialog.active) {
                    this.renderer.skinTone = this.outfit.mode;
                    this.renderer.slotIds = (short[]) this.outfit.values.clone();
                    this.renderer.slotLayers = (byte[]) this.outfit.kinds.clone();
                    this.renderer.slotFlags = (byte[]) this.outfit.ranks.clone();
                }
                this.renderer.drawBody(batch, animation, xp, yp);
            }
        }
        // The previews are repositioned every frame, following width and dialog state.
        layoutPreviews();
        atlas.finishFrame(dh);
    }

    /**
     * Fills the viewport, packing the panel before the base refresh lays it out. The color dialog
     * also covers the viewport. The roll button is 150x50, centred and 200 below the top, so a
     * width of 1280 at posX 0 gives x = 640 - 75 = 565.
     */
    @Override // app.core.ViewBase2
    public final void refresh() {
        setPosition(0, 0);
        setSize((int) AppState.gameLoop.viewport.width, (int) AppState.gameLoop.viewport.height);
        this.panel.pack();
        super.refresh();
        this.colorDialog.setSize((int) AppState.gameLoop.viewport.width, (int) AppState.gameLoop.viewport.height);
        this.rollButton.setSize(150, 50);
        this.rollButton.setPosition((this.width / 2) + this.posX - (this.rollButton.width / 2), this.posY + 200);
        this.saveButton.pack();
        this.saveButton.setAnchor(Alignment2.TOPRIGHT, -68, 0);
        Button3 button3 = this.shareIcon;
        if (button3 != null) {
            button3.pack();
            button3.setAlignment(Alignment2.BOTTOMRIGHT);
        }
        layoutPreviews();
    }

    /**
     * Clamps focusIndex into 0 to size-1 and stores the result, so stepping past either end sticks
     * there. controls is never empty, because the constructor always adds levelBox and the save
     * button.
     */
    public final Widget getCurrentControl() {
        if (this.focusIndex < 0) {
            this.focusIndex = 0;
        }
        if (this.focusIndex >= this.controls.size()) {
            this.focusIndex = this.controls.size() - 1;
        }
        return (Widget) this.controls.get(this.focusIndex);
    }

    /**
     * With body true, it draws a new level from 0 to 4, rerolls every part's item and picks a
     * random color for colorable items. With body false, it keeps items that are still offered and
     * their colors.
     */
    public final void randomize(boolean body) {
        if (body) {
            this.outfit.mode = (byte) RandomUtil.nextBelow(5);
        }
        for (AvatarPart slot : AvatarPart.VALUES) {
            if (slot != AvatarPart.FOREHEAD) {
                ArrayList<Tag5> options = buildOptions(slot);
                // Collects the option ids so the current code can be checked against what is
                // offered.
                ShortSet existingItems = new ShortSet(options.size());
                Iterator<Tag5> it = options.iterator();
                while (it.hasNext()) {
                    Tag5 num = it.next();
                    existingItems.addValue(num.id);
                }
                if (!options.isEmpty()) {
                    short code = this.outfit.values[slot.id];
                    byte colorCode = this.outfit.kinds[slot.id];
                    byte colorRank = this.outfit.ranks[slot.id];
                    // A part is rerolled when body is set, when it holds -1 or when its item is
                    // not offered. FACIAL_HAIR then always becomes -1, while other parts take a
                    // random option id.
                    if (body || code == -1 || !existingItems.containsKey(code)) {
                        if (slot == AvatarPart.FACIAL_HAIR) {
                            code = -1;
                        } else {
                            code = ((Tag5) options.get(RandomUtil.nextBelow(options.size()))).id;
                        }
                    }
                    ItemDef current = code != -1 ? slot.touchItem(code) : null;
                    // Items without the extra flag always get color 0.
                    if (current == null || !current.hasExtraFlag()) {
                        colorCode = 0;
                    } else if (body) {
                        colorCode = (byte) RandomUtil.nextBelow(ColorSet.VALUES.length);
                    }
                    ItemDef p = code != -1 ? slot.touchItem(code) : null;
                    // The rank is kept only for items with flag 32768, which are the ones
                    // buildOptions splits into variants.
                    if (p == null || !p.hasFlag(32768)) {
                        colorRank = 0;
                    }
                    this.outfit.setEntry(colorCode, colorRank, slot, code);
                    continue;
                }
            }
            // Slots without options are cleared
            this.outfit.setEntry((byte) 0, (byte) 0, slot, (short) -1);
        }
    }

    /**
     * The previews stand 520 apart at y 400 (unit mode, dialog closed) or 550. With the dialog
     * open, a width of 1280 and a 128-wide preview, previewA sits at x 640 - 260 - 64 = 316 and
     * previewB at 836.
     */
    public final void layoutPreviews() {
        int sy = !this.mode.isNotUnit() && !this.colorDialog.active ? 400 : 550;
        int xp;
        if (this.colorDialog.active) {
            xp = (this.width / 2) - 260 - (this.previewA.width / 2);
        } else {
            xp = 640;
        }
        this.previewA.setPosition(this.posX + xp, this.posY + sy);
        this.previewB.setPosition(this.posX + xp + 520, this.posY + sy);
    }

    @Override // app.core.ViewBase2
    public final boolean handleInput(KeyEvent2 event) {
        // Only key-down events whose type passes the flag check are handled here. While the name
        // field has focus, it gets every key.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
            if (this.nameField != null && this.nameField.isFocused()) {
                return super.handleInput(event);
            }
            int pressed = event.keyCode;
            // While the dialog is open, every handled key is consumed, so nothing reaches the
            // controls list.
            if (this.colorDialog.active) {
                // Arrow keys move through the swatch grid, three per row
                if (DateFormats.matchesInput(pressed, ActionTypes.PREV)) {
                    // With the roll button focused, PREV refocuses the current color without
                    // moving. In the first column it does nothing.
                    if (!this.rollButton.isFocused()) {
                        if (this.colorIndex % 3 <= 0) {
                            return true;
                        }
                        this.colorIndex--;
                    }
                    focusColorButton();
                    return true;
                }
                if (DateFormats.matchesInput(pressed, ActionTypes.NEXT)) {
                    // NEXT from the third column or the last button moves focus to the roll button.
                    if (this.colorIndex >= this.colorButtons.length - 1 || this.colorIndex % 3 == 2) {
                        FocusManager.requestFocus(this.rollButton);
                    } else {
                        this.colorIndex++;
                        focusColorButton();
                    }
                    return true;
                }
                if (DateFormats.matchesInput(pressed, ActionTypes.UP)) {
                    // UP and DOWN move a whole row and are ignored at the grid edge or while the
                    // roll button has focus. With eight buttons, DOWN from 4 reaches 7, and from 5
                    // it stays put because 8 is not below 8.
                    if (!this.rollButton.isFocused() && this.colorIndex >= 3) {
                        this.colorIndex -= 3;
                        focusColorButton();
                    }
                    return true;
                }
                if (DateFormats.matchesInput(pressed, ActionTypes.DOWN)) {
                    if (!this.rollButton.isFocused() && this.colorIndex + 3 < this.colorButtons.length) {
                        this.colorIndex += 3;
                        focusColorButton();
                    }
                    return true;
                }
                if (DateFormats.matchesInput(pressed, ActionTypes.SELECT)) {
                    // SELECT fires the focused button's listeners directly. A color button fires
                    // only if it is focusable.
                    if (this.rollButton.isFocused()) {
                        this.rollButton.state.notifyListeners();
                    } else if (this.colorIndex >= 0 && this.colorIndex < this.colorButtons.length && this.colorButtons[this.colorIndex].focusable) {
                        this.colorButtons[this.colorIndex].state.notifyListeners();
                    }
                    return true;
                }
                if (DateFormats.matchesInput(pressed, ActionTypes.CANCEL)) {
                    clearSelection();
                }
                return true;
            }
            if (DateFormats.matchesInput(pressed, ActionTypes.PREV)) {
                // PREV and NEXT step past inactive controls. getCurrentControl clamps the index at
                // each step.
                do {
                    this.focusIndex--;
                    focusCurrent();
                } while (getCurrentControl() != null && !getCurrentControl().active);
                return true;
            }
            if (DateFormats.matchesInput(pressed, ActionTypes.NEXT)) {
                do {
                    this.focusIndex++;
                    focusCurrent();
                } while (getCurrentControl() != null && !getCurrentControl().active);
                return true;
            }
            // UP and DOWN change the focused combo box by one entry and stop at the first and last
            // entries.
            if (DateFormats.matchesInput(pressed, ActionTypes.UP)) {
                Widget controlFocus = getCurrentControl();
                if (controlFocus.focusable && (controlFocus instanceof ComboBox)) {
                    ComboBox box = (ComboBox) controlFocus;
                    int current = box.selection.index;
                    if (current > 0) {
                        box.setSelectedIndex(current - 1);
                    }
                }
                return true;
            }
            if (DateFormats.matchesInput(pressed, ActionTypes.DOWN)) {
                Widget controlFocus2 = getCurrentControl();
                if (controlFocus2.focusable && (controlFocus2 instanceof ComboBox)) {
                    ComboBox box2 = (ComboBox) controlFocus2;
                    if (box2.selection.index + 1 < box2.selection.model.count()) {
                        box2.setSelectedIndex(box2.selection.index + 1);
                    }
                }
                return true;
            }
            if (DateFormats.matchesInput(pressed, ActionTypes.SELECT)) {
                // Runs the action registered for this focus index. Only part boxes with a row, and
                // the save button, have one.
                if (this.actions.containsKey(Integer.valueOf(this.focusIndex))) {
                    ((Runnable) this.actions.get(Integer.valueOf(this.focusIndex))).run();
                }
                return true;
            }
            // Outside the dialog, CANCEL fires the save button's listeners.
            if (DateFormats.matchesInput(pressed, ActionTypes.CANCEL)) {
                this.saveButton.state.notifyListeners();
                return true;
            }
        }
        return super.handleInput(event);
    }
}
