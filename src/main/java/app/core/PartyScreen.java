/*
 * Builds and runs a storage screen whose constructor lays out a title row beside a monster preview
 * panel, then a grid of box buttons over the stored pages (plus, in box mode, a team slot, a bench
 * cell and sometimes a "+" cell), a right column with the info panel and command bar, and a bottom
 * toolbar. selectSlot puts the chosen layout into the info panel and calls applySearchFilter,
 * which reapplies the search words and hands the focused cell's monster to showMonster, the method
 * that fills every preview widget; refresh then positions the preview sprites. Dragging runs
 * through shared state: beginMultiSelect fills selectedSet and sets selectedUnit, moveSelectionTo
 * shifts positions and picks drop targets, drawOverlay paints the dragged slots, and dropSelection
 * sends swaps, drops each slot and clears both fields. updateScroll polls dirty registries every
 * frame, and handleInput maps keys to confirming, paging, toggling the filter, cancelling a drag
 * and closing.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ControllerSpawnInfluencer;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * PC storage screen: box/party slot grid, a monster preview panel and a toolbar.
 * Box-only controls are shown when the mode is {@link AppHelper#BOX}.
 */
public final class PartyScreen extends ViewBase2 implements DialogListener {

    public static final int[] statIds = {2371, 2388, 2378, 2375, 2376, 2389, 2377};

    /**
     * Set from the icon factory's isVisible check in showMonster. refresh applies the per-species
     * horizontal shift only while it is false.
     */
    public boolean flipped;
    /**
     * Only touched by resetView, which sets it to null when asked to reset.
     */
    public TableWidget2 dragSource;
    /**
     * Anchor of the current drag, or null when nothing is dragged; updateScroll, drawOverlay,
     * moveSelectionTo and handleInput test it before using selectedSet, and dropSelection and the
     * back key set it to null again.
     */
    public Unit2 selectedUnit;
    /**
     * Monster on the preview. showMonster returns at once when handed this same object, so the
     * preview is rebuilt only when the monster changes; refresh and release read it for sprite
     * offsets and the border tint.
     */
    public PokemonInstance currentMonster;
    /**
     * Index into slotCells of the active box button; selectSlot clamps it into range before
     * storing it, and currentSlot reads it.
     */
    public int currentIndex;
    /**
     * Animated renderer for the preview sprite, created by showMonster only for non-static
     * sprites. The previous one is disposed there, and paintContent posts the current one to
     * ServiceRegistry2.soundPool on every paint.
     */
    public BoardRenderer spriteAnim;
    /**
     * Box button last under the drag pointer; moveSelectionTo compares against it so the delayed
     * highlight is scheduled once per newly entered cell, and clears it when the pointer is over
     * no BoxButton.
     */
    public BoxButton hoverCell;
    /**
     * Delayed highlight task; cancelled when the pointer moves onto a different BoxButton and at
     * the start of dropSelection.
     */
    public CurrentRefreshTask pendingHighlight;
    /**
     * When non-null, release and showMonster give borderContainer a background from this layer,
     * offset by the colour COLOR_MAP holds for the monster's nature.
     */
    public Layered colorMapper;
    /**
     * Set by showMonster only in its particle branch for monsters with neither flag 8 nor the
     * alpha flag; true for the three listed types.
     */
    public boolean hasSpecialType = false;
    /**
     * Monsters being dragged, as Unit2 entries. Insertion order is kept, and each entry's
     * dragOffset and dropCount hold its current x and y on screen.
     */
    public final LinkedHashSet selectedSet = new LinkedHashSet<>();
    public final TaskRunnable6 updateQueue;
    public ItemStack releaseHandler;
    public ItemStack dragHandler;
    public boolean initialized;
    public final FloatRect pendingMoves;
    public final FloatRect pendingSwaps;
    /**
     * Counts grid rows started: the constructor adds one each time a row begins, every 11 cells,
     * and one more if the "+" cell opens a row.
     */
    public int pageCount;
    /**
     * Cleared by resetView when called with true.
     */
    public final ArrayBase historyList;
    /**
     * While true, close only calls resetView(false) and the page keys are ignored; resetView sets
     * it back to false.
     */
    public boolean closing;
    /**
     * AppHelper.batchDefault is box mode: only that value gets the team slot, the bench cell, the
     * tool buttons and the title and name listeners coded 10.
     */
    public final AppHelper mode;
    public final SlotRegistry party;
    public final Widget returnScreen;
    /**
     * Supplies the grid order through slotIds and the layout titles through resolve.
     */
    public final BoxNames textSource;
    public final Battlefield viewport;
    public EffectsLayer effectsLayer;
    public final InfoPanel infoPanel;
    public final Button3 titleLabel;
    public final SpriteLabel previewBox;
    public final SpriteLabel typeIconLeft;
    public final SpriteLabel typeIconRight;
    public final SpriteLabel abilityIcon;
    public final SpriteLabel itemIcon;
    public final SpriteLabel genderIcon;
    public final SpriteLabel statusIcon;
    public final TextLabel3 nameLabel;
    public final TextLabel3 speciesLabel;
    public final SpriteLabel pokeIcon;
    public final TextLabel3 levelLabel;
    public final TextLabel3 statsLabel;
    public final TextLabel3 typeLabel;
    public final TextLabel3 statValuesLabel;
    public final TextLabel3 genderLabel;
    public final TextLabel3 heldItemLabel;
    public final SpriteLabel heldItemIcon;
    /**
     * Four move rows, each an icon beside a label; index k of moveIcons and moveLabels belongs to
     * the same row.
     */
    public final SpriteLabel[] moveIcons;
    public final TextLabel3[] moveLabels;
    public final TextLabel3 abilityLabel;
    public final SpriteLabel ballIcon;
    public final TextLabel3 expLabel;
    /**
     * Five marking buttons; showMonster tints button j when bit j of the monster's pokerus field
     * is set.
     */
    public final ResizableButton[] moveButtons;
    public final OverlayRenderer borderContainer;
    public final TableWidget2 previewPanel;
    public final MonsterPartyFrame commandBar;
    /**
     * One layout per stored page, followed by the visible teams; selectSlot shows one of them in
     * the info panel.
     */
    public final ContextInfo[] teamSlots;
    /**
     * Grid cells: one per teamSlots entry plus, in box mode, one for the bench. Each entry is
     * given a BoxButton, which currentSlot and selectSlot rely on when they cast the cell's
     * widget.
     */
    public final Cell2[] slotCells;
    public final ScrollPane benchList;
    public final Background reorderBox;
    public final TextLabel3 reorderHandle;
    public final ScrollPane boxList;
    public final TableWidget2 contentPanel;
    public final EditField searchBox;
    public final SpriteToggleButton favoriteToggle;
    public final ResizableButton sortButton;
    public final ResizableButton gridButton;
    public final SpriteToggleButton typeToggle;
    public final ResizableButton nameButton;
    public final RootLayout rootLayout;

