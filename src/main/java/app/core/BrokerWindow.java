/*
 * Builds and drives a full-screen broker window: a card panel holds one AuctionScreen per
 * TerrainType, then an overview tab, then a table tab, beneath a header row. The constructor wires
 * each tab's selection to a ResultHandler or DeferredAction16 and registers the window with
 * DialogRegistry. onDetach removes it again. handleEvent turns incoming status codes into
 * refreshes of panes, and handleInput turns navigation keys into tab moves, confirm and close.
 * close runs in two passes, guarded by the closing flag.
 */
package app.core;

public final class BrokerWindow extends BaseContainer implements DialogListener {

    public final Cell2 headerRow;
    public final CardPanel tabs;
    /**
     * Indexed by TerrainType.id, not by position in VALUES. The ids must therefore be distinct and
     * lie in 0..VALUES.length-1, or some entries stay null.
     */
    public final AuctionScreen[] tabPanes;
    public final BrokerTableScreen overviewPanel;
    public final TableWidget2 brokerTable;
    /**
     * handleEvent refreshes this type's pane on status ordinals 16 to 18; while it is null those
     * refreshes are skipped.
     */
    public TerrainType selectedTab;
    public final boolean standalone;
    /**
     * removeChild clears this when the referenced child is removed, so it never points at a
     * detached widget.
     */
    public Widget lastFocused;

    public static final int DEFAULT_INDEX = 0;

