/*
 * Builds a tabbed window over the guild state: a status tab, a sortable member table with a search
 * field, a per-rank grid of permission check boxes, and a log tab only for holders of permission
 * bit 8. A text label shows the remaining time of a timed guild or the member count. The
 * constructor builds all four tab layouts, fills them through refreshMotd and refreshPermissions,
 * and gives each tab a navigation graph. Each state update polls the guild's changed flag, clears
 * it and rebuilds text, rows and boxes. Bits 1, 2, 4 and 8 map to the four box columns, shown by
 * refreshPermissions and gathered by permissionMask.
 */
package app.core;

import java.beans.PropertyChangeSupport;
import java.util.LinkedList;

public final class GuildWindow extends BaseContainer implements DialogListener {

    /**
     * Its children, in insertion order, are the status, search and permission layouts, then the
     * log layout only when the local user holds permission bit 8.
     */
    public final EffectGroup tabs;
    public final OptionalIterable motdModel;
    public final PowerLevelView actionButton;
    public final IndexedPanel statusLabel;

    public final Background headerLayout;
    public final Background statusLayout;
    public final Background searchLayout;
    public final Background bodyLayout;

    // Search tab (member table)
    public final EditField searchField;
    public final TableSorter memberTable;
    public final ScrollPane bodyScroll;

    // Permission grid
    public final Widget[] rowLabels;
    /**
     * Indexed [rank code][column]. Column j shows permission bit 1 << j, so columns 0 to 3 carry
     * bits 1, 2, 4 and 8.
     */
    public final ToggleButtonWidget[][] permBoxes;
    /**
     * True when the local user holds permission 255 in this guild. It makes rank names editable,
     * enables the boxes and the clear button, and lets refreshMotd swap the status label text.
     */
    public final boolean showPermIcons;
    public final PowerLevelView clearButton;

    // MOTD / name tab
    public final LocalizedLabel motdText;
    public final ScrollPane motdScroll;
    public final EditField messageField;
    public final EditField nameField;
    public final IndexedPanel titleLabel;

    public final Guild guildState;

    // Log panel
    public final TableWidget2 logPanel;

    /**
     * closeSession requires this to be non-null and resets it to null when done.
     */
    public EditSession editSession = null;

    /**
     * Static, so every window instance shares it. The constructor copies it into the compact
     * toggle's checked state and into the member filter's enabled flag.
     */
    public static boolean readOnlyDefault;

    /**
     * The remaining-time text is refreshed on every call while the guild is timed. The heavier
     * rebuild of text, member rows and permission boxes runs once each time guildState.changed is
     * raised, because the flag is cleared before rebuilding.
     */
    @Override
    public final void onUpdateState(DrawContext dh) {
        if (guildState.info.isTimed()) {
            String remTime = guildState.info.remainingTimeText();
            motdText.setText(remTime);
        }
        if (guildState.changed) {
            guildState.changed = false;

            refreshMotd();
            String content = guildState.info.iconName;
            OptionalIterable model = motdModel;
            // Same build as in the constructor: a fresh preformatted style node under the model's
            // holder wraps iconName as the only text element, then relayout recomputes the model.
            ContainerNode preformatted = new ContainerNode(model.holder);
            preformatted.put(StyleProperty.PREFORMATTED, Boolean.TRUE);
            model.single = new TextElement2(preformatted, content);
            model.relayout();
            refreshPermissions();
        }
        super.onUpdateState(dh);
    }

    /**
     * The window is at least as wide as its content asks: the permission grid's four 140-wide box
     * columns, which its pane fits across (policy 2), are wider than the 485 it is opened at, and
     * a box beside the window would take no touch.
     */
    @Override
    public final void layout() {
        // Frame chrome is width minus inner width. For example, width 485, inner width 465 and a
        // content preference of 600 give 620, so the window grows to 620 and keeps its height. It
        // only ever grows here, and it resizes before super.layout so children are placed at the
        // final size.
        int wanted = this.contentWidget.getPreferredWidth() + this.width - this.getInnerWidth();
        if (this.width < wanted) {
            this.setSize(wanted, this.height);
        }
        super.layout();
    }