    /**
     * Builds the toolbar row (title and preview panel), the grid and right column below it, then
     * the bottom bar, and ends with selectSlot(0). That call comes last because it needs
     * slotCells, infoPanel, titleLabel and every preview widget already in place.
     */
    public PartyScreen(final AppHelper mode, final SlotRegistry party, final BoxNames textSource, final Widget returnScreen) {
        super(true, true);
        AppState.initPlatform();

        ScreenActionTask updateTask = new ScreenActionTask(this, 13);
        this.updateQueue = new TaskRunnable6(updateTask);
        this.releaseHandler = null;
        this.dragHandler = null;
        this.initialized = false;
        this.pendingMoves = new FloatRect();
        this.pendingSwaps = new FloatRect();
        this.pageCount = 0;
        this.historyList = new ArrayBase();
        this.closing = false;

        this.mode = mode;
        this.party = party;
        this.returnScreen = returnScreen;
        this.textSource = textSource;
        TableWidget2 root = new TableWidget2();

        AppState.initPlatform();
        root.useFixedHeight = true;
        root.useFixedWidth = true;

        // (byte) -1 is 0xFF, so each channel of the fade colour is at its full value.
        ColorValue fadeColor = new ColorValue((byte) -1, (byte) -1, (byte) -1, (byte) -1);
        OwnerElapsedTimer colorTask = new OwnerElapsedTimer(this);
        this.fader = new ColorFader(colorTask, fadeColor);
        setStyleId("pc-frame");
        this.setTitle(Strings2.get(1118));

        this.setAlignment(Alignment2.CENTER);

        viewport = new Battlefield();
        effectsLayer = new EffectsLayer(this.viewport);
        effectsLayer.setEffectsEnabled(DateFormats.particlesEnabled);
        setCloseListener(new ScreenActionTask(this, 14));

        infoPanel = new InfoPanel();
        AppState.initPlatform();

        // toolbar row: [names row] [preview panel]
        final TableWidget2 toolbarRow = new TableWidget2();
        final TableWidget2 namesRow = new TableWidget2();
        titleLabel = new Button3("BOX");
        titleLabel.setStyleId("box-name");
        // In box mode the title opens the action coded 10, the same as nameButton; in other modes
        // it runs StaticAction 6.
        if (mode == AppHelper.batchDefault) {
            titleLabel.addListener(new ScreenActionTask(this, 10));
        } else {
            titleLabel.addListener(new StaticAction(6));
        }

        namesRow.layoutCell(titleLabel);
        final FlexLayout toolbarModel = toolbarRow.model;
        final Cell2 titleCell = toolbarModel.add(namesRow);
        titleCell.height(60.0F);
        titleCell.expandX();
        titleCell.row();

        final TableWidget2 preview = new TableWidget2();
        preview.setStyleId("preview-frame");
        final FlexLayout previewModel = preview.model;
        // These defaults apply to every cell added to the preview model from here on: two pixels
        // of padding, fill, top alignment.
        final Cell2 defaults = previewModel.defaults;
        defaults.pad(2.0F);
        defaults.fill();
        defaults.top();

        this.previewBox = new SpriteLabel();
        AppState.initPlatform();
        // Equal minimum and maximum sizes fix the preview box at 280 by 180.
        this.previewBox.setMinimumSize(280, 180);
        this.previewBox.setMaxSize(280, 180);

        this.typeIconLeft = new SpriteLabel();
        this.typeIconRight = new SpriteLabel();
        this.abilityIcon = new SpriteLabel();
        this.itemIcon = new SpriteLabel();
        this.genderIcon = new SpriteLabel();
        this.statusIcon = new SpriteLabel();

        this.nameLabel = new TextLabel3();
        this.nameLabel.setStyleId("monster-name-label");
        this.speciesLabel = new TextLabel3();
        this.speciesLabel.setStyleId("monster-name-label");
        this.pokeIcon = new SpriteLabel(16, 16, 0);
        this.levelLabel = new TextLabel3();
        this.statsLabel = new TextLabel3();
        this.typeLabel = new TextLabel3();
        this.typeLabel.setStyleId("label-markup");
        this.statValuesLabel = new TextLabel3();
        this.genderLabel = new TextLabel3();
        this.heldItemLabel = new TextLabel3();
        AppState.initPlatform();
        this.heldItemIcon = new SpriteLabel(24, 16, 0);
        this.heldItemIcon.sprite.scaleMode = 1;

        moveIcons = new SpriteLabel[4];
        moveLabels = new TextLabel3[4];
        for (int k = 0; k < moveIcons.length; k++) {
            moveIcons[k] = new SpriteLabel();
            AppState.initPlatform();
            moveIcons[k].sprite.scale = 2.0F;
            moveLabels[k] = new TextLabel3();
        }
        this.abilityLabel = new TextLabel3();
        this.ballIcon = new SpriteLabel(16, 16, 0);
        this.expLabel = new TextLabel3();

        // markingSprites(k, false, false) gives marking button k its own sprites.
        this.moveButtons = new ResizableButton[5];
        for (int k = 0; k < moveButtons.length; k++) {
            moveButtons[k] = new ResizableButton(16, 16);
            moveButtons[k].setStyleId("spritelabel");
            moveButtons[k].sizer.setSprites(AssetBank.getInstance().markingSprites(k, false, false));
        }

        // Most preview icons are drawn at double scale.
        this.pokeIcon.sprite.scale = 2.0F;
        AppState.initPlatform();
        AppState.initPlatform();
        this.typeIconLeft.sprite.scale = 2.0F;
        this.typeIconRight.sprite.scale = 2.0F;
        this.abilityIcon.sprite.scale = 2.0F;
        this.itemIcon.sprite.scale = 2.0F;
        this.genderIcon.sprite.scale = 2.0F;
        this.ballIcon.sprite.scale = 2.0F;
        this.statusIcon.sprite.scale = 2.0F;

        // The overlay stacks the preview sprite and six icons in one box; refresh sets their
        // offsets inside it after each layout.
        this.borderContainer = new OverlayRenderer(this);
        this.borderContainer.addChild(previewBox);
        this.borderContainer.addChild(abilityIcon);
        this.borderContainer.addChild(itemIcon);
        this.borderContainer.addChild(genderIcon);
        this.borderContainer.addChild(statusIcon);
        this.borderContainer.addChild(typeIconLeft);
        this.borderContainer.addChild(typeIconRight);
        this.borderContainer.setStyleId("border-container");

        final Widget nameIconRow = createLabelRow(nameLabel, pokeIcon);
        AppState.initPlatform();
        nameIconRow.setPreferredSize(32, 50);

        // The preview table has two columns: full-width rows use colspan 2 and end with row(),
        // while each header from addStringCell gets its value label added through the header
        // cell's table before row() closes the line.
        final Cell2 speciesCell = previewModel.add(speciesLabel);
        speciesCell.left();
        speciesCell.colspan = 2;
        speciesCell.row();

        final Cell2 borderCell = previewModel.add(borderContainer);
        borderCell.colspan = 2;
        borderCell.expandX();
        borderCell.width(250.0F);
        borderCell.prefHeight(180.0F);
        borderCell.top();
        borderCell.row();

        final Cell2 nameIconCell = previewModel.add(nameIconRow);
        nameIconCell.left();
        nameIconCell.colspan = 2;
        nameIconCell.row();

        final Cell2 statsHeaderCell = previewModel.addStringCell(2318, "label-title");
        statsHeaderCell.left();
        statsHeaderCell.fillX();

        final Cell2 statsRowCell = statsHeaderCell.table.add(statsLabel);
        statsRowCell.expandX();
        statsRowCell.row();

        final Cell2 typeHeaderCell = previewModel.addStringCell(1849, "label-title");
        typeHeaderCell.left();
        typeHeaderCell.fillX();
        typeHeaderCell.table.add(typeLabel).row();

        final Cell2 statValuesHeaderCell = previewModel.addStringCell(1800, "label-title");
        statValuesHeaderCell.left();
        statValuesHeaderCell.fillX();
        statValuesHeaderCell.table.add(statValuesLabel).row();

        final Cell2 genderHeaderCell = previewModel.addStringCell(1805, "label-title");
        genderHeaderCell.left();
        genderHeaderCell.fillX();
        genderHeaderCell.table.add(genderLabel).row();

        final Cell2 abilityHeaderCell = previewModel.addStringCell(1824, "label-title");
        abilityHeaderCell.left();
        abilityHeaderCell.fillX();
        final HorizontalGroup abilityNameRow = createLabelRow(abilityLabel, ballIcon);
        abilityHeaderCell.table.add(abilityNameRow).row();

        final Cell2 heldItemHeaderCell = previewModel.addStringCell(1842, "label-title");
        heldItemHeaderCell.left();
        heldItemHeaderCell.fillX();
        final HorizontalGroup heldItemRow = createLabelRow(heldItemLabel, heldItemIcon);
        heldItemHeaderCell.table.add(heldItemRow).row();

        final Cell2 movesHeaderCell = previewModel.addStringCell(1869, "label-title");
        movesHeaderCell.left();
        movesHeaderCell.fillX();

        // The five marking buttons sit right-aligned beside the moves header, two pixels apart.
        final HorizontalGroup moveButtonsRow = new HorizontalGroup(moveButtons);
        moveButtonsRow.spacing = 2.0F;
        final Cell2 moveButtonsCell = movesHeaderCell.table.add(moveButtonsRow);
        moveButtonsCell.right();
        moveButtonsCell.row();

        // One full-width row per move slot, five pixels below the previous one.
        for (int k = 0; k < 4; k++) {
            final Cell2 rowCell = previewModel.add(createLabelRow(moveIcons[k], moveLabels[k]));
            rowCell.padTop(5.0F);
            rowCell.colspan = 2;
            rowCell.row();
        }

        // The preview starts inactive; showMonster turns it on for a monster and off for null.
        preview.setActive(false);
        previewPanel = preview;
        final Cell2 previewCell = toolbarModel.add(previewPanel);
        previewCell.width(310.0F);
        previewCell.fillY();

        final FlexLayout rootModel = root.model;
        final Cell2 toolbarCell = rootModel.add(toolbarRow);
        toolbarCell.top();
        toolbarCell.fillX();
        toolbarCell.uniform();

        commandBar = new MonsterPartyFrame(MainHud.instance, true);
        commandBar.listener = new ForwardingConsumer(this, 3);

        TableWidget2 gridPanel = new TableWidget2();
        AppState.initPlatform();

        final TableWidget2 partyBank = new TableWidget2();
        // one page per 60 stored monsters, at least one
        int bankCount = Math.max(1, (int) Math.ceil(
                (party.context.solid ? party.itemMap.size() : party.getCapacity()) / 60.0F));

        final Flags[] visibleTeams = mode == AppHelper.batchDefault ?
                new Flags[]{Flags.BORDERED} : new Flags[0];

        // bankCount uses the item count when the context is solid and the capacity otherwise,
        // divided by 60, rounded up, with a floor of one: 130 items give ceil(2.17) = 3 and zero
        // items give 1. In box mode one team follows the pages, so slotCount becomes 4 and
        // slotCells gets 5 entries, the last for the bench.
        int slotCount = visibleTeams.length + bankCount;
        this.teamSlots = new ContextInfo[slotCount];
        // one extra cell holds the bench in box mode
        this.slotCells = new Cell2[(mode == AppHelper.batchDefault ? 1 : 0) + slotCount];

        final FlexLayout pcGrid = partyBank.model;

        // a new grid row is started every 11 cells
        for (int i = 0; i < slotCells.length; i++) {
            // Each multiple of 11 begins a new grid row: 23 cells start rows at 0, 11 and 22,
            // leaving pageCount at 3.
            if (i % 11 == 0) {
                partyBank.currentLayout();
                pageCount++;
            }
            slotCells[i] = pcGrid.add(null);
        }
        AppState.initPlatform();

        for (int i = 0; i < teamSlots.length; i++) {
            ContextInfo dl;
            // Indices below bankCount are pages of the party's own context, numbered by i; the
            // rest map in order onto visibleTeams.
            if (i >= bankCount) {
                dl = new ContextInfo(this, visibleTeams[i - bankCount], 0);
            } else {
                dl = new ContextInfo(this, party.context, i);
            }
            dl.selectionListener = new ForwardingConsumer(this, 0);
            // The button keeps i as its slotIndex; selectSlot passes that to textSource.resolve
            // for the title.
            final BoxButton slotCell = new BoxButton(this, this.textSource, dl, i);
            slotCell.setActive(true);
            slotCell.setEnabled(true);
            slotCell.addListener(new ViewUpdateTask(this, slotCell, 1));

            final Cell2[] cells = slotCells;
            // place the slot at the grid position given by the box order, if listed
            int cellPos = i;
            // A slot i that appears in slotIds goes to the cell at the position where it is
            // listed, else it keeps cell i: with slotIds {1, 0}, slot 0 lands in cell 1 and slot 1
            // in cell 0. Slots whose index is not below slotIds.length skip the search and keep
            // their own cell.
            if (i >= 0 && i < this.textSource.slotIds.length) {
                for (int j = 0; j < this.textSource.slotIds.length; j++) {
                    if (this.textSource.slotIds[j] == i) {
                        cellPos = j;
                        break;
                    }
                }
            }
            final Cell2 gridCell = cells[cellPos];
            gridCell.setWidget(slotCell);
            gridCell.size(80);

            teamSlots[i] = dl;
        }

        // The bench is a BenchLayout with index -1 inside a scroll pane; selectSlot puts this
        // pane, not the layout, into the info panel.
        this.benchList = new ScrollPane(null);
        this.benchList.setScrollMode(2);
        final ContextInfo benchLayout = new BenchLayout(this, Flags.PLAIN, -1);
        benchLayout.selectionListener = new ForwardingConsumer(this, 1);
        this.benchList.setContent(benchLayout);
        final BoxButton benchSlotCell = new BoxButton(this, this.textSource, benchLayout, -1);
        benchSlotCell.setActive(true);
        benchSlotCell.setEnabled(true);
        if (mode == AppHelper.batchDefault) {
            // The bench BoxButton is created in every mode, but only box mode reserves a grid cell
            // for it. Its slotIndex of -1 is how selectSlot recognises it.
            final Cell2 benchCell = slotCells[teamSlots.length];
            benchCell.setWidget(benchSlotCell);
            benchCell.size(80);
        }
        // The listener is attached in every mode, including those where the button is placed in no
        // cell.
        benchSlotCell.addListener(new ViewUpdateTask(this, benchSlotCell, 2));

        // The reorder label is centred on both axes by flexible gaps on either side of it.
        final ScrollPane boxPane = new ScrollPane(null);
        boxPane.setScrollMode(2);
        this.reorderBox = new Background();
        this.reorderHandle = new TextLabel3();
        BaseChildGroup header = new NodeB(this.reorderBox);
        header.addFlexibleGap();
        header.addGroup(reorderHandle);
        header.addFlexibleGap();
        this.reorderBox.setVerticalGroup(header);
        BaseChildGroup footer = new NodeB(this.reorderBox);
        footer.addFlexibleGap();
        footer.addGroup(reorderHandle);
        footer.addFlexibleGap();
        this.reorderBox.setHorizontalGroup(footer);
        boxPane.setContent(this.reorderBox);
        this.boxList = boxPane;

        // The "+" cell appears only in box mode, with GameConfig.flagF set and a session level
        // below 20.
        if (mode == AppHelper.batchDefault && GameConfig.flagF && AppState.licenseState.session.level < 20) {
            // "+" cell for adding a box
            final Button3 boxButton = new Button3("+");
            boxButton.setStyleId("pc-box-button");
            boxButton.setActive(true);
            boxButton.setEnabled(true);
            // When slotCells.length is a multiple of 11 the last row already holds 11 cells, so
            // the "+" cell opens a new row, as the loop would have done for the next index.
            if (slotCells.length % 11 == 0) {
                partyBank.currentLayout();
                pageCount++;
            }
            final Cell2 boxCellPos = pcGrid.add(null);
            boxCellPos.setWidget(boxButton);
            boxCellPos.size(80);
            boxButton.addListener(new ScreenActionTask(this, 2));
        }

        final FlexLayout gridModel = gridPanel.model;

        // The grid column sits left of a right column that holds the info panel above the command
        // bar.
        final Cell2 teamsCell = gridModel.add(partyBank);
        teamsCell.padLeft(60.0F);
        teamsCell.padTop(5.0F);
        teamsCell.padBottom(5.0F);
        teamsCell.fill();
        teamsCell.top();
        teamsCell.fillX();
        teamsCell.row();

        final TableWidget2 rightPanel = new TableWidget2();
        final FlexLayout rightCol = rightPanel.model;

        final Cell2 infoCell = rightCol.add(infoPanel);
        infoCell.padTop(5.0F);
        infoCell.padLeft(5.0F);
        infoCell.expandY();
        infoCell.left();

        final Cell2 commandCell = rightCol.add(commandBar);
        commandCell.bottom();
        commandCell.padLeft(3.0F);

        final Cell2 rightPanelCell = gridModel.add(rightPanel);
        // The right column never grows wider than 525.
        rightPanelCell.maxWidth = new ConstantFloat(525.0F);
        rightPanelCell.padLeft(5.0F);
        rightPanelCell.padBottom(5.0F);
        rightPanelCell.fillY();

        AppState.initPlatform();
        this.contentPanel = new TableWidget2();
        final Cell2 gridPanelCell = rootModel.add(gridPanel);
        gridPanelCell.fill();
        gridPanelCell.fillY();
        // root (toolbar row over the grid) goes into contentPanel first; the bottom bar is added
        // to contentPanel as the next row near the end.
        this.contentPanel.layoutCell(root);
        this.contentPanel.currentLayout();

        final RootLayout bar = new RootLayout(this);

        this.searchBox = new EditField(null);
        // applySearchFilter reads this field's text back through getText each time it runs.
        this.searchBox.autoSubmit = true;
        this.searchBox.setChangeListener(new CommandDispatcher(10, this));

        ResizableButton backBtn = new ResizableButton(0, 0);
        backBtn.setStyleId("hud-spritetoggle");
        backBtn.sizer.setSprites(AssetBank.getInstance().closeIcon);
        backBtn.fitSprite();
        backBtn.setTooltip(Strings2.get(8036));
        backBtn.tooltipDelay = 100;
        backBtn.addListener(new ScreenActionTask(this, 3));

        Button3 searchBtn = new Button3(Strings2.get(8010));
        searchBtn.addListener(new ScreenActionTask(this, 4));

        this.favoriteToggle = new SpriteToggleButton(0, 0, 0);
        this.favoriteToggle.addListener(new ScreenActionTask(this, 5));
        SpriteToggleButton searchTab = this.favoriteToggle;
        AnimatedSprite searchIcon = searchTab.tweenHandler;

        TextureCache[] spriteGrid = new TextureCache[1];
        TileCache ac = TileCache.instance;
        // The icon is resolved once here, from item 5152, using the toggle's unchecked state at
        // construction.
        boolean favOn = !searchTab.state.isChecked();
        ItemRegistry2 items = ItemRegistry2.INSTANCE;
        spriteGrid[0] = ac.resolve(items.getOrCreate((short) 5152), favOn);
        searchIcon.setRegions(spriteGrid);
        AppState.initPlatform();
        final AnimatedSprite searchIconWidget = this.favoriteToggle.tweenHandler;
        searchIconWidget.scale = 2.0F;
        searchIconWidget.setSize(24, 24);

        SpriteToggleButton favorite = this.favoriteToggle;
        AnimatedSprite favoriteIcon = favorite.tweenHandler;
        // The toggle's icon bounds are copied from its sprite after the sprite was scaled and
        // sized.
        int favoriteWidth = favoriteIcon.getWidth();
        int favoriteHeight = favoriteIcon.getHeight();
        favorite.iconWidth = favoriteWidth;
        favorite.iconHeight = favoriteHeight;
        this.favoriteToggle.setStyleId("hud-spritetoggle");

        this.sortButton = new ResizableButton();
        this.sortButton.addListener(new ScreenActionTask(this, 6));
        this.sortButton.sizer.setSprites(AssetBank.getInstance().sortIcon);
        this.sortButton.setStyleId("hud-spritetoggle");
        this.sortButton.fitSprite();

        ResizableButton settingsBtn = new ResizableButton();
        settingsBtn.sizer.setRegions(ac.resolve(items.getOrCreate((short) 1544), true));
        AnimatedSprite settingsIcon = settingsBtn.sizer;
        settingsIcon.scale = 2.0F;
        settingsIcon.setSize(24, 24);
        settingsBtn.fitSprite();
        settingsBtn.setStyleId("hud-spritetoggle");
        // Without full access the settings button is disabled, faded with ColorValue 0x44FFFFFF
        // and given a tooltip shown at once; only with access does it get its StaticAction 5
        // listener.
        if (!AppState.licenseState.hasFullAccess()) {
            settingsBtn.setEnabled(false);
            final ColorValue lockColor = new ColorValue(0x44FFFFFF);
            OwnerElapsedTimer lockTimer = new OwnerElapsedTimer(settingsBtn);
            settingsBtn.fader = new ColorFader(lockTimer, lockColor);
            settingsBtn.setTooltip(Strings2.get(101802));
            settingsBtn.tooltipDelay = 0;
        } else {
            settingsBtn.addListener(new StaticAction(5));
        }

        this.gridButton = new ResizableButton(0, 0);
        this.gridButton.addListener(new ScreenActionTask(this, 7));
        this.gridButton.setStyleId("hud-spritetoggle");
        this.gridButton.sizer.setSprites(AssetBank.getInstance().gridIcon);
        this.gridButton.fitSprite();

        ResizableButton pokeballBtn = new ResizableButton();
        pokeballBtn.setStyleId("hud-spritetoggle");
        pokeballBtn.sizer.setSprites(AssetBank.getInstance().pokeballIcon);
        AppState.initPlatform();
        pokeballBtn.sizer.scale = 2.0F;
        pokeballBtn.fitSprite();
        pokeballBtn.addListener(new ScreenActionTask(this, 8));

        ResizableButton chessBtn = new ResizableButton();
        chessBtn.setStyleId("hud-spritetoggle");
        chessBtn.sizer.setSprites(AssetBank.getInstance().chessIcon);
        AppState.initPlatform();
        chessBtn.sizer.scale = 2.0F;
        chessBtn.fitSprite();
        chessBtn.addListener(new DispatchTask11(this, 1, chessBtn));

        this.typeToggle = new SpriteToggleButton(0, 0, 0);
        this.typeToggle.addListener(new ScreenActionTask(this, 9));
        this.typeToggle.tweenHandler.setSprites(AssetBank.getInstance().typeIcon);
        this.typeToggle.setStyleId("hud-spritetoggle");
        SpriteToggleButton filterTab = this.typeToggle;
        AnimatedSprite filterIcon = filterTab.tweenHandler;
        int filterWidth = filterIcon.getWidth();
        int filterHeight = filterIcon.getHeight();
        filterTab.iconWidth = filterWidth;
        filterTab.iconHeight = filterHeight;

        this.nameButton = new ResizableButton();
        this.nameButton.setStyleId("box-name");
        if (mode == AppHelper.batchDefault) {
            this.nameButton.addListener(new ScreenActionTask(this, 10));
        } else {
            this.nameButton.addListener(new StaticAction(6));
        }
        this.nameButton.sizer.setSprites(AssetBank.getInstance().nameIcon);
        AppState.initPlatform();
        this.nameButton.sizer.scale = 2.0F;
        this.nameButton.fitSprite();

        AppState.initPlatform();
        boolean boxMode = (mode == AppHelper.batchDefault);
        final FlexLayout barModel = bar.model;

        // Only box mode adds the tool buttons; every mode gets the spacer, search button, search
        // box and back button.
        if (boxMode) {
            final Cell2 chessCell = barModel.add(chessBtn);
            chessCell.top();
            chessCell.padTop(10.0F);
            chessCell.padLeft(10.0F);
            final Cell2 settingsCell = barModel.add(settingsBtn);
            settingsCell.size(80.0F);
            settingsCell.padTop(20.0F);
            barModel.add(typeToggle).size(80.0F);
            barModel.add(this.favoriteToggle).size(80.0F);
            barModel.add(this.sortButton).size(80.0F);
            barModel.add(this.gridButton).size(80.0F);
            barModel.add(this.nameButton).size(80.0F);
            barModel.add(pokeballBtn).size(80.0F);
        }

        // The empty expanding widget pushes the search controls and back button to the right edge.
        barModel.add(new Widget()).expandX();
        barModel.add(searchBtn).padLeft(10.0F);
        barModel.add(searchBox).padLeft(10.0F);
        final Cell2 backCell = barModel.add(backBtn);
        backCell.bottom();
        backCell.padLeft(10.0F);

        bar.stretch = true;
        rootLayout = bar;
        contentPanel.model.add(rootLayout).fillX();

        // The screen takes the game loop's current screen size.
        final DisplaySettings gameSize = AppState.gameLoop.screenSize;
        setSize((int) gameSize.width, (int) gameSize.height);

        addChild(contentPanel);
        // Activates the first grid cell: fills infoPanel and the title, filters its layout and
        // shows its focused monster.
        selectSlot(0);
    }

