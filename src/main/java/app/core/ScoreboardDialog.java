/*
 * Scoreboard window showing a title built from number and a header with count. Below them come a
 * status label that reads as danger or good, and a scrollable table made from two int columns and
 * the items. It registers with DialogRegistry when shown. On a theme snapshot it resets the status
 * label's style if the layout theme lacks that style. A pressed close key closes the HUD's confirm
 * dialog and consumes the event.
 */
package app.core;

public final class ScoreboardDialog extends ViewBase2 implements DialogListener {
    public final MainHud hud;
    public final LocalizedLabel statusLabel;

    public ScoreboardDialog(MainHud hud, int number, byte count, boolean danger, int[] firstColumn, int[] secondColumn, ItemDescriptor[] items) {
        super(true, true);
        AppState.initPlatform();
        this.hud = hud;
        this.setStyleName("scoreboard-window");
        this.setTitle(Strings2.format(16805053, Strings2.get(number)));
        this.setLayer(1);
        this.setAction(new ActionTask13(hud, 16));
        TextLabel3 headerLabel = new TextLabel3(Strings2.format(16805160, String.valueOf(count)));
        // danger picks both the message id and the style class, so the two always agree.
        LocalizedLabel statusLabel = new LocalizedLabel(danger ? 16805161 : 16805162);
        this.statusLabel = statusLabel;
        statusLabel.setStyleName(danger ? "label-danger" : "label-good");
        ScrollPane scrollPane = new ScrollPane(null);
        scrollPane.setScrollMode(2);
        TableWidget table = new TableWidget();
        table.setStyleName("scoreboard-table");
        table.setModel(new InfoTableModel(firstColumn, secondColumn, items));
        table.setRenderer(String.class, new StringCellRenderer());
        scrollPane.setContent(table);
        TableWidget2 container = new TableWidget2();
        container.setStyleName("dialoglayout");
        Layout2 layout = container.model;
        layout.setGap(10.0F);
        AppState.initPlatform();
        layout.setMinWidth(60.0F);
        layout.add(headerLabel);
        layout.row();
        layout.add(this.statusLabel);
        layout.row();
        // Only the scroll pane grows, so the labels keep their own size and the table takes the
        // remaining space.
        layout.add(scrollPane).grow();
        this.addChild(container);
    }

    @Override
    public final void onShown(DrawContext context) {
        super.onShown(context);
        DialogRegistry.register(this);
    }

    @Override
    public final void refresh() {
        // Layout is redone before the base refresh so the refresh sees the new sizes.
        AppState.initPlatform();
        super.relayout();
        super.refresh();
    }

    @Override
    public final void onSnapshot(SharedLoggerContract contract) {
        Theme theme = (Theme) contract;
        // The fallback check runs only when the theme has a dialoglayout child.
        if (theme.children.find("dialoglayout") != null) {
            SharedLoggerContract layoutTheme = theme.findChildTheme("dialoglayout", true);
            Widget label = this.statusLabel;
            // Fall back to the plain label style when the layout theme lacks the current one
            if (((Theme) layoutTheme).children.find(label.styleClass) == null) {
                label.applyStyle("label");
            }
        }

        super.onSnapshot(theme);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // Only a pressed event whose type flag is enabled and whose key maps to CLOSE counts here.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed() && DateFormats.matchesInput(event.keyCode, ActionTypes.CLOSE)) {
            MainHud hud = this.hud;
            Widget dialog = hud.confirmDialog;
            if (dialog != null) {
                dialog.close();
                hud.confirmDialog = null;
            }

            // The key is consumed even when no dialog was open, so it never reaches the base
            // handler.
            return true;
        } else {
            return super.handleInput(event);
        }
    }
}
