/*
 * A full-screen shop window holding a card pager inside a padded background, a refresh button, a
 * five-option sort menu, and sort and points labels. The constructor wires the controls to
 * BuildTask codes, registers the screen as the session's shop so its data can arrive, and posts
 * the first build; detaching unregisters it. fillTable turns one page of results into a
 * five-column table placed in renderer. handleInput moves the pager or closes the menu from keys,
 * and updatePointsLabel rewrites the points text.
 */
package app.core;

import java.text.NumberFormat;
import java.util.List;

public final class ShopScreen extends ViewBase2 implements DialogListener {

    public PagerWidget         table;
    /**
     * The page whose results fillTable accepts; results for any other page are dropped unless the
     * call is a refresh, which makes that page current.
     */
    public int                 currentPage = 0;
    public Cell2               renderer;
    public final ComboBox      sortMenu;
    public final Button3       refreshButton;
    public final TextLabel3    sortLabel;
    public final TextLabel3    pointsLabel;
    public final IntKeyMap     itemNames = new IntKeyMap();  // key=item type (int), value=ItemStack
    /**
     * Set to null by reload just before the rebuild is posted.
     */
    public ItemStack[][]       cellItems = null;
    /**
     * Cleared by removeView and removeChild when that widget leaves, so it does not keep a removed
     * view.
     */
    public Widget              focusedView;
    public final CardPanel     pager;
    public CardPanel           effects;
    public final TableWidget2  listTable = new TableWidget2();

    public ShopScreen(MainHud hud) {
        super(true, true);

        AppState.initPlatform();
        // The window's close action (its close button, the back key): the hud closes it.
        postTask(new DispatchRunnable5(this, 19, hud));

        this.refreshButton = new Button3(Strings2.get(3003));
        // The refresh button and the sort menu use BuildTask with codes 0 and 1; code 2 is the
        // build that the constructor and reload post.
        refreshButton.addListener(new BuildTask(this, 0));

        // Option order follows this array, and index 0 is selected at start.
        String[] sortKeys = {
                Strings2.get(3024),
                Strings2.get(3020),
                Strings2.get(3021),
                Strings2.get(3022),
                Strings2.get(3023)
        };
        this.sortMenu = new ComboBox(new ObservableList(sortKeys));
        sortMenu.setSelectedIndex(0);
        sortMenu.setOnSelect(new BuildTask(this, 1));

        AppState.initPlatform();
        setStyleName("mobile-gameshop");
        setTitle(Strings2.get(3000));
        setFrameStyle(1);
        this.fullScreen = true;
        this.pager = new CardPanel();
        // Wrap-around is off for the pager that the previous and next keys move.
        this.pager.setWrapAround(false);

        {
            // The background lays out only the pager: horizontally as a parallel group holding a
            // NodeB padded by 10, vertically as a NodeB holding a parallel group.
            Background bg = new Background();
            BaseChildGroup stackLayout = new ParallelGroupLayout(bg);
            BaseChildGroup[] stackChildren = new BaseChildGroup[1];
            BaseChildGroup pagerNode = new NodeB(bg);
            pagerNode.setPadding(10);
            pagerNode.setContent(pager);
            stackChildren[0] = pagerNode;
            stackLayout.setChildren(stackChildren);
            bg.setHorizontalGroup(stackLayout);
            BaseChildGroup nodeLayout = new NodeB(bg);
            BaseChildGroup[] nodeChildren = new BaseChildGroup[1];
            BaseChildGroup pagerGroup = new ParallelGroupLayout(bg);
            pagerGroup.setContent(pager);
            nodeChildren[0] = pagerGroup;
            nodeLayout.setChildren(nodeChildren);
            bg.setVerticalGroup(nodeLayout);
            this.sortLabel = new TextLabel3(Strings2.get(3016));
            sortLabel.setStyleName("sortby");
            this.pointsLabel = new TextLabel3(Strings2.get(MessageKeys.LOADING));
            pointsLabel.setStyleName("points");
            addView(bg);
        }

        addView(refreshButton);
        addView(sortMenu);
        addView(sortLabel);
        addView(pointsLabel);
        this.focusedView = null;
        // The shop's data (UnitListMessage) reaches the screen through the open screens.
        AppState.licenseState.session.screens.shop = this;

        // The first build (tabs, or the loading tab and the data request) is posted to the GL thread.
        ServiceRegistry2.soundPool.post(new BuildTask(this, 2));
    }

    @Override
    public void release() {
        super.release();
        DialogRegistry.remove(this);
    }