    // Returns the index-th slot of the layout that holds no monster.
    public static PcSlotNode findEmptySlot(final ContextInfo layout, final int index) {
        // index counts empty slots only: for cells [A, empty, B, empty], index 0 returns the
        // second cell and index 1 the fourth; with fewer than index + 1 empty slots the result is
        // null.
        final PcSlotNode[] slots = layout.getCells();
        int skipped = 0;
        for (final PcSlotNode slot : slots) {
            if (slot.getMonster() == null) {
                if (index == skipped) return slot;
                skipped++;
            }
        }
        return null;
    }

    public static HorizontalGroup createLabelRow(TextLabel3 first, TextLabel3 second) {
        HorizontalGroup tb = new HorizontalGroup(first, second);
        tb.spacing = 5.0F;
        return tb;
    }

    @Override
    public final void updateScroll(DrawContext context) {
        // Each frame the registries of the RIGHT_SET areas are polled; the loop stops at the first
        // dirty one, so later areas keep their dirty mark until a following frame.
        boolean hasChanges = false;
        for (final Flags area : Flags.RIGHT_SET) {
            if (area == Flags.ACTIVE) {
                AppState.initPlatform();
            }
            final SlotRegistry registry = AppState.licenseState.getWindow(area);
            if (registry != null && registry.consumeDirty()) {
                hasChanges = true;
                break;
            }
        }
        // party.consumeDirty runs only when no area was dirty, because || short-circuits; any
        // change found leads to a full re-filter of every layout and a preview refresh.
        if (hasChanges || party.consumeDirty()) {
            applySearchFilter(false);
        }

        // scroll the bench while a dragged selection is near its top or bottom edge
        if (selectedUnit != null && currentSlot() instanceof BenchLayout) {
            // dropCount holds the anchor's tracked y (set in beginMultiSelect and moved in
            // moveSelectionTo), so offset is its distance below the bench pane's top.
            int totalSlots = selectedUnit.dropCount;
            ScrollPane pane = benchList;
            int offset = totalSlots - pane.y;
            int scrollAreaHeight = pane.height;

            // Inside the pane, the top seventh scrolls up by 2 and anything past six sevenths
            // scrolls down by 2, once per frame: for a height of 140, hitArea is 20, an offset of
            // 10 scrolls up and one of 125 (past 120) scrolls down.
            if (offset > 0 && offset < scrollAreaHeight) {
                int hitArea = scrollAreaHeight / 7;
                Scrollbar scrollbar = pane.verticalScrollbar;

                int newPos;
                if (offset < hitArea) {
                    newPos = scrollbar.value - 2;
                    pane.setVerticalScrollPosition(newPos);
                } else if (offset > scrollAreaHeight * 0.85714287F) {
                    newPos = scrollbar.value + 2;
                    pane.setVerticalScrollPosition(newPos);
                }
            }
        }

        super.updateScroll(context);
    }

