/*
 * Builds one page of the auction broker table and adds it to the screen's content row. run() first
 * drops the result if the screen's requestSeq no longer matches the stored table type, so an
 * outdated response cannot replace a newer one. It then lays out a header, one grid row per
 * UnitStats entry and a footer with the page range label, an empty-page cell and a spacer. A row's
 * leading cells depend on the entry owner: ZERO gives a creature panel and ONE gives an item icon.
 * The trailing cells depend on the screen mode: mode TWO adds price, total, state and three action
 * buttons, while other modes add a price label and a time bar. Clicks reach the screen through
 * handler objects built per row.
 */
package app.core;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

public final class BrokerTableTask implements Runnable {
    public final AuctionScreen screen;
    /**
     * Compared with screen.requestSeq at the start of run(); on a mismatch nothing is built.
     */
    public final byte tableType;
    /**
     * Shown as the third number in the page label, followed by "+" when hasMore is set, and also
     * passed to the pager.
     */
    public final int pageIndex;
    public final UnitStats[] entries;
    /**
     * Page number used for the row range, at ten rows per page.
     */
    public final int pageSize;
    public final boolean hasMore;
    /**
     * Reference prices keyed by entry.width. It may be null, and then no price is highlighted.
     */
    public final ShortIntMap priceTable;

    public BrokerTableTask(AuctionScreen screen, byte tableType, int pageIndex, UnitStats[] entries, int pageSize, boolean hasMore, ShortIntMap priceTable) {
        this.screen = screen;
        this.tableType = tableType;
        this.pageIndex = pageIndex;
        this.entries = entries;
        this.pageSize = pageSize;
        this.hasMore = hasMore;
        this.priceTable = priceTable;
    }

