/*
 * Builds and drives a buy dialog for one item group. It shows a header with icon, name and refresh
 * button, price labels, a chart, balance labels, a quantity field, two action buttons, an optional
 * color grid and a listings table. Construction ends with resetSelection, which sends a
 * ListingRequest and shows the table as loading; buildTable(false) later lists each listing. The
 * selected color and the quantity in chartStart are shared state: calcCost, maxQuantity and
 * updateValues read them to price a purchase, and updateColorButtons reads the color. Actions
 * route back through DispatchTask21 codes 0 to 5 and DeferredApply objects.
 */
package app.core;

import java.lang.reflect.Array;
import java.text.NumberFormat;

public final class BuyPanelView
    extends ViewBase2
    implements DialogListener
{
    /**
     * One button per ColorSet, in VALUES order; it stays null when the item offers no color
     * choice, and both updateColorButtons and the navigation setup test for that null.
     */
    public Button3[] type = null;

    /**
     * The selected color, or null for none; pricing switches to a single listing only when this is
     * set and the quantity is 1.
     */
    public ColorSet value = null;

    public final ItemGroup2 data;

    public final Widget host;

    public final TableWidget2 panel;

    public final GameItem itemDef;

    public final Button3 refreshButton;

    public final TextLabel3 totalValue;

    public final TextLabel3 unitsValue;

    public final TextLabel3 costValue;

    public final TextLabel3 ownedValue;

    public final ChartView chart;

    public final TextLabel3 remainingValue;

    public final TextLabel3 spentValue;

    /**
     * Integer range model for the quantity, from 1 up to the limit worked out in the constructor.
     */
    public final BoundedIntValue chartEnd;

    /**
     * Quantity field bound to chartEnd; its value is the quantity that every price method reads.
     */
    public final LocaleNumberField chartStart;

    public final IndexedPanel buyButton;

    public final IndexedPanel sellButton;

    /**
     * Table that buildTable clears and refills with either a loading row or the listings.
     */
    public final TableWidget2 owner;

    /**
     * Widgets are created and laid out top to bottom. owner, refreshButton, buyButton and
     * chartStart must all be assigned before resetSelection runs near the end, because it touches
     * each of them.
     */
    public BuyPanelView(BrokerPane buyPanel2, ItemGroup2 itemGroup2, Widget widget) {
        super(true, true);
        AppState.isMobile();
        data = itemGroup2;
        host = widget;
        buyPanel2.tab = TerrainType.BACK;
        setStyleClass("confirm-widget");
        this.panel = new TableWidget2();
        this.panel.setStyleClass("gtl-buy-panel");
        setBody(this.panel);
        itemDef = ItemRegistry2.INSTANCE.getOrCreate(itemGroup2.kind);
        SpriteLabel icon = new SpriteLabel();
        icon.model.setRegions(TileCache.instance.resolve(itemDef, false));
        icon.model.setSize(48, 48);
        icon.model.scaling = 1;
        icon.pack();
        icon.setStyleClass("cell-icon");
        String name = Strings2.get(itemDef.nameId);
        TextLabel3 nameLabel = new TextLabel3(name);
        refreshButton = new Button3("\u21bb");
        refreshButton.setStyleClass("button-symbol");
        // Refresh runs action code 1 of this panel.
        refreshButton.setAction(new DispatchTask21(this, 1));
        TableWidget2 topLeft = new TableWidget2();
        topLeft.setStyleClass("top-left");
        FlexLayout topLayout = topLeft.model;
        topLayout.setPadding(12f);
        topLayout.alignTop();
        topLayout.defaults.top();
        TableWidget2 header = new TableWidget2();
        Cell2 iconCell = header.model.add(icon);
        iconCell.size(48);
        Cell2 nameCell = iconCell.table.add(nameLabel);
        nameCell.padLeft(5f);
        nameCell.fillX();
        nameCell.expandX();
        nameCell.table.add(refreshButton).right();
        Cell2 headerCell = topLayout.add(header);
        headerCell.left();
        // The header spans both columns of the top layout, so the price grid and the chart can sit
        // side by side below it.
        headerCell.colspan = 2;
        headerCell.padBottom(10f);
        headerCell.row();
        LocalizedLabel totalLabel = new LocalizedLabel(8052);
        StringBuilder builder = new StringBuilder("$");
        // no color is selected yet, so the listed total price applies
        String totalText = ViewUtils3.formatTo(NumberFormat.getInstance(), itemGroup2.sumValues(), builder);
        totalValue = new TextLabel3(totalText);
        LocalizedLabel unitsLabel = new LocalizedLabel(8062);
        unitsValue = new TextLabel3((SelectionController) null);
        LocalizedLabel costLabel = new LocalizedLabel(8053);
        costValue = new TextLabel3((SelectionController) null);
        LocalizedLabel ownedLabel = new LocalizedLabel(7996);
        ownedValue = new TextLabel3((SelectionController) null);
        TableWidget2 row1 = new TableWidget2();
        FlexLayout grid3 = row1.model;

        Cell2 column0 = grid3.column(0);
        column0.fillX();
        column0.padRight(3f);
        column0.spaceRight(20f);
        column0.expandX();

        Cell2 column1 = grid3.column(1);
        column1.fillX();
        column1.padRight(3f);
        column1.expandX();

        // Each such line adds a pair across the two columns and ends the row: first the owned and
        // total captions, then their values.
        grid3.add(ownedLabel).table.add(totalLabel).row();

        Cell2 labelCell = grid3.add(ownedValue);
        labelCell.padBottom(15f);

        Cell2 valueCell = labelCell.table.add(totalValue);
        valueCell.padBottom(15f);
        valueCell.row();

        // Unit and cost rows appear only for stackable items, that is when maxStack is above 1.
        if (itemDef.maxStack > 1) {
            grid3.add(unitsLabel).table.add(costLabel).row();
            grid3.add(unitsValue).table.add(costValue).row();
        }
        chart = new ChartView(itemGroup2.emptyList, ShapeStyle.Line, com.badlogic.gdx.graphics.Color.WHITE.cpy());
        chart.setStyleClass("graph");
        Cell2 priceCell = topLayout.add(row1);
        priceCell.center();
        Cell2 chartCell = priceCell.table.add(chart);
        chartCell.padLeft(10f);
        chartCell.prefSize(300f, 160f);
        chartCell.row();

        TableWidget2 row2 = new TableWidget2();
        FlexLayout balanceLayout = row2.model;
        Cell2 balanceColumn0 = balanceLayout.column(0);
        balanceColumn0.fillX();
        balanceColumn0.padRight(5f);
        balanceColumn0.expandX();
        Cell2 balanceColumn1 = balanceLayout.column(1);
        balanceColumn1.fillX();
        balanceColumn1.padRight(5f);
        balanceColumn1.expandX();
        LocalizedLabel balanceLabel = new LocalizedLabel(7997);
        remainingValue = new TextLabel3((SelectionController) null);
        StringBuilder moneyBuilder = new StringBuilder("$");
        String moneyText = ViewUtils3.formatTo(NumberFormat.getInstance(), AppState.licenseState.character.currentHp, moneyBuilder);
        TextLabel3 moneyValue = new TextLabel3(moneyText);
        LocalizedLabel spentLabel = new LocalizedLabel(8063);
        spentValue = new TextLabel3((SelectionController) null);
        balanceLayout.add(balanceLabel).table.add(spentLabel).row();
        balanceLayout.add(moneyValue).table.add(spentValue).row();
        balanceLayout.add(new LocalizedLabel(7998)).table.add(remainingValue).row();
        LocalizedLabel row4 = new LocalizedLabel(8061);
        // Quantity may not exceed the smaller of sumValues() and maxStack, and the upper bound is
        // raised to at least 1 so the range is never empty. For example, sumValues() 7 and
        // maxStack 5 give 1 to 5, while 0 gives 1 to 1.
        int quantityLimit = Math.min(itemGroup2.sumValues(), itemDef.maxStack);
        int maxValue = quantityLimit < 1 ? 1 : quantityLimit;
        chartEnd = new BoundedIntValue(1, maxValue, 1);
        chartStart = new LocaleNumberField(chartEnd);
        // Changing the quantity runs action code 2.
        chartStart.addCallback(new DispatchTask21(this, 2));
        TableWidget2 actionTable = new TableWidget2();
        FlexLayout grid5 = actionTable.model;
        grid5.add(row4).row();
        grid5.add(chartStart).row();
        Cell2 spacerCell = grid5.add(new Widget());
        spacerCell.expand();
        spacerCell.row();
        buyButton = new IndexedPanel(56);
        buyButton.setAction(new DispatchTask21(this, 3));
        Cell2 buyCell = grid5.add(buyButton);
        buyCell.center();
        buyCell.colspan = 3;
        buyCell.fillY();
        buyCell.row();
        // The second action button carries the cancel icon id and runs action code 4.
        int sellIcon = TextIds.CANCEL_ICON;
        sellButton = new IndexedPanel(sellIcon);
        sellButton.setAction(new DispatchTask21(this, 4));
        Cell2 sellCell = grid5.add(sellButton);
        sellCell.center();
        sellCell.colspan = 3;
        sellCell.fillY();
        sellCell.row();
        TableWidget2 bottomTable = new TableWidget2();
        FlexLayout bottomLayout = bottomTable.model;
        bottomLayout.setPadding(12f);
        bottomLayout.alignTop();
        bottomLayout.column(0).top();
        Cell2 rightColumn = bottomLayout.column(1);
        rightColumn.top();
        rightColumn.right();
        Cell2 balanceCell = bottomLayout.add(row2);
        balanceCell.grow();
        balanceCell.spaceRight(25f);
        balanceCell.table.add(actionTable).right();
        owner = new TableWidget2();
        owner.setStyleClass("broker-table");
        TableWidget2 content = new TableWidget2();
        FlexLayout contentLayout = content.model;
        Cell2 topLeftCell = contentLayout.add(topLeft);
        topLeftCell.grow();
        topLeftCell.padBottom(10f);
        topLeftCell.row();
        ItemDef variant = itemDef.owner;
        // Color buttons appear only when the item's owner definition exists and has the extra
        // flag; buildTable applies the same test.
        if (variant != null && variant.hasExtraFlag()) {
            Background colorPanel = new Background();
            colorPanel.setHorizontalGroup(new ParallelGroupLayout(colorPanel));
            colorPanel.setVerticalGroup(new NodeB(colorPanel));
            BaseChildGroup rowGroup = new NodeB(colorPanel);
            BaseChildGroup columnGroup = new ParallelGroupLayout(colorPanel);
            ColorSet[] colors = ColorSet.VALUES;
            // Buttons are created in VALUES order, and updateColorButtons looks them up by
            // color.bit. So each bit has to equal its position in VALUES.
            type = new Button3[colors.length];
            int index = 0;
            for (ColorSet color : colors) {
                type[index] = new ResizableButton();
                Widget styled = type[index];
                AppState.isMobile();
                styled.setStyleClass("color-button-mobile");
                Widget tinted = type[index];
                int rgba = color.argb();
                ColorValue tint = new ColorValue(rgba);
                tinted.fader = new ColorFader(tinted, tint);
                Button3 colorButton = type[index];
                // a color is only offered when some listing carries it
                boolean available = false;
                for (FlagSet2 offer : itemGroup2.items) {
                    if (offer.hasBit(color.bit)) {
                        available = true;
                        break;
                    }
                }
                colorButton.setEnabled(available);
                // Buttons in this panel use DeferredApply mode 0, while the swatches in the
                // listing table use mode 1.
                type[index].setAction(new DeferredApply(this, color, 0));
                rowGroup.addWidget(type[index]);
                columnGroup.addWidget(type[index]);
                index++;
                // After every third button, the current row and column groups are attached and
                // fresh ones are started, laying the buttons out three per row.
                if (index % 3 == 0) {
                    colorPanel.verticalGroup.addGroup(rowGroup);
                    colorPanel.horizontalGroup.addGroup(columnGroup);
                    rowGroup = new NodeB(colorPanel);
                    columnGroup = new ParallelGroupLayout(colorPanel);
                }
            }
            Cell2 colorCell = contentLayout.add(colorPanel);
            colorCell.fillY();
            colorCell.expandX();
            colorCell.padLeft(5f);
            colorCell.spaceRight(5f);
            colorCell.padTop(20f);
            colorCell.padBottom(20f);
            colorCell.row();
        }
        Cell2 bottomCell = contentLayout.add(bottomTable);
        bottomCell.grow();
        bottomCell.row();
        if (itemDef.maxStack > 1) {
            Cell2 noteCell = contentLayout.add(new LocalizedLabel(8064));
            noteCell.wrap();
            noteCell.fillX();
            noteCell.colspan = 3;
            noteCell.padTop(20f);
            noteCell.padBottom(20f);
            noteCell.center();
            noteCell.row();
        }
        FlexLayout panelLayout = this.panel.model;
        Cell2 contentCell = panelLayout.add(content);
        contentCell.grow();
        Cell2 tableCell = contentCell.table.add(owner);
        tableCell.top();
        tableCell.minWidth(280f);
        tableCell.maxWidthValue = 300f;
        tableCell.maxHeight(300f);
        tableCell.grow();
        panelLayout.setPadding(3f);
        // Sends the first listing request and shows the loading table, with the quantity at 1 and
        // no color selected.
        resetSelection();
        TaskGraph navigator = new TaskGraph(this);
        navigator.setOnBack(new DispatchTask21(this, 5));
        // Focus starts on the second action button and moves from it to the buy button and then to
        // the quantity field.
        navigator.setInitialFocus(sellButton);
        navigator.from(sellButton).linkTo(buyButton);
        navigator.from(buyButton).linkTo(chartStart);
        Button3[] colorButtons = type;
        if (colorButtons != null) {
            int[] dimensions = new int[2];
            // Each row holds three buttons, so nine colors give three rows.
            int rows = colorButtons.length / 3;
            DataHolder buttonGrid = new DataHolder(colorButtons, rows);
            dimensions[0] = buttonGrid.columnCount();
            dimensions[1] = ((Widget[][]) buttonGrid.value).length;
            // the grid is navigated column by column, so swap rows and columns
            Widget[][] transposed = (Widget[][]) Array.newInstance(Widget.class, dimensions);
            // For 2 rows of 3 columns, transposed is 3 by 2, and the button at row 1, column 2
            // lands at [2][1].
            for (int row = 0; row < ((Widget[][]) buttonGrid.value).length; row++) {
                for (int column = 0; column < buttonGrid.columnCount(); column++) {
                    transposed[column][row] = ((Widget[][]) buttonGrid.value)[row][column];
                }
            }
            buttonGrid.value = transposed;
            SelectionController gridNode = navigator.buildFromGrid(buttonGrid);
            // The first row of the grid held by the built node goes to the GridNavigator together
            // with the refresh button.
            Widget[] firstRow = ((Widget[][]) ((DataHolder) gridNode.store).value)[0];
            GridNavigator gridNavigator = new GridNavigator(firstRow, refreshButton, 3, 5);
            gridNavigator.writeTo(gridNode.graph);
            gridNode.current = gridNavigator;
            gridNode.startLoopEdge(chartStart);
        } else {
            // Without color buttons, the quantity field links straight to the refresh button.
            navigator.from(chartStart).linkTo(refreshButton);
        }
        setNavigation(navigator);
    }

    @Override
    public final void onShow(DrawContext a)
    {
        super.onShow(a);
        // Each time the panel is shown, action code 0 is posted to the draw context to run later.
        a.post(new DispatchTask21(this, 0));
    }

    /**
     * Returns the price per unit. With a color selected and quantity 1 it is simply calcCost().
     * Otherwise calcCost() is divided by the quantity and rounded up when both share a sign and
     * the division leaves a remainder. So cost 44 and quantity 4 give 11, while cost 10 and
     * quantity 3 give 3, raised to 4.
     */
    public final int maxQuantity()
    {
        ColorSet selected = this.value;
        NumberField quantityField = chartStart;
        if (selected != null && quantityField.value == 1)
        {
            return calcCost();
        }
        int cost = calcCost();
        int quantity = quantityField.value;
        java.math.RoundingMode rounding = java.math.RoundingMode.CEILING;
        // unit price, rounded up
        int quotient = cost / quantity;
        return (cost ^ quantity) >= 0 && quantity * quotient != cost ? quotient + 1 : quotient;
    }

    /**
     * Sends a ListingRequest for the group's owner and kind over the license state's connection.
     * It then disables refresh, buy and the quantity field, puts the quantity back to 1, clears
     * the color choice and rebuilds the table as a loading row.
     */
    public final void resetSelection()
    {
        ModeCode modeCode = data.owner;
        short kind = data.kind;
        ClientConnection2 eventBus = AppState.licenseState.connection;
        ListingRequest message5 = new ListingRequest();
        message5.owner = modeCode;
        message5.kind = kind;
        eventBus.sendPacket(message5);

        refreshButton.setEnabled(false);
        buyButton.setEnabled(false);
        LocaleNumberField quantityField = chartStart;
        quantityField.setEnabled(false);
        quantityField.setValue(1);
        value = null;
        buildTable(true);
    }

    @Override
    public final void refresh()
    {
        super.refresh();
        Widget widget = panel;
        widget.pack();
        updatePosition();
        widget.setAlignment(Alignment2.CENTER);
    }

    /**
     * Rebuilds the listing table from scratch, clearing earlier rows first so repeated calls do
     * not stack them. With flag true, only the headers and a loading row are shown; with false,
     * each listing in data.items becomes a row inside a scroll pane.
     */
    public final void buildTable(boolean flag)
    {
        FlexLayout flexlayout = owner.model;
        flexlayout.setPadding(2.0F);
        flexlayout.clear();
        AppState.isMobile();
        ItemDef variant = itemDef.owner;
        boolean selectable = variant != null && variant.hasExtraFlag();
        flexlayout.alignTop();
        flexlayout.alignLeft();
        Cell2 cell2_2 = flexlayout.defaults;
        cell2_2.top();
        cell2_2.fillX();
        Cell2 cell2_3 = flexlayout.column(0);
        cell2_3.minWidth(150F);
        Cell2 cell2_4 = flexlayout.column(1);
        cell2_4.minWidth(80F);
        Cell2 column1 = flexlayout.createImageItem(8012, "header-column");
        column1.fillX();
        column1.left();
        flexlayout.createImageItem(8016, "header-column").left();
        // Selectable items get an extra blank header cell, spanning two columns, above the color
        // swatches.
        if (selectable) {
            flexlayout.column(2).center();
            Cell2 cell2_10 = flexlayout.createLabelItem("", "header-column");
            cell2_10.colspan = 2;
            cell2_10.minWidth(30f);
            cell2_10.expandY();
            cell2_10.row();
        } else {
            flexlayout.column(0).center();
        }
        flexlayout.row();
        if (flag) {
            Cell2 cell2_12 = flexlayout.createImageItem(TextIds.LOADING, "cell");
            // The loading row spans 4 columns when swatches are shown and 2 otherwise; the
            // expanding empty widget below it fills the remaining space.
            cell2_12.colspan = selectable ? 4 : 2;
            cell2_12.left();
            cell2_12.fillY();
            cell2_12.row();
            Cell2 cell2_13 = flexlayout.add(new Widget());
            cell2_13.colspan = 4;
            cell2_13.expand();
        } else {
            ScrollPane scrollpane = new ScrollPane(null);
            scrollpane.setScrollbarPolicy(2);
            TableWidget2 tablewidget2_2 = new TableWidget2();
            FlexLayout grid2 = tablewidget2_2.model;
            grid2.alignTop();
            grid2.alignLeft();
            Cell2 cell2_14 = grid2.defaults;
            cell2_14.top();
            cell2_14.fillX();
            Cell2 cell2_5 = grid2.column(0);
            cell2_5.minWidth(150F);
            cell2_5.padRight(1.0F);
            Cell2 cell2_6 = grid2.column(1);
            cell2_6.minWidth(80F);
            grid2.column(2);
            if (!selectable) {
                grid2.column(0).center();
            }
            // Each listing shows its group value as a dollar price and its shift value as a count.
            // When colors are selectable, these are followed by one 42 by 42 swatch per color bit
            // the listing carries, in VALUES order.
            for (FlagSet2 flag2 : data.items) {
                String amount = ViewUtils3.formatTo(NumberFormat.getInstance(), flag2.group, new StringBuilder("$"));
                Widget amountLabel = new TextLabel3(amount);
                String remaining = NumberFormat.getInstance().format(flag2.shift);
                Widget remainingLabel = new TextLabel3(remaining);
                amountLabel.setStyleClass("cell");
                remainingLabel.setStyleClass("cell");
                Cell2 amountCell = grid2.add(amountLabel);
                amountCell.uniform();
                amountCell.fillY();
                Cell2 remainingCell = amountCell.table.add(remainingLabel);
                remainingCell.uniform();
                remainingCell.fillY();
                if (selectable) {
                    for (ColorSet color : ColorSet.VALUES) {
                        if (flag2.hasBit(color.bit)) {
                            ResizableButton button1 = new ResizableButton(null, 42, 42);
                            button1.setStyleClass("color-button-outline");
                            ColorValue color1 = new ColorValue(color.argb());
                            WidgetAnimationHost action4 = new WidgetAnimationHost(button1);
                            button1.fader = new ColorFader(action4, color1);
                            button1.setAction(new DeferredApply(this, color, 1));
                            Cell2 buttonCell = remainingCell.table.add(button1);
                            buttonCell.space(3f);
                            buttonCell.fillY();
                            buttonCell.left();
                        }
                    }
                }
                remainingCell.row();
            }
            scrollpane.setContent(tablewidget2_2);
            // The scroll pane spans all four columns and grows to fill the table.
            Cell2 cell2_8 = flexlayout.add(scrollpane);
            cell2_8.grow();
            cell2_8.colspan = 4;
        }
    }

    /**
     * Writes the price labels from the current color and quantity. The total is calcCost() for a
     * single colored unit and sumValues() otherwise, the unit price comes from maxQuantity, and
     * the spent amount is calcCost().
     */
    public final void updateValues()
    {
        ColorSet selected = this.value;
        ItemGroup2 group = data;
        NumberField quantityField = chartStart;
        long total = selected != null && quantityField.value == 1 ? calcCost() : group.sumValues();
        long unitPrice = maxQuantity();
        int nextPrice;
        if (this.value == null || quantityField.value != 1) {
            // price of the listing that supplies the last requested unit
            int remaining = quantityField.value;
            long price = Long.MAX_VALUE;
            // Walks the listings in order, consuming each one's shift count. With counts 2 and 3,
            // quantity 2 empties the first listing exactly and takes its price, while quantity 4
            // moves on with 2 left and takes the second price. If the listings run out, nextPrice
            // becomes Integer.MAX_VALUE.
            for (FlagSet2 offer : group.items) {
                int offered = offer.shift;
                if (remaining >= offered) {
                    remaining -= offered;
                    if (remaining > 0) {
                        continue;
                    }
                }
                price = offer.group;
                break;
            }
            if (price != Long.MAX_VALUE) {
                nextPrice = (int) price;
                // The narrowing cast is checked, so a price outside int range throws
                // ArithmeticException.
                if (price != nextPrice) {
                    throw new ArithmeticException();
                }
            } else {
                nextPrice = Integer.MAX_VALUE;
            }
        } else {
            nextPrice = calcCost();
        }
        long next = nextPrice;
        long cost = calcCost();
        // A total at or above Integer.MAX_VALUE shows "???" in four labels and returns early;
        // calcCost gives that value when nothing matches or the listings run out. In that case
        // remainingValue keeps its old text.
        if (total >= 2147483647L) {
            totalValue.setText3("???");
            unitsValue.setText3("???");
            costValue.setText3("???");
            spentValue.setText3("???");
            return;
        }
        totalValue.setText3("$" + NumberFormat.getInstance().format(total));
        unitsValue.setText3("$" + NumberFormat.getInstance().format(unitPrice));
        costValue.setText3("$" + NumberFormat.getInstance().format(next));
        spentValue.setText3("$" + NumberFormat.getInstance().format(cost));
        // The remaining balance is the character's currentHp minus cost, worked out in long
        // arithmetic.
        long left = AppState.licenseState.character.currentHp - cost;
        remainingValue.setText3("$" + NumberFormat.getInstance().format(left));
    }

    /**
     * Restyles and enables the color picker. The selected color gets the outline style and the
     * others the plain one, each with the mobile suffix. A button is enabled only when some
     * listing carries its bit, and buttons are looked up by color.bit.
     */
    public final void updateColorButtons()
    {
        Button3[] buttons = type;
        if (buttons == null)
        {
            return;
        }
        for (ColorSet colorset : ColorSet.VALUES)
        {
            String t = colorset == value ? "color-button-outline" : "color-button";
            AppState.isMobile();
            String u = t.concat("-mobile");
            Button3 b = buttons[colorset.bit];
            boolean e = false;
            for (FlagSet2 flag : data.items)
            {
                if (flag.hasBit(colorset.bit))
                {
                    e = true;
                    break;
                }
            }
            b.setEnabled(e);
            buttons[colorset.bit].setStyleClass(u);
        }
    }

    /**
     * Returns the total price of the chosen quantity. With a color selected and quantity 1, it is
     * the group value of the first listing accepted by a FilterPredicate4 built with 8 and this
     * panel, or Integer.MAX_VALUE if none is accepted.
     */
    public final int calcCost()
    {
        ColorSet selected = this.value;
        int cost = Integer.MAX_VALUE;
        ItemGroup2 group = data;
        NumberField quantityField = chartStart;
        if (selected != null && quantityField.value == 1)
        {
            FilterPredicate4 filter = new FilterPredicate4(8, this);
            for (FlagSet2 offer : group.items)
            {
                if (filter.test(offer))
                {
                    cost = offer.group;
                    break;
                }
            }
            return cost;
        }
        // buy from the listings in order until the quantity is covered
        int remaining = quantityField.value;
        FlagSet2[] offers = group.items;
        long sum = 0L;
        long total;
        int index = 0;
        // Each listing contributes price times units, using all of its units until the last
        // listing needed. With listings of 2 units at 10 and 5 units at 12, quantity 4 costs 2
        // times 10 plus 2 times 12, which is 44. Running out of listings yields Integer.MAX_VALUE.
        while (true)
        {
            if (index >= offers.length)
            {
                total = Long.MAX_VALUE;
                break;
            }
            FlagSet2 offer = offers[index];
            int offered = offer.shift;
            int price = offer.group;
            if (remaining <= offered)
            {
                // multiplyExact and addExact throw ArithmeticException on overflow instead of
                // wrapping, and toIntExact below does the same when the total exceeds int range.
                total = Math.addExact(sum, Math.multiplyExact(price, remaining));
                break;
            }
            total = Math.addExact(sum, Math.multiplyExact(price, offered));
            remaining -= offered;
            if (remaining <= 0)
            {
                break;
            }
            index++;
            sum = total;
        }
        if (total == Long.MAX_VALUE)
        {
            return Integer.MAX_VALUE;
        }
        return Math.toIntExact(total);
    }
}