    @Override
    public final void refreshAssets() {
        super.refreshAssets();

        // When the HUD and session exist and the server config reports pending entries, focus
        // moves to the incubator window if it is open.
        if (MainHud.instance != null) {
            GameSession session = AppState.licenseState;
            if (session == null) {
                return;
            }

            if (session.serverConfig.pendingCount() > 0) {
                MainHud context = MainHud.instance;
                BoardView incubator = context.incubatorWindow;
                if (incubator != null) {
                    DialogRegistry.focus(incubator);
                }
            }
        }
    }

    @Override
    public final void release() {
        // Puts focus on the first cell of the active layout, then reapplies the nature tint to the
        // border as showMonster does.
        currentSlot().selectCell(0);
        Layered mapper = this.colorMapper;
        if (mapper != null) {
            PokemonInstance monster = currentMonster;
            if (monster != null) {
                Widget container = this.borderContainer;
                PokemonType nature = monster.getNature();
                container.background = mapper.withOffset((ColorValue) ColorPalette.COLOR_MAP.get(nature));
            }
        }
    }

    /**
     * Deselects the active layout; when its current cell is shown, that cell's MULTISELECT state
     * follows the type toggle and MULTISELECT_ACTIVE is turned off.
     */
    public final void applyHideFlag() {
        currentSlot().setSelected(false);
        Widget cell = currentSlot().getCurrentCell();
        if (cell.isShown()) {
            InternedName highlight = MonsterSlot.MULTISELECT;
            boolean toggleVal = typeToggle.state.isChecked();
            SelectionController states = cell.states;
            states.setEnabled(highlight, toggleVal);
            states.setEnabled(MonsterSlot.MULTISELECT_ACTIVE, false);
        }
    }

    /**
     * Rebuilds the child list as header then contentPanel, filters every layout again and
     * reselects the active one; with reset true it first forgets dragSource and the history. It
     * ends the closing state, so close acts normally again.
     */
    public final void resetView(boolean reset) {
        if (reset) {
            dragSource = null;
            historyList.clear();
        }
        clearChildren();
        addChild(header);
        addChild(contentPanel);
        applySearchFilter(false);
        currentSlot().reselect();
        closing = false;
    }

    /**
     * Refreshes the command bar buttons, lowercases the search text and splits it at each space.
     * With slotOnly, only the active layout is filtered and only when currentIndex is below
     * teamSlots.length, which leaves out the bench cell; otherwise every page and team is
     * filtered. The bench is always given a null filter, and the preview is then asked for the
     * active cell's monster, which does nothing if it is already shown.
     */
    public final void applySearchFilter(boolean slotOnly) {
        MonsterPartyFrame bar = this.commandBar;
        if (bar != null) bar.refreshButtons();

        String[] parts = this.searchBox.getText().toLowerCase().split(" ");

        if (slotOnly) {
            if (currentIndex < teamSlots.length)
                this.currentSlot().applyFilter(parts);
        } else {
            for (ContextInfo layout : this.teamSlots) {
                if (layout != null) {
                    layout.applyFilter(parts);
                }
            }
        }

        ((BenchLayout) this.benchList.content).applyFilter(null);
        this.showMonster(this.currentSlot().getCurrentCell().getMonster());
    }

    @Override
    public final void onDetach(DrawContext context) {
        // After detaching, focus returns to the widget the options window had focused, if that
        // window exists.
        super.onDetach(context);
        BreedPanel options = MainHud.instance.optionsWindow;
        if (options != null) {
            DialogRegistry.restoreFocus(options.getFocusedWidget());
        }
    }