    @Override
    public final void run() {
        AuctionScreen screen = this.screen;
        // Only the response for the screen's current request is drawn. An older one returns before
        // the layout is touched.
        if (screen.requestSeq != this.tableType) return;

        int pageIndex = this.pageIndex;
        MovementInput table = new MovementInput(screen, pageIndex);
        table.setStyle("/broker-table");

        FlexLayout grid = table.model;
        // These defaults apply to every cell added afterwards, so they must be set before any row
        // is built.
        Cell2 row = grid.defaults;
        row.setMargin(1.0F);
        row.expand();
        AppState.initPlatform();
        row.setMinHeight(40.0F);
        AppState.initPlatform();
        grid.cellAt(1).setWidth(46.0F);

        UnitStats[] entries = this.entries;
        // The second argument is true when the page has no entries.
        screen.buildHeader(table, entries.length < 1);

        DateFormat pageSizes = screen.pageSizes;

        int pageSize = this.pageSize;
        // One-based index of the first row shown. With pageSize 2 and 3 entries the label reads 21
        // to 23. With no entries both numbers are 20.
        int firstIndex = pageSize * 10 + (entries.length > 0 ? 1 : 0);
        // String 8028 receives the first index, the last index and the page value, each grouped by
        // the default locale's number format.
        String pageLabel = Strings2.format(8028, NumberFormat.getInstance().format(firstIndex), NumberFormat.getInstance().format(pageSize * 10 + entries.length), NumberFormat.getInstance().format(pageIndex) + (this.hasMore ? "+" : ""));

        // Built now but added to the grid only after all rows, as the footer.
        Widget pageInfo = new Label(pageLabel);
        pageInfo.setStyle("label-info");

        for (UnitStats entry : entries) {
            Cell2 cell;
            Cell2 priceCell;

            ModeCode owner = entry.owner;
            ModeCode ZERO = ModeCode.ZERO;
            TerrainType mode = screen.mode;
            // The bounds may be null, and then level and type come from the entry itself and the
            // nature and stat cells stay blank.
            if (owner == ZERO) {
                PetStats bounds = entry.bounds;
                MainMenuScene petPanel = new MainMenuScene();
                petPanel.quality = Tier7.HIGH;
                petPanel.interactive = false;
                petPanel.applyResult(entry);
                AppState.initPlatform();
                petPanel.offsetX = 0;
                petPanel.offsetY = 0;
                petPanel.sprite.setOffset(0, -20);
                petPanel.sprite.scale = 2.0F;

                cell = grid.add(petPanel);
                AppState.initPlatform();
                cell.setHeight(120.0F);
                cell.expand();

                // Level and type id come from bounds when present, otherwise from entry.level and
                // entry.width. The name string key is typeId + 150000.
                byte level = bounds != null ? bounds.shinyValue : entry.level;
                short typeId = bounds != null ? bounds.speciesId : entry.width;
                String label = Strings2.get(59) + " " + level + " " + Strings2.get(typeId + 150000);

                Button3 label2 = new Button3(label);
                if (entry.bounds != null) {
                    petPanel.setStyle("button-monster");
                    // A single ResultHandler is shared by the panel and the label, so both react
                    // the same way. Only entries with bounds get one.
                    ResultHandler handler = (ResultHandler) (petPanel.clickHandler = new ResultHandler(screen, 22, petPanel));
                    label2.setStyle("button-species");
                    label2.addListener(handler);
                } else {
                    petPanel.setStyle("cell");
                    label2.setStyle("cell");
                }

                AppState.initPlatform();
                priceCell = grid.add(label2);
                priceCell.center();
                priceCell.setHeight(190.0F);
                priceCell.fillWidth();

                // Outside mode TWO, this adds a nature cell and then one cell per Callback5 stat,
                // in Callback5.VALUES order.
                if (mode.material != ModeCode.TWO) {
                    // Empty text keeps the nature column aligned when bounds is missing.
                    String natureName = bounds != null ? bounds.nature.toString() : "";

                    Cell2 natureCell = grid.createLabelItem(natureName, "cell");
                    natureCell.commit();

                    Widget natureWidget = (Widget) natureCell.widget;
                    natureWidget.setWidthLimit(50);

                    // The tooltip is the nature name plus string 1806 when its first value is
                    // Callback5.NONE, otherwise the text from Formatter.describeKind.
                    if (bounds != null)
                        natureWidget.setContent(natureName + "\n" + (bounds.nature.first == Callback5.NONE ? Strings2.get(1806) : Formatter.describeKind(bounds.nature)));

                    for (Callback5 stat : Callback5.VALUES) {
                        // -1 marks missing bounds, so no highlight applies. A value of 31 is drawn
                        // green and 0 red through inline color markup.
                        byte effortBits = bounds != null ? bounds.getEffortBits(stat) : -1;
                        String display = bounds != null ? String.valueOf(bounds.getEffortBits(stat)) : "";
                        if (effortBits == 31) {
                            display = display.replace("31", "[#6fb76f]31[]");
                        } else if (effortBits == 0) {
                            display = display.replace("0", "[#ff6666]0[]");
                        }

                        Cell2 effortCell = grid.createLabelItem(display, "cell-markup");
                        AppState.initPlatform();
                        effortCell.setHeight(20.0F);
                        effortCell.commit();
                    }
                }
            } else if (owner == ModeCode.ONE) {
                // Here entry.width is the item id. It is also the key into priceTable further
                // down.
                GameItem itemType = ItemRegistry2.INSTANCE.getOrCreate(entry.width);

                SpriteLabel icon = new SpriteLabel();
                icon.model.setRegions(TileCache.instance.resolve(itemType, false));
                icon.model.setSize(24, 24);
                icon.model.layer = 1;
                icon.refresh();
                icon.setStyle("cell-icon");
                AppState.initPlatform();
                icon.model.scale = 2.0F;
                cell = grid.add(icon);
                AppState.initPlatform();
                AppState.initPlatform();
                // The icon cell is 120 high in mode TWO and 0 otherwise.
                cell.setHeight(mode.material == ModeCode.TWO ? 120.0F : 0.0F);
                cell.expand();
                cell.commit();

                String name = Strings2.get(itemType.nameId);
                // Cosmetic items whose owner has the extra flag add a color name taken from
                // entry.level.
                if (itemType.itemClass == Direction2.COSMETICS && itemType.owner != null && itemType.owner.hasExtraFlag()) {
                    name = name + " (" + ColorSet.of(entry.level).displayName() + ")";
                }

                // Items with an owner get a button whose text is set by a ButtonTextFitTask posted
                // to the sound pool, plus an ItemInfoPanel tooltip. Other items get a plain label
                // with a description tooltip.
                if (itemType.owner != null) {
                    Button3 addonBtn = new Button3();
                    addonBtn.setStyle("cell-button-addon");
                    ServiceRegistry2.soundPool.post(new ButtonTextFitTask(addonBtn, name, 0));
                    addonBtn.addListener(new ActionCallback3(screen, entry, itemType, addonBtn, 7));
                    addonBtn.maxWidth = 1;
                    icon.maxWidth = 1;
                    icon.setContent(new ItemInfoPanel(itemType, entry.level, null));
                    priceCell = grid.add(addonBtn);
                } else {
                    Widget nameWidget = new Label(name);
                    nameWidget.setStyle("cell");
                    priceCell = grid.add(nameWidget);
                    icon.maxWidth = 1;
                    nameWidget.maxWidth = 1;
                    icon.setContent(Formatter.describe(itemType));
                    nameWidget.setContent(Formatter.describe(itemType));
                }
                AppState.initPlatform();
                priceCell.fillWidth();
            }

            ModeCode material = mode.material;
            ModeCode TWO = ModeCode.TWO;

            // Mode TWO adds a count, a unit price button and a total.
            if (material == TWO) {
                Cell2 countCell = grid.createLabelItem(NumberFormat.getInstance().format(entry.range), "cell");
                countCell.commit();

                // Prices are prefixed with "$" and grouped by the default locale.
                Button3 priceBtn = new Button3(ViewUtils3.formatTo(NumberFormat.getInstance(), entry.totalCost, new StringBuilder("$")));
                priceBtn.setStyle("cell-button");
                priceBtn.setAlignment(Alignment2.CENTER);
                priceBtn.addListener(new ActionTask12(screen, entry, 0));
                // The price button is enabled only when range is positive and stage is 0.
                priceBtn.setEnabled(entry.range > 0 && entry.stage == 0);
                grid.add(priceBtn).commit();

                // The total is totalCost times speed, multiplied as long so large values do not
                // wrap: 1,500 at speed 3 gives $4,500.
                Widget totalLabel = new Label(ViewUtils3.formatTo(NumberFormat.getInstance(), (long) entry.totalCost * entry.speed, new StringBuilder("$")));
                totalLabel.setStyle("cell");
                grid.add(totalLabel).commit();
            } else {
                // The count column is left out only when the mode's material is ZERO.
                if (material != ModeCode.ZERO) {
                    Cell2 countCell = grid.createLabelItem(NumberFormat.getInstance().format(entry.range), "cell");
                    countCell.commit();
                }

                TextLabel3 priceLabel = new TextLabel3(ViewUtils3.formatTo(NumberFormat.getInstance(), entry.totalCost, new StringBuilder("$")));
                priceLabel.setStyle("cell");
                // The price label carries an AuctionEventHandler child bound to this entry.
                priceLabel.addChild(new AuctionEventHandler(screen, entry, priceLabel));
                grid.add(priceLabel).commit();

                if (material == ModeCode.ONE) {
                    ShortIntMap priceTable = this.priceTable;
                    // Mark prices well above the reference price of the item.
                    if (priceTable != null && priceTable.indexOf(entry.width) >= 0) {
                        // With a reference price of 1,000, a price of 1,600 is styled as danger
                        // and 1,300 as warning. A price of 1,250 or less keeps the plain style.
                        if (entry.totalCost > priceTable.getValue(entry.width) * 1.5) {
                            priceLabel.setStyle("cell-danger");
                        } else if (entry.totalCost > priceTable.getValue(entry.width) * 1.25) {
                            priceLabel.setStyle("cell-warn");
                        }
                    }
                }
            }

            // Mode TWO rows end with a state label, an action button enabled only at stage 0, and
            // a button enabled at stage 1 or when speed is positive.
            if (material == TWO) {
                String countLabel = Strings2.get(entry.stage == 0 ? 8022 : 8023);
                Widget stateLabel = new Button3(countLabel);
                stateLabel.setStyle("cell");
                // entry.count is in epoch seconds, so it is scaled by 1000 for Date.
                stateLabel.setContent(pageSizes.format(new Date(entry.count * 1000L)));
                stateLabel.maxWidth = 150;
                grid.add(stateLabel).commit();

                String actionLabel = Strings2.get(entry.stage == 0 ? 8020 : 8024);
                Button3 actionBtn = new Button3(actionLabel);
                actionBtn.setEnabled(entry.stage == 0);
                actionBtn.setAlignment(Alignment2.CENTER);
                actionBtn.setStyle("cell-button");
                actionBtn.addListener(new ActionTask12(screen, entry, 1));
                grid.add(actionBtn).commit();

                String sellLabel = Strings2.get(8021);
                Button3 sellBtn = new Button3(sellLabel);
                sellBtn.setEnabled(entry.stage == 1 || entry.speed > 0);
                sellBtn.setAlignment(Alignment2.CENTER);
                sellBtn.setStyle("cell-button");
                sellBtn.addListener(new ActionTask12(screen, entry, 2));
                grid.add(sellBtn).commit();
            } else {
                // Times are in epoch seconds. Elapsed time counts from entry.duration, remaining
                // time runs to entry.count, and window is the span between them.
                int elapsed = (int) (System.currentTimeMillis() / 1000L) - entry.duration;
                String elapsedLabel = TimeFormat.formatDuration(elapsed, false);
                int remaining = (int) (entry.count - System.currentTimeMillis() / 1000L);
                int window = entry.count - entry.duration;

                AppState.initPlatform();
                // Bar fill is the share of the listing time still left.
                CategoryFilter progress = new CategoryFilter();
                progress.setProgress((float) remaining / window);
                progress.setText(elapsedLabel);
                // The style uses the value as the bar stored it, not the raw quotient.
                float ratio = progress.progress;
                // Thresholds in steps of 0.2 pick the style. With a 100-second window and 30
                // seconds left the ratio is 0.3, which gives progressbar-40.
                progress.setStyle(ratio > 0.8F ? "progressbar-100" : ratio > 0.6F ? "progressbar-80" : ratio > 0.4F ? "progressbar-60" : ratio > 0.2F ? "progressbar-40" : "progressbar-20");
                progress.showText = true;
                progress.maxWidth = 150;

                TableWidget2 detailPanel = new TableWidget2();
                FlexLayout detailGrid = detailPanel.model;
                detailGrid.setScale(1.0F);

                // The tooltip panel pairs string 8037 with the start date and string 8013 with the
                // end date.
                Cell2 c1 = detailGrid.createLookupItem(8037);
                c1.center();
                c1.setMinWidth(8.0F);
                detailGrid.createTextItem(pageSizes.format(new Date(entry.duration * 1000L))).finish();

                Cell2 c2 = detailGrid.createLookupItem(8013);
                c2.center();
                c2.setMinWidth(8.0F);
                detailGrid.createTextItem(pageSizes.format(new Date(entry.count * 1000L)));

                progress.setContent(detailPanel);
                grid.add(progress).commit();

                String actionLabel = Strings2.get(8014);
                Button3 detailBtn = new Button3(actionLabel);
                detailBtn.setStyle("cell-button");
                detailBtn.setAlignment(Alignment2.CENTER);
                detailBtn.addListener(new ActionTask12(screen, entry, 3));
                grid.add(detailBtn).commit();
            }

            // Closes the grid row so the next entry starts a new line.
            grid.row();
        }

        // On an empty page, an image cell spanning every column counted so far fills the body.
        if (entries.length < 1) {
            Cell2 loadingCell = grid.createImageItem(1655, "cell");
            loadingCell.colspan = grid.countColumns();
            loadingCell.alignCenter();
            loadingCell.commit();
            loadingCell.finish();
        }

        Cell2 infoCell = grid.add(pageInfo);
        // The page label footer spans all columns with a width of 30.
        infoCell.colspan = grid.countColumns();
        infoCell.setWidth(30.0F);
        infoCell.alignCenter();
        infoCell.commit();
        infoCell.finish();

        PagerWidget rowMenu = screen.rowMenu;
        // The pager is optional. When present it is rebuilt from the screen's page number and
        // pageIndex.
        if (rowMenu != null) {
            rowMenu.buildPages(screen.pageNumber, pageIndex);
        }

        Cell2 spacerCell = grid.add(new Widget());
        spacerCell.setWidth(0.0F);
        spacerCell.colspan = grid.countColumns();
        spacerCell.stretch();

        // The table is attached only after it is fully built.
        screen.contentRow.add(table);

        // Selection resets to page 0, row 0 only while the screen is active and its search field
        // is not.
        if (screen.isActive() && !screen.searchField.isActive()) {
            screen.setPageAndRow(0, 0);
        }
    }
}