    /**
     * Checks the box at row rank.code, column j, when matchesFlag holds for bit 1 << j. Enabled
     * states are left alone, so disabled boxes still mirror the flags.
     */
    public final void refreshPermissions() {
        if (guildState == null) return;
        StatusCode2[] statuses = StatusCode2.CACHED_VALUES;
        for (StatusCode2 rank: statuses) {
            permBoxes[rank.code][0].setChecked(guildState.info.matchesFlag(rank, (short) 1));
            permBoxes[rank.code][1].setChecked(guildState.info.matchesFlag(rank, (short) 2));
            permBoxes[rank.code][2].setChecked(guildState.info.matchesFlag(rank, (short) 4));
            permBoxes[rank.code][3].setChecked(guildState.info.matchesFlag(rank, (short) 8));
        }
        // Every refresh ends by posting a fetch for the local slot, if one exists.
        scheduleFetch();
    }

    /**
     * Sends the tool value as a ShortWriter packet, then clears the log panel and rebuilds it with
     * one wrapping, top-aligned guild-log label padded 5 on each side.
     */
    public final void appendLogEntry(short tool) {
        ShortWriter request = new ShortWriter();
        request.value = tool;
        AppState.licenseState.connection.sendPacket(request);
        logPanel.model.clear();
        FlexLayout builder = logPanel.model;
        Cell2 c0 = builder.createImageItem(MessageKeys.guildLog, "label-guild-log");
        c0.expandX();
        c0.fillX();
        c0.padLeft(5.0F);
        c0.padRight(5.0F);
        c0.padY(5.0F);
        c0.wrapText();
        c0.top();
        // The empty growing widget takes the leftover space, which keeps the label at the top.
        builder.add(new Widget()).grow();
    }

    /**
     * Pane content removal is bracketed by beginUpdate and endUpdate on the session, and focus
     * then returns to the action button. Only a confirmed close sends the name field's text as a
     * StringWriteAction packet.
     */
    public final void closeSession(ScrollPane g, boolean confirmed) {
        editSession.beginUpdate();
        g.setContent((Widget) null);
        editSession.endUpdate();
        actionButton.requestFocus();
        if (confirmed) {
            String name = this.nameField.model.text;
            AppState.licenseState.connection.sendPacket(new StringWriteAction(name));
        }
        // Cleared last; a second call without a new session would dereference null.
        editSession = null;
    }

    @Override
    public final void refresh() {
        AppState.initPlatform();
        clearFocus();
        super.refresh();
    }

    /**
     * On tab index 1, the search layout and second tab added, one key combination moves focus to
     * the search field and is consumed. Every other event goes to the superclass.
     */
    @Override
    public final boolean handleInput(KeyEvent2 e) {
        int code = e.type;
        if (ConversionUtils.isFlagEnabled(code) && e.isKeyDown()) {
            int active = tabs.getSelectedIndex();
            if (active == 1 && e.keyCode == 34 && e.modifiers == 4) {
                this.searchField.requestFocus();
                return true;
            }
            if (App.isFocused(this)) return super.handleInput(e);
        }
        return super.handleInput(e);
    }