    /**
     * selectedSet keeps insertion order, with the anchor last unless slotList already holds it.
     * Each member's place on the screen is copied into dragOffset and dropCount, which then track
     * its drag position. The preview changes only when the anchor is the sole member.
     */
    public final void beginMultiSelect(Unit2 anchor, List slotList) {
        Set selected = selectedSet;
        selected.addAll(slotList);
        selected.add(anchor);
        for (Unit2 strip : (Set<Unit2>) selected) {
            strip.setDragActive(true);
            strip.dragOffset = strip.getAbsoluteX();
            strip.dropCount = strip.getAbsoluteY();
        }
        selectedUnit = anchor;
        if (selected.size() == 1) this.showMonster(anchor.getMonster());
    }

    /**
     * This assumes the cell at currentIndex holds a BoxButton; the constructor gives every entry of
     * slotCells one.
     */
    public final ContextInfo currentSlot() {
        return ((BoxButton) this.slotCells[this.currentIndex].widget).state2;
    }

    public final boolean isTypeFilterOn() {
        Button3 tog = this.typeToggle;
        // A null toggle counts as off.
        if (tog == null) {
            return false;
        }
        return tog.state.isChecked();
    }

    @Override
    public final void drawOverlay(DrawContext context) {
        // The dragged slots are painted after the rest of the screen, each at its tracked
        // position, so they appear above the grid.
        super.drawOverlay(context);
        if (selectedUnit != null) {
            Iterator iterator = selectedSet.iterator();
            while (iterator.hasNext()) {
                MonsterSlot slot = (Unit2) iterator.next();
                slot.drawAt(context, slot.dragOffset, slot.dropCount, 0);
            }
        }
    }

    @Override
    public final void refresh() {
        super.refresh();

        MonsterPartyFrame bar = this.commandBar;
        if (bar != null) {
            bar.refreshAllSlots();
        }

        // The shift applies only while flipped is false and the monster is not in mode-set state:
        // species 3 moves 20 pixels left and species 130 moves 40.
        int spriteWidth = previewBox.sprite.getScaledWidth();
        // species-specific horizontal sprite offset
        int dragOffsetX = 0;
        if (!flipped) {
            PokemonInstance currentMon = currentMonster;
            if (currentMon != null && !currentMon.stats.isModeSet()) {
                short speciesId = currentMonster.stats.speciesId;
                if (speciesId == 3) {
                    dragOffsetX = -20;
                } else if (speciesId == 130) {
                    dragOffsetX = -40;
                }
            }
        }
        AnimatedSprite spriteWidget = previewBox.sprite;
        Widget container = this.borderContainer;
        // The sprite is centred horizontally plus the shift, and vertically 10 pixels above
        // centre: in a container 250 wide, a sprite 100 wide for species 3 gets x = 125 - 50 - 20
        // = 55.
        spriteWidget.setOffset(container.width / 2 - spriteWidth / 2 + dragOffsetX,
                container.height / 2 - 10 - spriteWidget.getHeight() / 2);

        AppState.initPlatform();
        Widget hover = this.hoverWidget;
        if (hover != null) {
            Widget hoverParent = hover.parent;
        }
        AnimatedSprite genderWidget = genderIcon.sprite;
        // The gender icon sits at the bottom right, 5 pixels in from the right edge.
        genderWidget.setOffset(this.borderContainer.width - genderWidget.getWidth() - 5,
                this.borderContainer.height - genderIcon.sprite.getScaledHeight() + 18);
        if (currentMonster != null) {
            abilityIcon.sprite.setOffset(5, 5);
            // The item icon goes under the ability icon when hasFlagAlpha holds, since the ability
            // icon is shown only then; otherwise it takes the top-left spot at (5, 5).
            int itemYPos = currentMonster.stats.hasFlagAlpha() ? abilityIcon.sprite.getScaledHeight() + 5 : 5;
            itemIcon.sprite.setOffset(5, itemYPos);
            AnimatedSprite statusIconWidget = statusIcon.sprite;
            statusIconWidget.setOffset(this.borderContainer.width - statusIconWidget.getWidth() - 5, 5);
        }
        AnimatedSprite typeLeftWidget = typeIconLeft.sprite;
        // The two type icons stack at the bottom left; their y offsets differ by one icon height
        // plus 3.
        typeLeftWidget.setOffset(1, this.borderContainer.height - typeLeftWidget.getHeight() + 12);
        AnimatedSprite typeRightWidget = typeIconRight.sprite;
        typeRightWidget.setOffset(1, this.borderContainer.height - typeRightWidget.getHeight() * 2 + 9);
    }

    /**
     * When closing is set, back steps out to the main view instead of leaving. Otherwise a
     * NoOpDecoder packet is sent only if neither the guide nor the mail window is open, the app
     * screen is cleared, returnScreen is posted to the HUD and ScreenActionTask 16 is queued on
     * the sound pool.
     */
    public final void close() {
        if (closing) {
            resetView(false);
            return;
        }
        MainHud root = MainHud.instance;
        if (root.guideWindow == null && root.mailWindow == null) {
            AppState.licenseState.connection.sendPacket(new NoOpDecoder());
        }
        App.instance.clearScreen();
        MainHud.instance.postRunnable(returnScreen, false);
        ServiceRegistry2.soundPool.post(new ScreenActionTask(this, 16));
    }

    /**
     * Moves every dragged slot by the anchor's distance to (x, y), so the anchor lands on the
     * point and the others keep their spacing: with the anchor at (100, 200), another slot at
     * (100, 260) and the pointer at (150, 210), delta is (50, 10) and the other slot ends at (150,
     * 270). Each slot then takes the MonsterSlot under its new position, or that widget's parent,
     * as its drop target.
     */
    public final void moveSelectionTo(int x, int y) {
        if (selectedUnit == null) return;

        Widget target = App.instance.widgetAt(x, y);
        boolean isCell = target instanceof BoxButton;
        if (!isCell) {
            // Leaving every BoxButton forgets the hovered cell, so entering the same cell again
            // schedules a new highlight.
            hoverCell = null;
        }

        MonsterSlot anchor = selectedUnit;
        int deltaX = x - anchor.dragOffset;
        int deltaY = y - anchor.dropCount;
        Set selected = selectedSet;
        for (Unit2 slot : (Set<Unit2>) selected) {
            int newX = (slot.dragOffset += deltaX);
            int newY = (slot.dropCount += deltaY);
            Widget hit = App.instance.widgetAt(newX, newY);
            if (!(hit instanceof MonsterSlot)) {
                Widget hitParent = hit.parent;
                if (hitParent instanceof MonsterSlot) {
                    hit = hitParent;
                }
            }
            if (hit instanceof MonsterSlot) {
                MonsterSlot dropTarget = (MonsterSlot) hit;
                PokemonInstance m = slot.getMonster();
                Predicate2 filter = dropTarget.filter;
                // A target with a filter takes the slot only if the filter accepts the slot's
                // monster.
                if (filter == null || filter.evaluate(m)) {
                    slot.parentSlot = dropTarget;
                }
            } else {
                // Over a layout's own area the slot keeps its current target and is skipped, so
                // setDropState is not called for it.
                if (hit instanceof ContextInfo) {
                    continue;
                }
                slot.parentSlot = null;
            }

            // Only slots that have a target are marked as droppable.
            if (slot.parentSlot != null) {
                slot.setDropState(true, true);
            }
        }

        // Over a BoxButton, the per-slot targets chosen above are overridden. A highlight of the
        // hovered cell is scheduled half a second out, replacing any earlier pending one, and the
        // selection takes the cell's empty slots.
        if (isCell) {
            BoxButton cell = (BoxButton) target;
            if (this.hoverCell != cell) {
                ScheduledTask2 pendingTask = this.pendingHighlight;
                if (pendingTask != null) pendingTask.cancel();
                TaskScheduler3.schedule(this.pendingHighlight = new CurrentRefreshTask(cell, this), 0.5F);
            }
            this.hoverCell = cell;

            // drop the selection into the empty slots of the hovered layout, in order
            Iterator iterator = ((List) selected.stream().sorted()
                    .collect(Collectors.toList())).iterator();
            // Slots are sorted by Unit2's natural order and each takes the next empty slot of the
            // hovered layout; with three slots and two empty cells, the third gets null and will
            // not be dropped.
            int idx = 0;
            while (iterator.hasNext()) {
                ((Unit2) iterator.next()).parentSlot = findEmptySlot(cell.state2, idx);
                idx++;
            }
        }
    }

    @Override
    public final void paintContent(DrawContext context) {
        // A key combination read from dataStore moves focus to the search box.
        if (ServiceRegistry2.dataStore.isKeyPressed(129) &&
                ServiceRegistry2.dataStore.isKeyJustPressed(34)) {
            searchBox.focus();
        }

        int left, right;
        // With applyInsets set, the background is widened by the platform's safe insets: left 30,
        // right 20 and width 800 draw it from x - 30 across 850 pixels.
        if (DateFormats.applyInsets) {
            ControllerSettings settings = AppState.session;
            ScreenInfo insets = ServiceRegistry2.networkClient;
            left = insets.safeInsetLeft;
            right = insets.safeInsetRight;
        } else {
            left = 0;
            right = 0;
        }
        final Layered background = this.background;
        if (background != null) {
            background.applyLayer(context.batch, states, x - left, y, width + left + right, height);
        }
        final BoardRenderer renderer = spriteAnim;
        // The animated preview renderer is posted to ServiceRegistry2.soundPool on every paint.
        if (renderer != null) ServiceRegistry2.soundPool.post(renderer);
    }

