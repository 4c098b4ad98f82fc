package app.core;

/**
 * The whisper popup window: one per conversation partner, kept in MainHud.popupWindows by name,
 * docked at the HUD's bottom right; its rows of messages are joined in one html buffer.
 */
public class DockablePanel extends BaseDialog {
    /** One appended message row: its key, its html and how many characters it added to the buffer. */
    public static final class Row {
        public final TimeSpan key;

        public final String html;

        public final int removeLength;

        public Row(TimeSpan key, String html, int removeLength) {
            this.key = key;
            this.html = html;
            this.removeLength = removeLength;
        }
    }

    /** The partner's name this window talks to. */
    public final String name;

    /** The last row appended, or null before the first message. */
    public Row currentRow;

    /** The html of all rows so far. */
    public final StringBuilder buffer = new StringBuilder();

    /** The widget that takes the keyboard focus when the window opens. */
    public Widget focusTarget;

    public DockablePanel(String name) {
        super("window", false);
        this.name = name;
        this.focusTarget = this;
    }

    /** Appends a message as a new row and makes it the current row. */
    public void append(RequestContext requestContext) {
        String html = requestContext.label;
        int start = buffer.length();
        if (start > 0) {
            buffer.append("<br/>");
        }
        buffer.append(html);
        currentRow = new Row(requestContext.mode, html, buffer.length() - start);
        invalidate();
    }
}