    /** A shop that leaves its root (closed) no longer takes the shop's data (UnitListMessage). */
    @Override
    public void onDetach(DrawContext context) {
        super.onDetach(context);
        OpenScreens screens = AppState.licenseState.session.screens;
        // Only this instance is cleared, so a newer shop that took the slot stays registered.
        if (screens.shop == this) {
            screens.shop = null;
        }
    }

    /** The refresh button: drops the shop's data and builds again, which asks the server for it. */
    @Override
    public void reload() {
        this.cellItems = null;
        ServiceRegistry2.soundPool.post(new BuildTask(this, 2));
    }

    @Override
    public void refresh() {
        super.refresh();
        AppState.initPlatform();
        // Places the controls after the base refresh: the points label bottom-left inset 20, a 200
        // by 60 sort menu top-right, the refresh button bottom-right inset 20, and the scroll
        // offset back at 0.
        resetLayout();

        pointsLabel.pack();
        pointsLabel.alignTo(Alignment2.BOTTOMLEFT, 20, 0);

        sortMenu.setSize(200, 60);
        sortMenu.setAlignment(Alignment2.TOP);
        sortMenu.alignTo(Alignment2.TOPRIGHT, 0, 0);

        sortLabel.pack();
        // The sort label sits 20 to the left of the menu at y 15; a menu at x 800 and a label 100
        // wide put it at x 680.
        sortLabel.setPosition(sortMenu.x - sortLabel.width - 20, 15);

        refreshButton.pack();
        refreshButton.alignTo(Alignment2.BOTTOMRIGHT, -20, 0);

        scrollOffset = 0;
    }

    @Override
    public boolean removeView(Widget w) {
        if (w == focusedView) {
            focusedView = null;
        }
        return super.removeView(w);
    }

    /** A view closed by itself (a preview's close or buy removes it as a child) no longer has the focus either. */
    @Override
    public boolean removeChild(Widget child) {
        if (child == focusedView) {
            focusedView = null;
        }
        return super.removeChild(child);
    }