    /**
     * Clamps index into slotCells, so -1 selects cell 0 and 99 with five cells selects cell 4.
     */
    public final void selectSlot(int index) {
        if (index < 0) index = 0;
        if (index >= slotCells.length) index = slotCells.length - 1;

        Widget panel = infoPanel;
        panel.clearChildren();

        BoxButton cell = (BoxButton) slotCells[index].widget;
        String text;
        // slotIndex -1 marks the bench button: the info panel gets benchList and a fixed title
        // string. Any other button puts its own layout there, titled by textSource from the
        // layout's kind and the slot index.
        if (cell.slotIndex == -1) {
            panel.addChild(benchList);
            text = Strings2.get(2367);
        } else {
            panel.addChild(cell.state2);
            Flags area = ((BoxButton) slotCells[index].widget).state2.kind;
            text = textSource.resolve(area, (byte) cell.slotIndex);
        }
        titleLabel.setText2(text);

        // The old layout is deselected before currentIndex changes, since currentSlot reads that
        // index; applySearchFilter(true) then filters only the new layout and refreshes the
        // preview.
        currentSlot().setSelected(false);
        cell.activate();
        currentIndex = index;
        applySearchFilter(true);
    }

    /**
     * Rebuilds the preview for monInfo; null clears every label and sprite and hides the panel.
     * The previous renderer is disposed whenever the monster changes, before either path runs.
     */
    public final void showMonster(PokemonInstance monInfo) {
        if (currentMonster == monInfo) return;
        currentMonster = monInfo;

        BoardRenderer previousAnim = spriteAnim;
        if (previousAnim != null) previousAnim.dispose();
        spriteAnim = null;

        Widget cx1 = previewPanel;
        if (monInfo == null) {
            this.previewBox.sprite.clearFrames();
            this.borderContainer.setActive(false);
            nameLabel.setText3("");
            pokeIcon.sprite.clearFrames();
            typeIconLeft.sprite.clearFrames();
            typeIconRight.sprite.clearFrames();
            abilityIcon.sprite.clearFrames();
            itemIcon.sprite.clearFrames();
            statusIcon.sprite.clearFrames();
            genderIcon.sprite.clearFrames();
            levelLabel.setText3("");
            statsLabel.setText3("");
            typeLabel.setText3("");
            statValuesLabel.setText3("");
            genderLabel.setText3("");
            heldItemLabel.setText3("");
            heldItemIcon.sprite.clearFrames();
            for (int i = 0; i < 4; i++) {
                moveIcons[i].sprite.clearFrames();
                moveLabels[i].setText3("");
            }
            abilityLabel.setText3("");
            ballIcon.sprite.clearFrames();
            expLabel.setText3("");
            cx1.setActive(false);
            return;
        }
        cx1.setActive(true);

        AnimatedSprite sprite = previewBox.sprite;
        final IconFactory frameGrid = IconFactory.INSTANCE;
        PetStats p = monInfo.stats;
        float sizeScale = frameGrid.getLayerValue((byte) 2, p.speciesId);
        short enabledFrameCount = p.getStatBase();
        // flipped records whether the icon factory marks this sprite visible for the gender code,
        // base stat and alpha flag; refresh and the renderer choice below both depend on it.
        flipped = frameGrid.isVisible(monInfo.getGenderCode(),
                enabledFrameCount, false, p.hasFlagAlpha());
        sprite.scale = 1.0F;
        float bgOverlayOpacity;
        // Glow applies only outside mode-set state with flag 4 set: yellow at full alpha with the
        // alpha flag, red at 0.8 without, and the size multiplier becomes 1.15 instead of 1.
        if (!p.isModeSet() && p.isFlag4()) {
            if (p.hasFlagAlpha()) {
                sprite.glowColor = Colors.YELLOW;
                sprite.glowAlpha = 1.0F;
            } else {
                sprite.glowColor = Colors.RED;
                sprite.glowAlpha = 0.8F;
            }
            sprite.glowScale = 1.5F;
            bgOverlayOpacity = 1.15F;
        } else {
            sprite.glowAlpha = 0.0F;
            bgOverlayOpacity = 1.0F;
        }
        short enabledFrameCount2 = p.getStatBase();
        TextureCacheRegion[] paramFrameCount = frameGrid.selectTiles(monInfo.getGenderCode(),
                enabledFrameCount2, false, p.hasFlagAlpha());
        int[] textureRegionPaths;
        // In mode-set state the tiles come from the normal tier and their durations from
        // fillCache; otherwise durations exist only for special sprites.
        if (p.isModeSet()) {
            paramFrameCount = frameGrid.getTilesFor(monInfo.getNormalTier(), false);
            byte normalTier = monInfo.getNormalTier().mainId;
            textureRegionPaths = ((SegmentSource) frameGrid.fillCache.get(normalTier)).getLevels();
        } else {
            final short stabValue = p.getStatBase();
            if (frameGrid.isSpecial(monInfo.getGenderCode(), stabValue, false, p.hasFlagAlpha())) {
                final short stabValue2 = p.getStatBase();
                textureRegionPaths = frameGrid.getLevels(monInfo.getGenderCode(), stabValue2, false, p.hasFlagAlpha());
            } else {
                textureRegionPaths = null;
            }
            final short stabValue3 = p.getStatBase();
            // Non-static sprites get a renderer scaled to twice the multiplier, for example 2.3
            // for a glowing monster.
            // With no ROM archive (IconFactory.dataSource) there is no animated picture: the plain
            // frames stand (IconFactory.loadTiles: the placeholder tiles when none are stored).
            if (!frameGrid.isVisible(monInfo.getGenderCode(), stabValue3, false, p.hasFlagAlpha()) && frameGrid.dataSource != null) {
                spriteAnim = frameGrid.createBundle(p.getStatBase(), false,
                        monInfo.getGenderCode(), p.hasFlagAlpha(),
                        monInfo.getDexNumber());
                spriteAnim.setScale(bgOverlayOpacity * 2.0F);
            }
        }
        // Three cases pick the preview frames: more than two tiles with durations play as a loop,
        // else a created renderer supplies the frames, else the tiles are shown as they are.
        if (paramFrameCount != null && paramFrameCount.length > 2 && textureRegionPaths != null) {
            sprite.setAtlasFrames(paramFrameCount);
            sprite.setFrameDurations(textureRegionPaths);
            sprite.looping = true;
        } else if (spriteAnim != null) {
            sprite.setFrameSources(spriteAnim);
            // A renderer for a flag-4 monster is drawn at 0.9 opacity.
            spriteAnim.opacity = p.isFlag4() ? 0.9F : 1.0F;
        } else {
            sprite.setAtlasFrames(paramFrameCount);
        }
        final int spriteHeight = sprite.getHeight();
        // With no stored size scale, the sprite is drawn at twice the multiplier; otherwise its
        // height is scaled to 164 times sizeScale times the multiplier: sizeScale 1, no glow and
        // an 82-pixel sprite give 1 * 1 * 164 / 82 = 2.0. A renderer keeps its own scale, so this
        // is applied only without one.
        final float calculatedScale = MathUtils.isEqualFloat(sizeScale, 0.0F)
                ? bgOverlayOpacity * 2.0F
                : sizeScale * bgOverlayOpacity * 164.0F / spriteHeight;
        if (spriteAnim == null) sprite.scale = calculatedScale;

        this.borderContainer.setActive(true);

        Layered mapper = this.colorMapper;
        if (mapper != null) {
            Widget container = this.borderContainer;
            PokemonType nature = monInfo.getNature();
            container.background = mapper.withOffset((ColorValue) ColorPalette.COLOR_MAP.get(nature));
        }

        // Outside mode-set state, genderIcon shows status frames when state.code is positive, both
        // type icons show when nature and type ids differ, abilityIcon shows a shiny or normal
        // texture when hasFlagAlpha holds, itemIcon marks flag 4 and statusIcon marks an evolution
        // candidate. Mode-set state clears all six.
        if (!p.isModeSet()) {
            if (p.state.code > 0) {
                this.genderIcon.sprite.setSprites(AssetBank.getInstance().getStatusFrames(p.state.code));
            } else {
                this.genderIcon.sprite.clearFrames();
            }

            if (monInfo.getNature().mainId != monInfo.getTypeInfo().mainId) {
                this.typeIconLeft.sprite.setSprites(AssetBank.getInstance().getMonsterType(monInfo.getNature().mainId));
                this.typeIconRight.sprite.setSprites(AssetBank.getInstance().getMonsterType(monInfo.getTypeInfo().mainId));
            } else {
                this.typeIconLeft.sprite.setSprites(AssetBank.getInstance().getMonsterType(monInfo.getNature().mainId));
                this.typeIconRight.sprite.clearFrames();
            }

            if (p.hasFlagAlpha()) {
                Frame2[] shinyFrames = new Frame2[1];
                AssetBank bank = AssetBank.getInstance();
                shinyFrames[0] = p.isFlag8() ? bank.shinyTexture : bank.normalTexture;
                this.abilityIcon.sprite.setSprites(shinyFrames);
            } else {
                this.abilityIcon.sprite.clearFrames();
            }

            if (p.isFlag4()) {
                this.itemIcon.sprite.setSprites(AssetBank.getInstance().specialIcon);
            } else {
                this.itemIcon.sprite.clearFrames();
            }

            if (p.isEvolutionCandidate()) {
                this.statusIcon.sprite.setRegions(TileCache.instance.getTile((short) 1446));
            } else {
                this.statusIcon.sprite.clearFrames();
            }
        } else {
            this.typeIconLeft.sprite.clearFrames();
            this.typeIconRight.sprite.clearFrames();
            this.abilityIcon.sprite.clearFrames();
            this.itemIcon.sprite.clearFrames();
            this.genderIcon.sprite.clearFrames();
            this.statusIcon.sprite.clearFrames();
        }

        EffectsLayer effects = effectsLayer;
        // Old effects are removed whenever the layer exists, even with particles disabled, so none
        // from the previous monster remain.
        if (effects != null) effects.clearEffects();
        if (effectsLayer != null && DateFormats.particlesEnabled) {
            ParticleEffectExt particle;
            // Flag 8 takes precedence over the alpha flag; both load a continuous spawn effect and
            // set the spawn adjustment of each controller that has a ControllerSpawnInfluencer to
            // 0.2 on both axes. Other monsters get an effect named after their normal tier's id,
            // except for NONE and QUESTIONQUESTIONQUESTION.
            if (p.isFlag8()) {
                particle = effectsLayer.loadEffect("custom/spawn_s_shiny_cont");
                Iterator controllers = particle.getControllers().iterator();
                while (controllers.hasNext()) {
                    ControllerSpawnInfluencer influencer = ((ParticleController) controllers.next())
                            .findInfluencer(ControllerSpawnInfluencer.class);
                    if (influencer != null) {
                        Vector2 spawnAdjustment = influencer.spawnAdjustment;
                        spawnAdjustment.x = 0.2F;
                        spawnAdjustment.y = 0.2F;
                    }
                }
            } else if (p.hasFlagAlpha()) {
                particle = effectsLayer.loadEffect("custom/spawn_shiny_cont");
                Iterator controllers = particle.getControllers().iterator();
                while (controllers.hasNext()) {
                    ControllerSpawnInfluencer influencer = ((ParticleController) controllers.next())
                            .findInfluencer(ControllerSpawnInfluencer.class);
                    if (influencer != null) {
                        Vector2 spawnAdjustment = influencer.spawnAdjustment;
                        spawnAdjustment.x = 0.2F;
                        spawnAdjustment.y = 0.2F;
                    }
                }
            } else {
                PokemonType monType = monInfo.getNormalTier();
                hasSpecialType = (monType == PokemonType.PSYCHIC
                        || monType == PokemonType.WATER
                        || monType == PokemonType.DARK);
                if (monType != PokemonType.NONE
                        && monType != PokemonType.QUESTIONQUESTIONQUESTION) {
                    particle = effectsLayer.loadEffect("special/type_" + (int) monType.mainId);
                } else {
                    particle = null;
                }
            }
            if (particle != null) {
                particle.start();
                effectsLayer.addEffect(particle);
            }
        }

        String idNumber;
        // The number in the name line becomes ??? in mode-set state.
        if (p.isModeSet()) {
            idNumber = "???";
        } else {
            idNumber = String.valueOf(p.shinyValue);
        }
        boolean hasNickname = p.nickname != null
                && !p.nickname.isEmpty();

        // The species line holds getLabel only for a monster with a non-empty nickname, else a
        // single space.
        if (hasNickname) {
            speciesLabel.setText3(monInfo.getLabel());
        } else {
            speciesLabel.setText3(" ");
        }

        nameLabel.setText3(Strings2.format(1731, idNumber) + " " + monInfo.getDisplayName());

        // The small icon after the name is regions[genderCode], shown only for a non-negative code
        // outside mode-set state.
        if (monInfo.getGenderCode() >= 0 && !p.isModeSet()) {
            Frame2[] genderFrames = new Frame2[1];
            AssetBank bank = AssetBank.getInstance();
            byte gc = monInfo.getGenderCode();
            genderFrames[0] = bank.regions[gc];
            pokeIcon.sprite.setSprites(genderFrames);
            pokeIcon.updateSize();
        } else {
            pokeIcon.sprite.clearFrames();
        }

        Button3 title = this.titleLabel;
        // The level line ends with the title label's text in brackets: a level cap of 50 with the
        // title BOX appends 50 (BOX).
        String tierStr = title != null ? title.text : defaultText;
        StringBuilder levelText = new StringBuilder();
        DuelUtils.appendLocalized(2319, levelText, " ");
        levelLabel.setText3(levelText.append(p.levelCap).append(" (")
                .append(tierStr).append(")").toString());

        ActivityHolder calculated = monInfo.hooks;
        if (!p.isModeSet()) {
            // Six computed values, slash-separated, in the order HP, attack, defence, special
            // attack, special defence, speed.
            statsLabel.setText3((int) calculated.computeDefaultValue(Callback5.HP)
                    + "/" + (int) calculated.computeDefaultValue(Callback5.ATTACK)
                    + "/" + (int) calculated.computeDefaultValue(Callback5.DEFENSE)
                    + "/" + (int) calculated.computeDefaultValue(Callback5.SP_ATTACK)
                    + "/" + (int) calculated.computeDefaultValue(Callback5.SP_DEFENSE)
                    + "/" + (int) calculated.computeDefaultValue(Callback5.SPEED));

            // highlight 31s in green and zeros in red
            String fullStats = Formatter.formatStats(p);
            // 31 is wrapped in green markup, then a 0 after any non-digit in red, then a leading
            // 0/ in red: 31/0/10/0/31/5 becomes
            // [#6fb76f]31[]/[#ff6666]0[]/10/[#ff6666]0[]/[#6fb76f]31[]/5, with the 0 of 10
            // untouched because a digit precedes it.
            fullStats = fullStats.replace("31", "[#6fb76f]31[]");
            fullStats = fullStats.replaceAll("([^0-9])0", "$1[#ff6666]0[]");
            fullStats = fullStats.replaceAll("^0/", "[#ff6666]0[]/");
            typeLabel.setText3(fullStats);

            // The getEv values follow the same stat order as the line above.
            statValuesLabel.setText3((int) p.getEv(Callback5.HP)
                    + "/" + (int) p.getEv(Callback5.ATTACK)
                    + "/" + (int) p.getEv(Callback5.DEFENSE)
                    + "/" + (int) p.getEv(Callback5.SP_ATTACK)
                    + "/" + (int) p.getEv(Callback5.SP_DEFENSE)
                    + "/" + (int) p.getEv(Callback5.SPEED));

            genderLabel.setText3(p.nature.getLabel());
        } else {
            statsLabel.setText3("???");
            typeLabel.setText3("???");
            statValuesLabel.setText3("???");
            genderLabel.setText3("???");
        }

        GameItem heldInfo = ItemRegistry2.INSTANCE.getOrCreate(p.getHeldItem());
        genderLabel.tooltipDelay = 0;

        // The nature tooltip is empty in mode-set state, describes the nature when its first stat
        // is not NONE, and otherwise shows a fixed string.
        if (p.isModeSet()) {
            genderLabel.setTooltip((String) null);
        } else if (p.nature.first != Callback5.NONE) {
            genderLabel.setTooltip(Formatter.describeKind(p.nature));
        } else {
            genderLabel.setTooltip(Strings2.get(1806));
        }

        // A positive held-item id shows its tile at 24 by 24 and its name; anything else shows the
        // none text.
        if (p.getHeldItem() > 0) {
            heldItemIcon.sprite.setRegions(TileCache.instance.getTileOrEmpty(p.getHeldItem(), false));
            heldItemIcon.sprite.setSize(24, 24);
            heldItemLabel.setText3(Strings2.get(heldInfo.nameId));
        } else {
            heldItemIcon.sprite.clearFrames();
            heldItemLabel.setText3(Strings2.get(Ids.NONE_TEXT));
        }

        // 4 move slots: icon by type, name by move id
        for (int i = 0; i < 4; i++) {
            PokemonSpecies moveInfo = ItemRegistry.getInstance()
                    .getById(p.moveIds[i]);
            // A move counts as present only when it is found and its id is positive. Absent
            // slots show a single space.
            if (moveInfo != null && moveInfo.id > 0) {
                // The icon uses the move's type as computed for this monster.
                moveIcons[i].sprite.setSprites(AssetBank.getInstance().getMonsterType(moveInfo.getType(p, null).mainId));
                moveIcons[i].updateSize();
                moveLabels[i].setText3(Strings2.get(moveInfo.nameId));
                moveLabels[i].tooltipDelay = 200;
                AppState.initPlatform();
            } else {
                moveIcons[i].sprite.clearFrames();
                moveLabels[i].setText3(" ");
            }
        }

        String statStyle = "label";
        // tier 2 gets the hidden-ability style; any other tier gets the plain label style.
        if (p.tier == 2) {
            abilityLabel.setStyle("label-hidden-ability");
        } else {
            abilityLabel.setStyle("label");
        }

        if (p.isModeSet()) {
            abilityLabel.setText3("???");
        } else {
            // The ability name and description come from string ids offset by 210000 and 220000
            // from the ability id; the description goes into expLabel, which then serves as the
            // ability label's tooltip.
            abilityLabel.setText3(Strings2.get(monInfo.getAbilityId() + 210000));
        }

        if (p.isFlag2()) {
            ballIcon.sprite.setSprites(AssetBank.getInstance().ballIcon);
            ballIcon.updateSize();
        } else {
            ballIcon.sprite.clearFrames();
        }

        expLabel.setText3(Strings2.get(monInfo.getAbilityId() + 220000));

        // the ability label shows the description as its tooltip
        Widget abilityWidget = this.abilityLabel;
        abilityWidget.tooltipDelay = 0;
        abilityWidget.setTooltip(expLabel);
        AppState.initPlatform();

        // smaller stats font on a narrow panel when five or more stats reach 100
        if (cx1.width <= 305) {
            // The small stats font is used only when the panel is at most 305 wide and at least
            // five of Callback5.VALUES compute to 100 or more.
            int highStats = 0;
            for (Callback5 stat : Callback5.VALUES) {
                if (calculated.computeDefaultValue(stat) >= 100) {
                    highStats++;
                }
            }
            if (highStats >= 5) {
                statStyle = "label-stats-small";
            }
        }
        statsLabel.setStyle(statStyle);

        for (int j = 0; j < moveButtons.length; j++) {
            ColorValue tint = ColorValue.DARKGRAY;
            // A set bit gives its button the marking colour, a clear one dark grey: pokerus
            // 0b00101 colours buttons 0 and 2.
            if ((monInfo.stats.pokerus & (1 << j)) != 0)
                tint = StyleTable.MARKING_COLORS[j];
            moveButtons[j].sizer.setTint(tint);
            Button3 btn = moveButtons[j];
            btn.state.value = null;
            // Each button gets a DispatchRunnable3 bound to this monster and its index j.
            btn.addListener(new DispatchRunnable3(
                    this, monInfo, j, 9));
        }

        this.invalidate();
    }

