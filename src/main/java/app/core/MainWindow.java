/*
 * Builds a window holding a team table with two indexed panels below it. The constructor lays
 * these out, sizes the window to the game viewport and calls refreshState. refreshState queues a
 * table rebuild and switches the lower panel between two looks and click tasks, depending on
 * whether the session is in a group. refresh re-lays out the window and pins it top right,
 * handleInput closes it on the cancel key, and release unregisters it.
 */
package app.core;

import java.util.Objects;

import java.util.HashMap;

public final class MainWindow extends ViewBase2 implements DialogListener {
    public static final int DEFAULT_ID;
    public final IndexedPanel titleLayer = new IndexedPanel(76);
    public final IndexedPanel stateLayer = new IndexedPanel(5525);
    public final TeamListPanel table;
    /** The focus index the window keeps; each refresh puts it back to the first. */
    public int lastIndex;

    static {
        DEFAULT_ID = 0;
    }

    public MainWindow() {
        super(true, true);
        AppState.initPlatform();
        this.setName("tt-window");
        this.setTitle(Strings2.get(16807203));
        this.setMode(1);
        this.setOnClose(
            new DispatchTask10(
                11,
                this
            )
        );
        // The table gets an empty list before its first rebuildRows call.
        TeamListPanel tablePanel = new TeamListPanel();
        tablePanel.list = new ArrayBase();
        tablePanel.setName("tt-table");
        this.table = tablePanel;
        this.table.rebuildRows();
        TableWidget2 sidebar = new TableWidget2();
        GameSession session = AppState.licenseState;
        Objects.requireNonNull(session);
        // The title panel's listener runs a task bound to the current session, so a session must
        // exist when the window is built.
        this.titleLayer.addListener(
            new TaskRunner10(
                session,
                1
            )
        );
        // The first row holds the table across three columns, padded and stretched. The second row
        // holds the title panel, then a 100-wide cell whose own table holds the state panel.
        FlexLayout root = sidebar.model;
        root.beginRow();
        AppState.initPlatform();
        Cell2 tableCell = root.add(this.table);
        tableCell.setPadding(3.0F);
        tableCell.colspan = 3;
        tableCell.fill();
        tableCell.expand();
        root.row();
        Cell2 titleCell = root.add(this.titleLayer);
        titleCell.setMargin(4.0F);
        titleCell.center();
        Cell2 widthCell = root.add(new Widget());
        widthCell.setWidth(100.0F);
        Cell2 stateCell = widthCell.table.add(this.stateLayer);
        stateCell.setMargin(4.0F);
        stateCell.center();
        root.row();
        this.addContent(sidebar);
        AppState.initPlatform();
        // Both the current and the preferred size come from the viewport's view size, truncated to
        // ints.
        Viewport viewport = AppState.gameLoop.viewport;
        this.setSize((int)viewport.viewWidth, (int)viewport.viewHeight);
        Viewport preferredViewport = AppState.gameLoop.viewport;
        this.setPreferredSize((int)preferredViewport.viewWidth, (int)preferredViewport.viewHeight);
        this.refreshState();
    }

    @Override
    public final void release() {
        super.release();
        DialogRegistry.unregister(this);
    }

    @Override
    public final void refresh() {
        super.refresh();
        AppState.initPlatform();
        this.updateLayout();
        this.alignTo(Alignment2.TOPRIGHT, 0, 0);
        this.lastIndex = 0;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
            // While App.isBlocked holds for this window, pressed keys go straight to the base
            // handler and cancel does not close it.
            if (App.isBlocked(this)) {
                return super.handleInput(event);
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL)) {
                this.close();
                return true;
            }
        }
        return super.handleInput(event);
    }

    public final void refreshState() {
        GameActivity activity = ServiceRegistry2.soundPool;
        TeamListPanel table = this.table;
        Objects.requireNonNull(table);
        activity.post(
            new DispatchTask10(
                12,
                table
            )
        );
        GameSession session = AppState.licenseState;
        // Without a session only the table rebuild is queued, and the panels keep their last
        // state.
        if (session == null) {
            return;
        }
        boolean inGroup = session.isInAnyGroup();
        GameSession current = AppState.licenseState;
        HashMap groupMap = current.groupMap;
        if (current.guildRoom != null && groupMap != null) {
            groupMap.containsKey(current.guildRoom.getId());
        }
        boolean notInGroup = !inGroup;
        this.titleLayer.setActive(notInGroup);
        IndexedPanel stateLayer = this.stateLayer;
        stateLayer.setActive(true);
        // The click listeners (state.value) are cleared on every refresh, so only the task added
        // below runs.
        stateLayer.state.value = null;
        CommandTask2 task;
        if (inGroup) {
            // The state panel starts at index 5525, the out-of-group look, and is refreshed only
            // when its index actually changes.
            if (5492 != stateLayer.index) {
                stateLayer.index = 5492;
                stateLayer.refresh();
            }
            task = new CommandTask2(16);
        } else {
            if (5525 != stateLayer.index) {
                stateLayer.index = 5525;
                stateLayer.refresh();
            }
            task = new CommandTask2(17);
        }
        stateLayer.addListener(task);
    }
}