    /**
     * Builds a fresh table for one page and hands it to renderer. A refresh makes pageIndex
     * current and shows only a loading row; otherwise the list fills the rows, or a single message
     * row when it is empty. Each exit sets the widget and then calls clearState.
     */
    public void fillTable(int pageIndex, List loadResult, boolean isRefresh) {
        int pageOffset;

        if (isRefresh) {
            this.currentPage = pageIndex;
        } else if (pageIndex != currentPage) {
            return;
        }

        // Fewer than 10 results count pages only up to this one, while 10 or more add one more
        // page; buildPages gets ten slots per page. For example, page 0 with 10 results gives 20,
        // and page 2 with 4 results gives 30.
        if (loadResult.size() < 10) {
            pageOffset = pageIndex + 1;
        } else {
            pageOffset = pageIndex + 2;
        }

        table.buildPages(pageIndex, pageOffset * 10);
        TableWidget2 headerTable = new TableWidget2();
        FlexLayout headerLayout = headerTable.model;

        // Column layout
        Cell2 headerCell1 = headerLayout.defaultCell;
        headerCell1.setWeight(1.0f);
        headerCell1.fillX();
        AppState.initPlatform();
        headerCell1.setHeight(46.0f);
        headerCell1.center();

        Cell2 headerCell2 = headerLayout.column(0);
        headerCell2.setWidth(300.0f);
        headerCell2.center();

        Cell2 headerCell3 = headerLayout.column(1);
        AppState.initPlatform();
        headerCell3.setWidth(200.0f);

        Cell2 headerCell4 = headerLayout.column(2);
        AppState.initPlatform();
        headerCell4.setWidth(200.0f);

        Cell2 headerCell5 = headerLayout.column(3);
        headerCell5.setWidth(200.0f);

        // Header cells
        headerLayout.addStringCell(2976, "header-column").left();
        headerLayout.addStringCell(2977, "header-column").center();
        headerLayout.addStringCell(2978, "header-column").center();
        headerLayout.addStringCell(2979, "header-column").center();
        headerLayout.addStringCell(2974, "header-column").center();
        headerLayout.row();

        if (!isRefresh) {
            // An empty list gets one message row spanning every column instead of data rows.
            if (loadResult.isEmpty()) {
                Cell2 emptyCell = headerLayout.addStringCell(1655, "cell");
                emptyCell.align = 1;
                emptyCell.colspan = headerLayout.columnCount;
                emptyCell.fillX();
                emptyCell.expandX();
                emptyCell.center();
                headerLayout.row();
                this.renderer.setWidget(headerTable);
                headerLayout.clearState();
                return;
            }

            Cell2 lastCell = null;
            KeyedCollection renderSystem = AppState.licenseState.renderer;

            // Each entry yields one row of five cells: item name, amount, unit name, time and
            // label code text.
            for (StateBundle entry : (List<StateBundle>) loadResult) {
                // Item name
                ItemStack item = (ItemStack) itemNames.get(entry.top);
                // An unknown item id falls back to plain text; id 42, for example, shows "Unknown
                // Item 42".
                String itemName = item != null ? item.getName() : "Unknown Item " + entry.top;
                Cell2 itemCell = headerLayout.addTextCell(itemName, "cell");
                itemCell.left();

                // Amount
                NumberFormat fmt = NumberFormat.getInstance();
                lastCell = headerLayout.addTextCell(fmt.format(entry.frame), "cell");
                lastCell.center();

                // Unit name
                TimeSpan key = entry.sprite;
                // The unit is looked up by the entry's sprite key; when there is no match, string
                // 2980 is shown.
                AppearanceSource anim = (AppearanceSource) renderSystem.map.get(key);

                Cell2 nameCell;
                if (anim == null) {
                    nameCell = headerLayout.addStringCell(2980, "cell");
                } else {
                    UnitData creature = anim.data;
                    String displayName;
                    // The nickname shows only when isEggName is true and the nickname is not
                    // empty; otherwise dataName is shown.
                    if (!creature.isEggName() || creature.nickname.isEmpty()) {
                        displayName = creature.dataName;
                    } else {
                        displayName = creature.nickname;
                    }
                    nameCell = headerLayout.addTextCell(displayName, "cell");
                }
                nameCell.center();

                // Time cell
                long ms = (long) entry.left * 1000L;
                String timeStr = DateFormats.getChatFont().format(Long.valueOf(ms));
                headerLayout.addTextCell(timeStr, "cell").center();

                // Label cell
                headerLayout.addStringCell(entry.animation.getDisplayCode(), "cell").center();
                headerLayout.row();
            }

            // Last row alignment
            if (lastCell != null) {
                lastCell.expandX();
                lastCell.center();
            }

            this.renderer.setWidget(headerTable);
            headerLayout.clearState();
            return;
        }

        // Loading row
        Cell2 emptyCell = headerLayout.addStringCell(MessageKeys.LOADING, "cell");
        emptyCell.align = 1;
        emptyCell.colspan = headerLayout.columnCount;
        emptyCell.fillX();
        emptyCell.expandX();
        emptyCell.center();
        headerLayout.row();
        this.renderer.setWidget(headerTable);
        headerLayout.clearState();
    }

    @Override
    public boolean handleInput(KeyEvent2 e) {
        // Only key-down events whose type passes isFlagEnabled are handled here, and none while
        // the screen is covered. Previous and next move the pager one card, close hides the hud
        // menu, and every other key goes to the base handler.
        if (ConversionUtils.isFlagEnabled(e.type)) {
            if (e.isKeyDown()) {
                if (App.isCovered(this)) {
                    return super.handleInput(e);
                }

                int keyCode = e.keyCode;

                if (DateFormats.matchesInput(keyCode, ActionTypes.PREVIOUS)) {
                    pager.move(-1);
                    return true;
                }

                if (DateFormats.matchesInput(keyCode, ActionTypes.NEXT)) {
                    pager.move(1);
                    return true;
                }

                if (DateFormats.matchesInput(keyCode, ActionTypes.CLOSE)) {
                    MainHud.instance.toggleMenu(false);
                    return true;
                }
            }
        }
        return super.handleInput(e);
    }

    /**
     * Rebuilds the points text from the localized 3001 prefix with ": ", the renderer's tick, a
     * parenthesized refCount only when it is above 0, then string 3002 and a period. With tick 250
     * and refCount 0, no parenthesis appears.
     */
    public void updatePointsLabel() {
        StringBuilder msg = new StringBuilder();
        DuelUtils.appendLocalized(3001, msg, ": ");
        msg.append(AppState.licenseState.renderer.tick);

        if (AppState.licenseState.renderer.refCount > 0) {
            msg.append(ConversionUtils.appendIntAndTextInPlace(new StringBuilder(" ("), AppState.licenseState.renderer.refCount, ")"));
        }

        msg.append(" ")
                .append(Strings2.get(3002))
                .append(".");

        pointsLabel.setText3(msg.toString());
    }
}