    /**
     * Finishes a drag at (x, y): a final moveSelectionTo settles each slot's target, swaps are
     * sent when no controller is active, a text field under the point can receive the monsters,
     * and each slot is dropped on its target. The selection is always cleared at the end, even
     * when no drag was active.
     */
    public final void dropSelection(int x, int y) {
        ScheduledTask2 pending = pendingHighlight;
        if (pending != null) {
            pending.cancel();
        }

        Unit2 anchor = selectedUnit;
        Set selected = selectedSet;
        if (anchor != null) {
            moveSelectionTo(x, y);

            if (App.activeController == null) {
                // the selected monster dropped onto the lowest-ordered slot
                Unit2 curRoller = null;
                // curRoller becomes the non-empty slot whose Unit2 target has the lowest order.
                for (Unit2 strip : (Set<Unit2>) selected) {
                    if (strip.getMonster() == null) continue;

                    MonsterSlot destSlot = strip.parentSlot;
                    if (destSlot != null && destSlot instanceof Unit2
                            && (curRoller == null || curRoller.parentSlot.asSlotSubclass().getOrder() > strip.parentSlot.asSlotSubclass().getOrder()))
                        curRoller = strip;
                }

                List moves;
                // When several slots are dragged and the lowest target lies in the enabled ACTIVE
                // team, the sorted non-empty slots are placed into consecutive command bar slots
                // from that order on. With six bar slots and the lowest order 4, three monsters
                // take slots 4 and 5 and the third is left out of the moves list.
                if (selected.size() > 1 && curRoller != null
                        && curRoller.getTeam().enabled
                        && curRoller.parentSlot.asSlotSubclass().getTeam() == Flags.ACTIVE) {
                    ArrayList elements = new ArrayList<>(selected);
                    Collections.sort(elements);
                    short order = curRoller.parentSlot.asSlotSubclass().getOrder();
                    ArrayList picked = new ArrayList<>();
                    moves = picked;
                    for (Unit2 strip : (ArrayList<Unit2>) elements) {
                        if (strip.getMonster() == null) continue;

                        Unit2[] slots = commandBar.slots;
                        if (order >= slots.length) continue;
                        short newOrder = (short) (order + 1);
                        strip.parentSlot = order >= 0 && order <= slots.length ? slots[order] : null;
                        picked.add(strip);
                        order = newOrder;
                    }
                } else {
                    // Otherwise the moves come from DuelUtils.filterByLevel and are sorted with
                    // ElementComparator(8).
                    moves = (List) DuelUtils.filterByLevel(9, selected.stream())
                            .sorted(new ElementComparator(8))
                            .collect(Collectors.toList());
                }

                // Parallel arrays: element i moves from slot1sArray[i] to the target in
                // slot2sArray[i], and both arrays go out in one sendSwap.
                Unit2[] slot1sArray = new Unit2[moves.size()];
                Unit2[] slot2sArray = new Unit2[moves.size()];

                for (int i = 0; i < moves.size(); i++) {
                    slot2sArray[i] = (slot1sArray[i] = (Unit2) moves.get(i)).parentSlot.asSlotSubclass();
                }

                AppState.licenseState.sendSwap(slot1sArray, slot2sArray);

                // Each moved slot then passes through two ActionDispatcher steps (codes 3 and 4)
                // and an ActionConsumer bound to the selection.
                moves.stream()
                        .peek(new ActionDispatcher(3))
                        .peek(new ActionDispatcher(4))
                        .forEach(new ActionConsumer(13, selected));
            }
            // When the drop point's parent is an EditField inside a chat or a battle setup screen,
            // each dragged monster is mapped and handed to a DropAction for that field.
            Widget widget = App.instance.widgetAt(x, y).parent;
            if (widget instanceof EditField) {
                Widget container = widget.parent.parent;
                Stream stream;
                DropAction action;
                if (container.parent instanceof ChatState) {
                    stream = selected.stream().map(new ExtractorFunction(13));
                    action = new DropAction(0, widget);
                    stream.forEach(action);
                } else if (container instanceof BattleSetupScreen) {
                    stream = selected.stream().map(new ExtractorFunction(14));
                    action = new DropAction(1, widget);
                    stream.forEach(action);
                }
            }

            // Each slot leaves drag state and, if it has a target, is dropped on it through
            // tryDropOn; targets are cleared so the next drag starts fresh.
            Iterator iterator = selected.iterator();
            while (iterator.hasNext()) {
                MonsterSlot strip2 = (Unit2) iterator.next();
                strip2.setDragActive(false);
                MonsterSlot target = strip2.parentSlot;
                if (target != null) {
                    target.tryDropOn(strip2);
                }
                strip2.parentSlot = null;
            }
        }

        this.selectedUnit = null;
        selected.clear();
    }