    /**
     * isStandalone decides whether the overview tab holds the real BrokerTableScreen or a centered
     * info label, and whether close sends a packet. A non-null first argument selects tab 4 and
     * hands the argument to the overview's column table, which then gets focus.
     */
    public BrokerWindow(PokemonInstance pokemon, boolean isStandalone) {
        super(true, true);
        AppState.ensureInitialized();

        this.standalone = isStandalone;
        AppState.ensureInitialized();

        this.setStyle("mobile-".concat("broker-window"));
        AppState.ensureInitialized();
        this.setTitle("");
        this.setFrameStyle(1);

        this.setOnClose(new DeferredAction16(this, 0));

        this.tabs = new CardPanel();
        this.tabs.setScrollable(false);
        // Works on a copy of VALUES, so nothing done here can change the shared array.
        TerrainType[] values = TerrainType.VALUES.clone();
        byte[] flags = new byte[values.length];
        this.tabPanes = new AuctionScreen[values.length];
        for (int i = 0; i < values.length; i++) {
            this.tabPanes[values[i].id] = new AuctionScreen(this, values[i], isStandalone);
        }

        this.overviewPanel = new BrokerTableScreen(this);
        // Only the NONE pane is refreshed while the window is being built.
        this.tabPanes[TerrainType.NONE.id].scheduleRefresh();

        for (int i = 0; i < values.length; i++) {
            TerrainType tb = values[i];
            int labelKey;
            // Label keys: GRASS uses 7999. Other types map their material code through
            // ModeCodeSwitchMap: ordinal 2 gives 8002, ordinal 3 gives 8003, and any other ordinal
            // gives 8001.
            if (tb == TerrainType.GRASS) {
                labelKey = 7999;
            } else {
                ModeCode mode = tb.material;
                int ordinal = ModeCodeSwitchMap.ordinalMap[mode.code];
                switch (ordinal) {
                    case 2:
                        labelKey = 8002;
                        break;
                    case 3:
                        labelKey = 8003;
                        break;
                    default:
                        labelKey = 8001;
                        break;
                }
            }
            String label = Strings2.get(labelKey);
            AppState.ensureInitialized();
            // Spaces become line breaks so multi-word labels stack in the tabs. Terrain tabs are
            // added in VALUES order, so the overview lands at index VALUES.length and the table
            // tab right after it; handleInput relies on this order.
            this.tabs.addTab(this.tabPanes[tb.id], label
                    .replaceAll(" ", "\n"))
              .setOnSelected(new ResultHandler(this, 23, tb));
        }

        String overviewLabel = Strings2.get(8004);
        AppState.ensureInitialized();
        String tabLabel = overviewLabel.replaceAll(" ", "\n");
        if (isStandalone) {
            this.tabs.addTab(this.overviewPanel, tabLabel);
        } else {
            // Non-standalone windows show an info label instead of the overview table. A flexible
            // gap on both sides, on each axis, centers the label.
            AnchorComponent bottomAnchor = new AnchorComponent();
            TextLabel3 label = new TextLabel3(Strings2.get(8029));
            label.setStyle("label-info");
            BaseChildGroup h = new NodeB(bottomAnchor);
            h.addFlexibleGap();
            h.addGroup(label);
            h.addFlexibleGap();
            bottomAnchor.setHorizontalGroup(h);
            BaseChildGroup v = new NodeB(bottomAnchor);
            v.addFlexibleGap();
            v.addWidget(label);
            v.addFlexibleGap();
            bottomAnchor.setVerticalGroup(v);
            this.tabs.addTab(bottomAnchor, tabLabel);
        }

        String tableLabel = Strings2.get(8070);
        AppState.ensureInitialized();
        tabLabel = tableLabel.replaceAll(" ", "\n");
        CardPanel tabListRef = this.tabs;
        AnchorComponent bottomAnchor2 = new AnchorComponent();
        this.brokerTable = new TableWidget2();
        this.brokerTable.setStyle("/broker-table");
        AppState.ensureInitialized();
        AppState.ensureInitialized();
        ScrollPane scrollPane = new ScrollPane(this.brokerTable);
        scrollPane.setScrollbarPolicy(2);
        bottomAnchor2.setHorizontalGroup(new ParallelGroupLayout(bottomAnchor2));
        bottomAnchor2.setVerticalGroup(new NodeB(bottomAnchor2));

        BaseChildGroup h2 = bottomAnchor2.horizontalGroup;
        // The scroll pane is followed by a fixed horizontal gap of 0x11d and has a gap of 0x3d
        // above and below it.
        BaseChildGroup innerH = bottomAnchor2.createSequentialGroup(scrollPane);
        innerH.addGap(0x11d);
        h2.addGroup(innerH);

        BaseChildGroup v2 = bottomAnchor2.verticalGroup;
        BaseChildGroup innerV = new NodeB(bottomAnchor2);
        innerV.addGap(0x3d);
        innerV.addWidget(scrollPane);
        innerV.addGap(0x3d);
        v2.addGroup(innerV);

        // Selecting the table tab runs DeferredAction16 with code 1; code 0 of the same class is
        // the close handler set above.
        tabListRef.addTab(bottomAnchor2, tabLabel).setOnSelected(new DeferredAction16(this, 1));

        TableWidget2 headerGrid = new TableWidget2();
        Widget headerElement = new Widget();
        FlexLayout grid = headerGrid.model;
        this.headerRow = grid.add(headerElement);
        // The header above the tabs: a tab's choice (ResultHandler 23) empties it.
        this.container = headerElement;
        this.headerRow.expand();
        grid.add(tabListRef).grow();
        this.setContent(headerGrid);

        // Paired with DialogRegistry.remove in onDetach.
        DialogRegistry.register(this);

        if (pokemon != null) {
            // Index 4 is the overview tab only when VALUES has exactly four entries, since the
            // overview follows the terrain tabs.
            this.tabs.selectTab(this.tabs.getTab(4));
            ScreenUpdater table = this.overviewPanel.columnTable;
            table.setPokemon(pokemon);
            DialogRegistry.setFocus(table);
        }
    }

