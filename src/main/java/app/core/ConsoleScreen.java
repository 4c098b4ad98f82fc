/*
 * Builds a console panel: a scrolling HTML text view above a one-line edit field, stacked by the
 * Background group layouts. appendHtml escapes the text, wraps it in a div with the given font
 * family, parses it into the HTML document and keeps the plain text in outputBuffer. It then sets
 * pendingRefresh, and the next draw validates the scroll pane and jumps to the bottom. The edit
 * field gets a KeyDispatcher callback tied to this screen.
 */
package app.core;

import java.util.ArrayList;

public final class ConsoleScreen extends Widget {
    /**
     * Set at the end of every constructor run, so it holds the screen built last.
     */
    public static ConsoleScreen instance;
    public final HtmlDocument htmlView;
    public final EditField inputField;
    public final Background layout;
    public final StringBuilder outputBuffer;
    public final ScrollPane textArea;
    public final ArrayList history = new ArrayList();
    public boolean pendingRefresh = false;
    public boolean expanded = false;
    public int scrollOffset;

    public ConsoleScreen() {
        setStyleName("/console");
        layout = new Background();
        outputBuffer = new StringBuilder();
        htmlView = new HtmlDocument();
        Widget viewportAdapter = new ViewportAdapter(htmlView);
        viewportAdapter.setStyleName("textarea");
        ScrollPane scrollPane = new ScrollPane(viewportAdapter);
        textArea = scrollPane;
        scrollPane.setScrollbarPolicy(2);
        EditField input = new EditField(null);
        inputField = input;
        input.enabled = true;
        input.setStyleName("editfield");
        input.style = ConfigLoader.INPUT_STYLE;
        Background background = layout;
        background.setHorizontalGroup(background.createParallelGroup(scrollPane, input));
        background.setVerticalGroup(background.createSequentialGroup(scrollPane, input));
        input.focusable = true;
        input.addCallback(new KeyDispatcher(1, this));
        setContent(layout);
        instance = this;
    }

    @Override
    public final void draw(DrawContext drawContext) {
        super.draw(drawContext);
        // Validation comes first so that the scrollbar range read next reflects the newly parsed
        // text, which keeps the latest line in view.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            ScrollPane scrollPane = this.textArea;
            scrollPane.validate();
            scrollPane.setVerticalScrollPosition(scrollPane.verticalScrollbar.range);
        }
    }

    @Override
    public final int getPreferredHeight() {
        // Expanded gives a fixed 100; otherwise it is half the screen height, e.g. 721 gives 360
        // after the cast.
        if (this.expanded) {
            return 100;
        }
        return (int) AppState.gameLoop.screenSize.height / 2;
    }

    @Override
    public final void layout() {
        this.layout.setSize(getWidth(), getHeight());
    }

    /**
     * Synchronized, so concurrent callers add to the buffer and the document one message at a
     * time.
     */
    public final synchronized void appendHtml(String text, String fontFamily) {
        String escaped = HtmlEntityEncoder.escape(text);
        int scrollMax = this.textArea.verticalScrollbar.range;
        StringBuilder buffer = this.outputBuffer;
        // The buffer keeps each line's plain text, one a line (a choice: nothing reads its form).
        buffer.append(text).append('\n');
        this.htmlView.parse("<div style=\"font-family: " + fontFamily + ";\">" + escaped + "</div>");
        this.pendingRefresh = true;
    }
}