    @Override
    public final boolean handleInput(final KeyEvent2 event) {
        // Only enabled key-down events are handled here; everything else goes straight to the
        // superclass.
        if (InputFlags.isFlagEnabled(event.type)
                && event.isDown()) {
            // false while typing into a focused text field
            boolean notTyping = !(this.getFocused() instanceof EditField &&
                    !KeyBindings.isTextKey(event.keyCode));

            // notTyping is false only when an EditField has focus and isTextKey rejects the key.
            // With the command bar shown, confirm reselects the active layout and moves the
            // selection to the centre of its current cell: a cell at (200, 300) sized 80 by 80
            // gives (240, 340).
            if (this.commandBar.isShown() && DateFormats.matchesInput(event.keyCode, KeyBindings.CONFIRM)) {
                this.currentSlot().reselect();

                Widget cell = this.currentSlot().getCurrentCell();
                int x5 = cell.getAbsoluteX() + cell.getLayoutWidth() / 2;
                int y5 = cell.getAbsoluteY() + cell.getLayoutHeight() / 2;
                moveSelectionTo(x5, y5);

                return true;
            }
            // Flips the type toggle and updates the current cell's multiselect state to match.
            if (DateFormats.matchesInput(event.keyCode, KeyBindings.TOGGLE_FILTER) && notTyping) {
                SpriteToggleButton toggle = this.typeToggle;
                toggle.setChecked(!toggle.state.isChecked());
                this.applyHideFlag();
                return true;
            }
            // Paging keeps the focused position: the old layout's focus index is applied to the
            // new one, or 0 when the new one is the bench. selectSlot clamps the index, so paging
            // past either end stays on the first or last cell.
            if (DateFormats.matchesInput(event.keyCode, KeyBindings.NEXT_PAGE) && !closing) {
                final int currentPos = currentSlot().focusIndex;
                this.selectSlot(currentIndex + 1);
                if (!(currentSlot() instanceof BenchLayout))
                    currentSlot().selectCell(currentPos);
                else {
                    currentSlot().selectCell(0);
                }

                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, KeyBindings.PREVIOUS_PAGE) && !closing) {
                final int currentPos = currentSlot().focusIndex;
                this.selectSlot(currentIndex - 1);
                if (!(currentSlot() instanceof BenchLayout))
                    currentSlot().selectCell(currentPos);
                else {
                    currentSlot().selectCell(0);
                }

                return true;
            }

            if (selectedUnit != null) {
                // Back during a drag cancels it: no swap is sent and no slot is dropped; only drag
                // state, targets and tooltips are cleared.
                if (DateFormats.matchesInput(event.keyCode, KeyBindings.BACK) && notTyping) {
                    Set selected = selectedSet;
                    Iterator iterator = selected.iterator();
                    while (iterator.hasNext()) {
                        MonsterSlot slot = (Unit2) iterator.next();
                        slot.setDragActive(false);
                        slot.parentSlot = null;
                        slot.setTooltipVisible(false);
                    }
                    selectedUnit = null;
                    selected.clear();
                    return true;
                }
                // Navigation keys move focus through the superclass; if that ended the drag
                // nothing more is done, else the selection follows to the centre of the newly
                // focused widget.
                if (DateFormats.matchesInput(event.keyCode, KeyBindings.UP) ||
                        DateFormats.matchesInput(event.keyCode, KeyBindings.DOWN) ||
                        DateFormats.matchesInput(event.keyCode, KeyBindings.CONFIRM) ||
                        DateFormats.matchesInput(event.keyCode, KeyBindings.LEFT) ||
                        DateFormats.matchesInput(event.keyCode, KeyBindings.RIGHT)) {
                    super.handleInput(event);

                    if (selectedUnit == null) {
                        return true;
                    }

                    Widget focused = this.getFocused();
                    int x6 = focused.getAbsoluteX() + focused.getLayoutWidth() / 2;
                    int y6 = focused.getAbsoluteY() + focused.getLayoutHeight() / 2;
                    moveSelectionTo(x6, y6);

                    return true;
                }
            }

            // Back with no drag goes to the superclass first; the screen closes only when that
            // left the event unhandled.
            if (DateFormats.matchesInput(event.keyCode, KeyBindings.BACK) && notTyping) {
                if (!super.handleInput(event)) this.close();

                return true;
            }
        }

        return super.handleInput(event);
    }
}