    /**
     * Appends one row for an auction item. When owner is ModeCode.ONE, the row holds an icon and
     * "countx name" text between expanding spacers. Otherwise, and only if bounds is set, it holds
     * a preview scene and a button naming the shiny value and species. listLayout.row() runs in
     * every case, so an item with neither case adds an empty row.
     */
    public static void renderRow(UnitStats item, FlexLayout listLayout) {
        if (item.owner == ModeCode.ONE) {
            GameItem itemInfo = ItemRegistry2.INSTANCE.getOrCreate(item.width);
            SpriteLabel iconLabel = new SpriteLabel();
            iconLabel.model.setRegions(TileCache.instance.resolve(itemInfo, false));
            iconLabel.model.setSize(24, 24);
            iconLabel.model.scaling = 1;
            AppState.ensureInitialized();
            iconLabel.model.scale = 2;
            listLayout.add(new Widget()).expandX();
            
            Cell2 cell2 = listLayout.add(iconLabel);
            cell2.setWidth(32);
            AppState.ensureInitialized();
            cell2.padRight(10);
            
            String displayName = Strings2.get(itemInfo.nameId);
            // The count is the truncated range; for example, range 3 gives "3x " followed by the
            // item name.
            listLayout.addTextCell((int) item.range + "x " + displayName, "label-lalign").left();
            
            listLayout.add(new Widget()).expandX();
        } else {
            if (item.bounds != null) {
                MainMenuScene preview = new MainMenuScene();
                preview.quality = Tier7.HIGH;
                preview.interactive = false;
                preview.applyResult(item);
                AppState.ensureInitialized();
                preview.offsetX = 0;
                preview.offsetY = 0;
                preview.sprite.setOffset(0, -20);
                preview.sprite.scale = 2;
                preview.setStyle("label");
                Cell2 cell2 = listLayout.add(preview);
                cell2.top();
                AppState.ensureInitialized();
                cell2.setHeight(48);
                cell2.setWidth(0x82);
                byte shiny = item.bounds.shinyValue;
                short species = item.bounds.speciesId;
                // The species name key is 0x249f0 plus speciesId, so species 0 reads key 0x249f0
                // itself.
                Button3 button = new Button3(Strings2.get(0x3b) + " " + (int) shiny + " " + Strings2.get(0x249f0 + species));
                Cell2 buttonCell = listLayout.add(button);
                buttonCell.expandX();
                buttonCell.fillX();
            }
        }
        listLayout.row();
    }

    @Override
    public final void onActivate(DrawContext dh) {
        super.onActivate(dh);
        // Takes focus only when no popup is open, so an open popup keeps focus.
        if (this.isVisible() && this.activePopup == null) {
            DialogRegistry.setFocus(this.tabs);
        }
    }

    @Override
    public final void release() {
        super.release();
        DialogRegistry.setFocus(this.tabs);
    }