    /**
     * Without a clicked button, the menu anchors on the focus parent, or on this window when there
     * is none, at the given mx and my. With a button, mx and my are replaced by the button's left
     * and bottom edges. Permission checks use the local user's primary key.
     */
    public final void showPermissionMenu(RankedEntry row, Button3 clickedBtn, int mx, int my) {
        Widget triggerWidget;
        if (clickedBtn == null) {
            Widget fallback = getFocusParent();
            triggerWidget = fallback == null ? this : fallback;
        } else {
            mx = clickedBtn.left;
            my = clickedBtn.bottom;
            triggerWidget = clickedBtn;
        }
        Menu2 menu = App.instance.createMenu(mx, my, row.info.label);
        // A separator comes first whenever the row's rank is known and at least one of the two
        // entries below will be added.
        if (row.status != StatusCode2.UNKNOWN && guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 2)
                || row.status != StatusCode2.UNKNOWN && guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 255)) {
            MenuSeparator divider = new MenuSeparator();
            menu.entries.add(divider);
        }
        // Bit 2 on a known rank adds the first entry, a callback of kind 10 bound to this row and
        // the anchor widget.
        if (row.status != StatusCode2.UNKNOWN && guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 2)) {
            ButtonFactory createBtn = new ButtonFactory(Strings2.get(2706));
            createBtn.action = new ActionCallback2(this, row, triggerWidget, 10);
            // customLabel is written directly, so the theme change is fired by hand for listeners.
            // With no change support there is nothing to notify.
            String oldTheme = createBtn.customLabel;
            createBtn.customLabel = "popup-button";
            PropertyChangeSupport support = createBtn.changeSupport;
            if (support != null) {
                support.firePropertyChange("theme", oldTheme, "popup-button");
            }
            menu.add(createBtn);
        }
        // Permission 255 adds a submenu with one entry per rank except the row's own, compared by
        // code. For example, with four ranks, three entries appear.
        if (row.status != StatusCode2.UNKNOWN && guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 255)) {
            Menu2 moveMenu = new WrappingFilter(Strings2.get(2707));
            StatusCode2[] statuses = StatusCode2.CACHED_VALUES;
            for (StatusCode2 rank: statuses) {
                if (row.status.code != rank.code) {
                    ButtonFactory moveBtn = new ButtonFactory(guildState.rankName(rank));
                    moveBtn.action = new ActionCallback3(this, rank, row, triggerWidget, 14);
                    moveMenu.add(moveBtn);
                }
            }
            menu.add(moveMenu);
        }
        KeyboardMenuManager.showAtPoint(menu, triggerWidget, mx, my);
    }

    /**
     * context is used only by the close action and by the ranked user's status label handler.
     */
    public GuildWindow(MainHud context) {
        super(true, true);
        AppState.initPlatform();

        // One grid row and one label per rank, and four columns for the permission bits.
        permBoxes = new ToggleButtonWidget[StatusCode2.CACHED_VALUES.length][4];
        rowLabels = new Widget[StatusCode2.CACHED_VALUES.length];
        guildState = AppState.licenseState.guild;
        // Permission 255 is sampled once here into the final field, which fixes editability for
        // this window.
        showPermIcons = guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 255);
        this.setTheme("guildwindow");
        setTitle(guildState.getTitle());
        setFrameStyle(1);
        nameField = new EditField(null);
        nameField.setFontMode(DateFormats.getCjkFontMode());
        nameField.maxLength = 500;
        setOnClose(new ActionTask13(context, 26));
        tabs = new EffectGroup();
        tabs.setAnimated(false);

        headerLayout = new Background();
        {
            // The tab bar sits alone in both axis groups, so it fills the header in width and
            // height.
            BaseChildGroup horizontal = new ParallelGroupLayout(headerLayout);
            BaseChildGroup tabsRow = new NodeB(headerLayout);
            tabsRow.addGroup(tabs);
            horizontal.addGroups(tabsRow);
            headerLayout.setHorizontalGroup(horizontal);
            BaseChildGroup vertical = new NodeB(headerLayout);
            BaseChildGroup tabsColumn = new ParallelGroupLayout(headerLayout);
            tabsColumn.addGroup(tabs);
            vertical.addGroups(tabsColumn);
            headerLayout.setVerticalGroup(vertical);
        }

        statusLayout = new Background();
        // The text model gets its own paragraph holder, and a child node of that holder styles the
        // iconName element as preformatted; onUpdateState repeats this build on change.
        ContainerNode paragraphProps = new ContainerNode(null, null);
        OptionalIterable texIter = new OptionalIterable();
        texIter.holder = paragraphProps;
        motdModel = texIter;
        TextView motdView = new TextView(motdModel);
        String content = guildState.info.iconName;
        ContainerNode preformatted = new ContainerNode(motdModel.holder);
        preformatted.put(StyleProperty.PREFORMATTED, Boolean.TRUE);
        motdModel.single = new TextElement2(preformatted, content);
        motdModel.relayout();
        actionButton = new PowerLevelView(66);
        actionButton.sizer.setDrawable(AssetBank.getInstance().actionIcon);
        actionButton.sizer.setPadding(5, 7);
        actionButton.setOnClick(new WindowAction(this, 0));

        // A user without a rank gets text 2716 while the guild is timed, else 2713, wired to
        // WindowAction 1. A ranked user gets 2709 and a handler bound to context.
        if (guildState.rankOf(AppState.levelInfo.primaryKey) == StatusCode2.UNKNOWN) {
            statusLabel = new IndexedPanel(guildState.info.isTimed() ? 2716 : 2713);
            statusLabel.setOnClick(new WindowAction(this, 1));
        }
        else {
            statusLabel = new IndexedPanel(2709);
            statusLabel.setOnClick(new DispatchRunnable6(this, 2, context));
        }
        motdText = new LocalizedLabel();
        motdScroll = new ScrollPane(motdView);
        motdScroll.setTheme("motdscroll");
        this.messageField = new EditField(null);
        this.messageField.singleLine = true;
        titleLabel = new IndexedPanel(2711);
        titleLabel.setOnClick(new WindowAction(this, 2));

        searchLayout = new Background();
        Guild source = guildState;
        TableSorter table = new TableSorter();
        table.columnSet = ColumnSets.MEMBERS;
        table.sortColumn = SortOrder2.ALL[2];
        table.filter = new ItemSlot2(1);
        table.rowSource = source;
        table.setModel(table.table = new MemberTableModel(source, this));
        table.setRenderer(Button3.class, new RowButtonAdapter(3));
        table.setRenderer(BoxLayout.class, new BoxRenderer(1));
        table.setTheme("/member-table");
        table.setSortable(true);
        SelectionModel selection = new SelectionModel();
        table.setSelection(new SelectionController(selection));
        table.firstVisibleRow = 0;
        // setupColumns takes the column set and sort column as arguments, so both must be assigned
        // above it.
        table.setupColumns(table.columnSet.headers, table.sortColumn);
        memberTable = table;
        boolean compactDefault = GuildWindow.readOnlyDefault;
        ItemSlot2 filter = memberTable.filter;
        // Whatever the filter's index, it starts with enabled copied from readOnlyDefault and an
        // empty label.
        switch (filter.index) {
            case 0:
                filter.enabled = compactDefault;
                filter.label = "";
                break;
            default:
                filter.enabled = compactDefault;
                filter.label = "";
                break;
        }
        memberTable.refreshRows();
        ItemBinder binder = new ItemBinder(this, 2);
        memberTable.rowListeners = (Binder[]) ArrayUtils.append(memberTable.rowListeners, binder, Binder.class);
        ScrollPane searchScroll = new ScrollPane(memberTable);
        searchScroll.arrowKeysEnabled = false;
        searchScroll.setScrollbarPolicy(2);
        searchField = new EditField(null);
        searchField.singleLine = true;
        searchField.setTheme("editfield-search");
        ToggleButtonWidget compactToggle = new ToggleButtonWidget();
        // Search text edits notify a StateUpdater2 holding the compact toggle, and clicking the
        // toggle dispatches kind 3; both hold this window.
        searchField.addChangeListener(new StateUpdater2(this, compactToggle, 1));
        compactToggle.setOnClick(new DispatchRunnable6(this, 3, compactToggle));
        compactToggle.setChecked(GuildWindow.readOnlyDefault);
        TextLabel3 compactLabel = new LocalizedLabel(1682);
        compactLabel.setLabelFor(compactToggle);
        {
            Background lock = searchLayout;
            BaseChildGroup horizontal = new ParallelGroupLayout(lock);
            // The search field, toggle and label form one row sized 80, and the table takes its
            // own row beneath it.
            BaseChildGroup searchRow = lock.createSequentialGroup(searchField, compactToggle, compactLabel);
            AppState.initPlatform();
            searchRow.setSize(80);
            horizontal.addGroups(searchRow, lock.createSequentialGroup(searchScroll));
            lock.setHorizontalGroup(horizontal);

            BaseChildGroup vertical = new NodeB(lock);
            vertical.addGroups(lock.createColumn(searchField, compactToggle, compactLabel), lock.createColumn(searchScroll));
            lock.setVerticalGroup(vertical);
        }

        // body tab
        bodyLayout = new Background();
        bodyScroll = new ScrollPane(null);
        bodyScroll.fillViewport();
        bodyScroll.setScrollbarPolicy(2);
        bodyScroll.arrowKeysEnabled = false;
        TableWidget2 contentTable = new TableWidget2();
        {
            FlexLayout tmpBuilder = contentTable.model;
            tmpBuilder.enableDefaults();
            Cell2 c5 = tmpBuilder.defaultCell;
            c5.padX(2.0F);
            c5.padY(2.0F);
            contentTable.setTheme("dialoglayout");
            tmpBuilder.createImageItem(2749, "label-title-perm").left();
            // Header row: a title, then one heading per box column, keys 2750 to 2753.
            for (int i = 0;i < permBoxes[0].length; ++i) {
                tmpBuilder.createImageItem(2750 + i, "label-title-perm-val").left();
            }
            contentTable.currentLayout();

            StatusCode2[] statuses = StatusCode2.CACHED_VALUES;
            // Rows are looked up with fromCode(index), while refreshPermissions and permissionMask
            // index rows by rank.code, so a rank's code must equal its row index.
            for (byte index = 0; index < statuses.length; ++index) {
                StatusCode2 n = StatusCode2.fromCode(index);
                // With permission 255 the rank name is an editable single-line field capped at 16
                // characters; otherwise it is a plain label.
                if (showPermIcons) {
                    rowLabels[index] = new EditField(null);
                    EditField g = (EditField) rowLabels[index];
                    g.singleLine = true;
                    String n9 = guildState.rankName(n);
                    g.setText(n9);
                    g = (EditField) rowLabels[index];
                    g.maxLength = 16;
                } else {
                    String n1 = guildState.rankName(n);
                    rowLabels[index] = new TextLabel3(n1);
                    rowLabels[index].setTheme("label-title-perm");
                }
                tmpBuilder.add(rowLabels[index]).left();
                for (int j = 0; j < permBoxes[index].length; ++j) {
                    permBoxes[index][j] = new ToggleButtonWidget();
                    permBoxes[index][j].setEnabled(showPermIcons);
                    // The unknown rank's boxes are always disabled. The checked value set here,
                    // like every box's, is replaced by refreshPermissions later in this
                    // constructor.
                    if (n == StatusCode2.UNKNOWN) {
                        permBoxes[index][j].setEnabled(false);
                        permBoxes[index][j].setChecked(true);
                    }
                    Cell2 boxCell = tmpBuilder.add(permBoxes[index][j]);
                    AppState.initPlatform();
                    boxCell.left();
                    boxCell.minWidth(140.0F);
                }
                contentTable.currentLayout();
            }
            // lock rank info
            ToggleButtonWidget okBox = permBoxes[StatusCode2.OK.code][1];
            // Column 1 of the OK rank, bit 2, is always disabled. Its checked state is later
            // overwritten by refreshPermissions.
            okBox.setEnabled(false);
            okBox.setChecked(false);
            tmpBuilder.add(new Widget()).grow();
            bodyScroll.setContent(contentTable);
            clearButton = new PowerLevelView(54);
            clearButton.sizer.setDrawable(AssetBank.getInstance().clearIcon);
            clearButton.sizer.setPadding(5, 7);
            clearButton.setOnClick(new WindowAction(this, 3));
            clearButton.setEnabled(showPermIcons);
            {
                Background lock = bodyLayout;
                BaseChildGroup horizontal = DuelUtils.newHorizontalGroup(lock, lock);
                BaseChildGroup scrollRow = lock.createSequentialGroup(bodyScroll);
                BaseChildGroup buttonRow = new NodeB(lock);
                // The flexible gap before the clear button pushes it to the row's far end.
                buttonRow.addFlexibleGap();
                buttonRow.addWidget(clearButton);
                horizontal.addGroups(scrollRow, buttonRow);
                lock.setHorizontalGroup(horizontal);

                BaseChildGroup vertical = new NodeB(lock);
                AppState.initPlatform();
                vertical.setSize(60);
                vertical.addGroups(lock.createColumn(bodyScroll), lock.createColumn(clearButton));
                lock.setVerticalGroup(vertical);
            }
        }

        // record/log tab
        Background logLayout = new Background();
        {
            Background l2 = logLayout;
            ScrollPane logScroll = new ScrollPane(null);
            logScroll.setScrollbarPolicy(2);
            logScroll.arrowKeysEnabled = false;
            // The log panel starts empty; appendLogEntry fills its model.
            logPanel = new TableWidget2();
            logPanel.setTheme("dialoglayout");
            logScroll.setContent(logPanel);
            l2.setHorizontalGroup(new ParallelGroupLayout(l2));
            l2.setVerticalGroup(new NodeB(l2));
            l2.horizontalGroup.addGroup(l2.createSequentialGroup(logScroll));
            BaseChildGroup logVertical = l2.verticalGroup;
            AppState.initPlatform();
            logVertical.setSize(60);
            logVertical.addGroup(l2.createColumn(logScroll));
        }

        // These run only once every widget they touch exists: refreshMotd needs motdText,
        // statusLabel and memberTable, and refreshPermissions needs the full grid.
        refreshMotd();
        refreshPermissions();
        scheduleFetch();

        tabs.createChild(2700, statusLayout);
        tabs.createChild(2701, searchLayout);
        tabs.createChild(2710, bodyLayout);
        // The log tab carries WindowAction 4 as its callback.
        if (AppState.levelInfo != null && this.guildState.hasPermission(AppState.levelInfo.primaryKey, (short) 8)) {
            SystemChatMessage tabRef = tabs.createChild(2719, logLayout);
            tabRef.callback = new WindowAction(this, 4);
        }

        addChild(headerLayout);
        // The tabs' layout is the window's content, which the window's layout fills.
        this.contentWidget = headerLayout;

        // Cleared so the first onUpdateState does not redo the build just done here.
        guildState.changed = false;
        {
            // Root navigation starts at the tab bar, and each tab layout gets its own graph below.
            TaskGraph rootGraph = new TaskGraph(this);
            rootGraph.scheduleFor(tabs);
            rootGraph.pending.add(new DispatchRunnable6(rootGraph, 23, tabs));
            CommandTask2 mod = new CommandTask2(15);
            rootGraph.scheduleRunnable(mod);
            setNavigation(rootGraph);
        }

        {
            // Focus starts on the action button. The message field goes back to the title label
            // and right to the action button, the title label right to the status label, the
            // action button back to the status label, and the status label links to the message
            // field.
            TaskGraph statusGraph = new TaskGraph(statusLayout);
            statusGraph.scheduleFor(actionButton);
            SelectionController messageNode = statusGraph.nodeOf(messageField);
            messageNode.startBackEdge(titleLabel);
            messageNode.startRightEdge(actionButton);
            statusGraph.nodeOf(titleLabel).startRightEdge(statusLabel);
            statusGraph.nodeOf(actionButton).startBackEdge(statusLabel);
            statusGraph.nodeOf(statusLabel).startLinkEdge(messageField);
            statusLayout.setNavigation(statusGraph);
        }

        // search tab graph
        {
            // From the search field, back leads to the compact toggle and right leads to the
            // table; the toggle also goes right to the table.
            TaskGraph graph = new TaskGraph(searchLayout);
            graph.scheduleFor(searchField);
            graph.nodeOf(searchField).startBackEdge(compactToggle);
            SelectionController controller = graph.nodeOf(searchField);
            controller.startRightEdge(memberTable);
            controller.finishEdge();
            controller = graph.nodeOf(compactToggle);
            controller.startRightEdge(memberTable);
            searchLayout.setNavigation(graph);
        }

        // body tab graph
        {
            TaskGraph graph = new TaskGraph(bodyLayout);
            // The body graph is locked, and the scroll pane gets its own inner graph starting at
            // the top-left box.
            graph.locked = true;
            ScrollPane ih = bodyScroll;
            {
                TaskGraph scrollGraph = new TaskGraph(ih);
                scrollGraph.scheduleFor(permBoxes[0][0]);
                ih.setNavigation(scrollGraph);
            }

            graph.scheduleFor(bodyScroll);
            // fromGrid walks the box grid. The loop edge to the clear button is then reversed,
            // disabled and made the cursor's current edge. The exception fires if startLoopEdge
            // left no current edge.
            SelectionController head = graph.fromGrid(permBoxes);
            head.startLoopEdge(clearButton);
            GraphLink currentEdge = (GraphLink) head.current;
            if (currentEdge == null) {
                throw new IllegalStateException("No current edge");
            }
            GraphLink inverseEdge = currentEdge.reversed();
            inverseEdge.disable();
            head.current = inverseEdge;
            if (showPermIcons) {
                // Only editable labels join navigation. They form a chain whose last element links
                // both ways to the clear button with kind 4, or null stands in for it when the
                // chain is empty.
                SelectionController chainCursor = graph.chainOf(rowLabels);
                DataHolder chainStore = (DataHolder) chainCursor.store;
                Widget lastLabel = !((LinkedList) chainStore.value).isEmpty()
                        ? (Widget) ((LinkedList) chainStore.value).getLast() : null;
                BidirectionalLink e1 = new BidirectionalLink(lastLabel, clearButton, 4);
                chainCursor.current = e1;
                e1.writeTo((TaskGraph) chainCursor.graph);
                Widget[] cols = rowLabels;
                DataHolder pivot = (DataHolder) head.store;
                int pivotLength = ((Widget[][]) pivot.value).length;
                Widget[] pivotRow = new Widget[pivotLength];
                // pivotRow collects column 0 of each row of the grid in head's store, so link v4
                // joins that row's first box with rank label v4. For example, five rows and five
                // labels give five links.
                for (int x6 = 0;x6 < ((Widget[][]) pivot.value).length; ++x6) {
                    pivotRow[x6] = ((Widget[][]) pivot.value)[x6][0];
                }
                EditorHolder combinedEdge = new EditorHolder();
                int edgeCount = Math.min(pivotLength, cols.length);
                combinedEdge.value = new BidirectionalLink[edgeCount];
                for (int v4 = 0; v4 < edgeCount; ++v4) {
                    ((BidirectionalLink[]) combinedEdge.value)[v4] = new BidirectionalLink(pivotRow[v4], cols[v4], 1);
                }
                combinedEdge.writeTo((TaskGraph) head.graph);
                head.current = combinedEdge;
            }
            bodyLayout.setNavigation(graph);
        }

        // log tab graph
        TaskGraph logGraph = new TaskGraph(logLayout);
        {
            // The log tab's focus starts on the log panel.
            logGraph.scheduleFor(logPanel);
            logLayout.setNavigation(logGraph);
        }
    }

    /**
     * A timed guild shows its remaining time. Otherwise the label gets text 2712 with the member
     * count and the constant 150 as arguments, and the count is read while holding the members
     * list's monitor.
     */
    public final void refreshMotd() {
        if (this.guildState.info.isTimed()) {
            if (this.guildState.info.isTimed()) {
                String remTime = guildState.info.remainingTimeText();
                motdText.setText(remTime);
            }
        }
        else {
            LocalizedLabel text = motdText;
            String[] args = new String[2];
            StringBuilder builder = new StringBuilder();
            int memberCount;
            synchronized (this.guildState.members) {
                memberCount = this.guildState.members.size();
            }
            args[0] = ConversionUtils.appendIntAndTextInPlace(builder, memberCount, "");
            args[1] = "150";
            text.args = args;
            text.setKey(2712);
        }
        // Only windows with permission 255 swap the status label between 2716 and 2713. It
        // refreshes only when the key changes; for example, a guild leaving timed state moves it
        // from 2716 to 2713 once.
        if (showPermIcons) {
            int newIndex = this.guildState.info.isTimed() ? 2716 : 2713;
            if (newIndex != statusLabel.index) {
                statusLabel.index = newIndex;
                statusLabel.refresh();
            }
        }
        // A text refresh also refreshes member rows and posts a fetch.
        memberTable.refreshRows();
        scheduleFetch();
    }

    /**
     * Posts a kind-4 dispatch bound to the local primary slot onto the sound pool; with no slot
     * nothing is posted. The constructor, refreshPermissions and refreshMotd all call it.
     */
    public final void scheduleFetch() {
        Job2 slot = AppState.levelInfo.primary;
        if (slot == null) return;
        ServiceRegistry2.soundPool.post(new DispatchRunnable6(this, 4, slot));
    }

    /**
     * Mirrors refreshPermissions by ORing bit 1 << j for each column j whose box state reports
     * pending work. For example, columns 0 and 2 give 1 | 4 = 5, and no marked boxes give 0. The
     * row is chosen by n.code.
     */
    public final short permissionMask(StatusCode2 n) {
        short flags = 0;
        if (this.permBoxes[n.code][0].state.hasPendingWork()) {
            flags = (short) 1;
        }
        if (this.permBoxes[n.code][1].state.hasPendingWork()) {
            flags |= (short) 2;
        }
        if (this.permBoxes[n.code][2].state.hasPendingWork()) {
            flags |= (short) 4;
        }
        if (this.permBoxes[n.code][3].state.hasPendingWork()) {
            flags |= (short) 8;
        }
        return flags;
    }
}
