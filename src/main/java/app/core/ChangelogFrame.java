/*
 * Builds a frame whose content is a TableWidget2 with cell defaults of 12 padding and 9 spacing,
 * an empty title, and a color fader driven by a timer tied to this frame, then posts a deferred
 * task. On close the table's children are cleared before the base close runs.
 */
package app.core;

public final class ChangelogFrame extends WidgetBase2 {
    public static final Logger2 LOG = LoggerFactory.getLogger(ChangelogFrame.class);

    public final FrameHost parent;

    public final TableWidget2 tabs;

    public ChangelogFrame(FrameHost base2) {
        parent = base2;
        // All four channels are (byte)-1, which is 0xFF when read unsigned.
        ColorValue color = new ColorValue((byte) -1, (byte) -1, (byte) -1, (byte) -1);
        OwnerElapsedTimer timer = new OwnerElapsedTimer(this);
        ((Widget) this).fader = new ColorFader(timer,color);
        setStyle("changelog-frame");
        setLayoutMode(1);
        TabPane p4 = new TabPane();
        p4.setAnimated(false);
        p4.setStyleName("tabbedpane");
        tabs = new TableWidget2();
        AppState.initPlatform();
        Cell2 defaults = tabs.model.defaults;
        defaults.setPadding(12.0f);
        defaults.setSpacing(9.0f);
        setContent(tabs);
        setTitle("");
        DeferredTasks.postWhenReady(new DispatchTask24(23,this));
    }

    @Override
    public final void onClose() {
        tabs.clearChildren();
        super.onClose();
    }
}
