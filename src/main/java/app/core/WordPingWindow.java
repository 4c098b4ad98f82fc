/*
 * Builds a closable window that shows the configured chat notification words read-only, with two
 * settings rows, a label and a button. The constructor sets a WordPingCloseTask in mode 0 as the
 * window callback and another in mode 1 on the button, then lays out the widgets in a horizontal
 * and a vertical group on one Background. refresh() initialises the platform and rebuilds the
 * layout before the superclass refresh.
 */
package app.core;

public final class WordPingWindow extends ViewBase2
{
    public final SettingsRow titleSpec;
    public final SettingsRow bodySpec;
    public final EditField textView;

    public final void refresh()
    {
        AppState.initPlatform();

        rebuildLayout();

        super.refresh();
    }

    public WordPingWindow(MainHud mainHud)
    {
        super(
            true, true
        );
        AppState.initPlatform();

        setCallback(
            new WordPingCloseTask(
                this, mainHud, 0
            )
        );
        setName(
            "word-ping-window"
        );
        setTitle(Strings2.get(1546));

        setOrientation(1);
        closable = true;

        TextLabel3 lbl0 = new TextLabel3(
            Strings2.get(1547)
        );

        Button3 btn0 = new Button3(
            Strings2.get(54)
        );
        btn0.addListener(
            new WordPingCloseTask(
                this, mainHud, 1
            )
        );
        titleSpec = new SettingsRow(1327);
        // bodySpec is derived from titleSpec with the name-highlight flag, then given the
        // whisper-highlight flag as its primary flag.
        bodySpec = ViewUtils3.withFlag(
            titleSpec,
            DateFormats.nameHighlight,
            1348
        );
        bodySpec.setPrimaryFlag(
            DateFormats.whisperHighlight
        );
        textView = new EditField(
            null
        );
        textView.multiLine = true;
        textView.maxChars = 1000;
        // Each ';' in chatNotificationWords becomes a line break, so "a;b" shows as two lines in
        // the multi-line field.
        textView.setText(
            DateFormats.chatNotificationWords
                .replaceAll(";", "\n")
        );
        textView.setEditable(false);
        ListWidget layoutScroll = new ListWidget(
            textView
        );
        layoutScroll.setScrollbarPolicy(2);
        layoutScroll.markLayoutDirty();

        Background border = new Background();
        BaseChildGroup l = new ParallelGroupLayout(
            border
        );
        l.add(
            border.createHorizontal(
                (Widget[])titleSpec.controls
            )
        );
        l.add(
            border.createHorizontal(
                (Widget[])bodySpec.controls
            )
        );
        // Both groups list the two rows and then lbl0, layoutScroll and btn0 in the same order;
        // only the vertical group sets a spacing of 15.
        l.addAll(
            lbl0,
            layoutScroll, 
            btn0
        );
        border.setHorizontalGroup(
            l
        );

        l = new NodeB(
            border
        );
        l.add(
            border.createVertical(
                (Widget[])titleSpec.controls
            )
        );
        l.add(
            border.createVertical(
                (Widget[])bodySpec.controls
            )
        );
        l.setSpacing(15);
        l.addAll(
            lbl0,
            layoutScroll, 
            btn0
        );
        border.addLayout(
            l
        );

        addChild(
            border 
        );
    }
}