    /**
     * Re-enables the overview's action button for every status, then maps the status through
     * StatusCodeSwitchMap. Ordinal 1 resets the overview, 16 to 18 refresh the selected terrain's
     * pane if there is one, and 19 to 21 refresh the WATER pane; any other ordinal does nothing
     * more.
     */
    public final void handleEvent(StatusCode status) {
        BrokerTableScreen overview = this.overviewPanel;
        overview.actionButton.setEnabled(true);
        int index = StatusCodeSwitchMap.ORDINAL_MAP[status.index];
        switch (index) {
            case 1:
                overview.reset();
                break;
            case 16:
            case 17:
            case 18:
                if (this.selectedTab != null) {
                    int tabIdx = this.selectedTab.id;
                    this.tabPanes[tabIdx].scheduleRefresh();
                }
                break;
            case 19:
            case 20:
            case 21:
                int waterId = TerrainType.WATER.id;
                this.tabPanes[waterId].scheduleRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDetach(DrawContext dh) {
        // Unregisters before handing focus back to the registry's root widget, so focus is never
        // returned to this window.
        DialogRegistry.remove(this, false);
        Widget focused = DialogRegistry.rootWidget;
        if (focused != null) {
            focused.requestFocus();
        }
        super.onDetach(dh);
    }

    @Override
    public final void layout() {
        super.layout();
        AppState.ensureInitialized();
        this.setPosition(0, 0);
        // The window always fills its parent. The tab bar is packed, then right-aligned inside its
        // own parent, but only once it has a root.
        this.setSize(this.parent.width, this.parent.height);
        this.tabs.tabBar.pack();
        Widget tabBar = this.tabs.tabBar;
        Alignment2 alignment = Alignment2.RIGHT;
        if (tabBar.root != null) {
            tabBar.setPosition(alignment.alignX(tabBar.parent.width, tabBar.width), alignment.alignY(tabBar.parent.height, tabBar.height));
        }
        this.closeButton.pack();
        this.closeButton.alignInParent(Alignment2.TOPRIGHT, 0, 0);
        this.layoutState = 0;
    }

    /** Set once the window asked the HUD to close it; the HUD's own close() then detaches it. */
    public boolean closing;

    /**
     * The first call sets closing and calls MainHud.openGuide(null, false, false). Any later call
     * takes the early return into the base close. In standalone mode, an EmptyDataHandler packet
     * is sent only when the HUD has neither a confirm dialog nor an active menu.
     */
    public final void close() {
        if (this.closing) {
            super.close();
            return;
        }
        this.closing = true;
        if (this.standalone) {
            MainHud hud = App.instance.hud;
            if (hud.confirmDialog == null && hud.activeMenu == null) {
                AppState.licenseState.connection.sendPacket(new EmptyDataHandler());
            }
        }
        MainHud.instance.openGuide(null, false, false);
    }

    @Override
    public final boolean removeChild(Widget cx) {
        if (cx == this.lastFocused) {
            this.lastFocused = null;
        }
        return super.removeChild(cx);
    }

    /**
     * Acts only on pressed keys whose type passes isFlagEnabled, and defers to the base class
     * while another window covers this one. With the tab list visible and no popup open: left or
     * previous moves back, right or next moves forward (focusing any popup that opened), cancel
     * closes, and confirm resets the selected terrain pane to page 0, row 0. On the overview tab,
     * confirm calls confirmSelection instead; on later tabs it is consumed and does nothing.
     */
    @Override
    public final boolean handleInput(KeyEvent2 c) {
        if (ConversionUtils.isFlagEnabled(c.type) && c.isPressed()) {
            if (App.isCovered(this)) {
                return super.handleInput(c);
            }
            int mappedKey = c.keyCode;
            CardPanel tabList = this.tabs;
            boolean isOpen = tabList.isVisible();
            AuctionScreen[] panes = this.tabPanes;
            
            if (isOpen && tabList.activePopup == null) {
                if (DateFormats.matchesInput(mappedKey, ActionTypes.LEFT) || DateFormats.matchesInput(mappedKey, ActionTypes.PREVIOUS)) {
                    tabList.move(-1);
                    if (tabList.activePopup != null) {
                        tabList.activePopup.requestFocus();
                    }
                    return true;
                }
                // The negated test sends right and next to the else branch below; everything else
                // is checked for cancel and confirm.
                if (!DateFormats.matchesInput(mappedKey, ActionTypes.RIGHT) && !DateFormats.matchesInput(mappedKey, ActionTypes.NEXT)) {
                    if (DateFormats.matchesInput(mappedKey, ActionTypes.CANCEL)) {
                        this.close();
                        return true;
                    }
                    if (DateFormats.matchesInput(mappedKey, ActionTypes.CONFIRM)) {
                        if (tabList.getSelectedIndex() >= panes.length) {
                            if (tabList.getSelectedIndex() == panes.length) {
                                BrokerTableScreen overview = this.overviewPanel;
                                overview.confirmSelection();
                            }
                        } else {
                            int page = tabList.getSelectedIndex();
                            panes[page].setPageAndRow(0, 0);
                        }
                        return true;
                    }
                } else {
                    tabList.move(1);
                    if (tabList.activePopup != null) {
                        tabList.activePopup.requestFocus();
                    }
                    return true;
                }
            }
            
            // Key 34 with modifier 4 focuses the search field of the selected tab
            if (c.keyCode == 34 && c.modifiers == 4) {
                int selected = tabList.getSelectedIndex();
                // The overview and table tabs have indices of panes.length or higher, so the bound
                // check skips them.
                if (selected >= 0 && selected < panes.length) {
                    Widget searchField = panes[selected].searchField;
                    if (searchField != null) {
                        searchField.requestFocus();
                        return true;
                    }
                }
            }
        }
        return super.handleInput(c);
    }
}
