/*
 * Shows one mail message as a row of a table dialog. Name, subject and expiry cells are text
 * buttons that share one click listener, and non-compact rows also get an icon button. refresh
 * fills the cells from the Attachment, shortens long text and puts the full text in a tooltip. It
 * also sets or clears the row's highlight from the unread flag. rowIndex is fixed when the row is
 * built, so refresh always styles that same table row.
 */
package app.core;

import java.util.ArrayList;
import java.util.Date;

final public class MessageRow {
    public final RowContext owner;
    public final Attachment message;
    public final boolean compact;
    public final int rowIndex;

    public final Button3 nameField;
    public final Button3 textField;
    public final Button3 timeField;
    public ResizableButton button;

    public MessageRow(RowContext owner, Attachment message, boolean compact) {
        this.owner = owner;
        this.message = message;
        this.compact = compact;

        ArrayList list = owner.dialogLayout.model.cells;
        // One more than the row of the cell that ListUtils.getFromEnd(list, 1) returns, or 1 for
        // an empty cell list; if that cell is in row 4, this row is 5.
        this.rowIndex = (list.isEmpty() ? 0 : ((Cell2) ListUtils.getFromEnd(list, 1)).row) + 1;
        this.nameField = new Button3();
        this.textField = new Button3();
        this.timeField = new Button3();
        this.nameField.setStyleName("button-row");
        this.textField.setStyleName("button-row");
        this.timeField.setStyleName("button-row");

        // Compact rows leave button null.
        if (!compact) {
            this.button = new ResizableButton();
            this.button.setStyleName("button-row");
            this.button.sizer.setImage(AssetBank.getInstance().buttonIcon);
            this.button.sizer.anchorMode = 1;
            // The icon button gets listener code 1, and the three text cells share one listener
            // with code 2.
            this.button.addListener(new ClickListener(this, 1));
        }

        ClickListener listener = new ClickListener(this, 2);
        this.timeField.addListener(listener);
        this.nameField.addListener(listener);
        this.textField.addListener(listener);
    }

    public final void refresh() {
        var message = this.message;
        String text;
        // Compact rows show recipientName and fall back to "???" when it is empty. Other rows show
        // senderName, with its text references resolved unless a player sent it.
        if (this.compact) {
            text = message.recipientName;
            if (text.isEmpty()) {
                text = "???";
            }
        } else if (!message.senderId.isPositive()) {
            text = Strings2.resolveStringRefs(message.senderName);
        } else {
            text = message.senderName;
        }
        var name = text;
        var nameField = this.nameField;
        // Keeps the unshortened name so the comparison below can spot that ellipsizing cut it.
        var isTooLong = name;
        name = TextWrapUtils.ellipsize(name,
                nameField.renderer, nameField.getInnerWidth());
        // The full name becomes a tooltip only when it did not fit the cell's inner width.
        if (!isTooLong.equals(name)) {
            nameField.setTooltip(isTooLong);
            nameField.tooltipDelay = 150;
        }

        // The subject from a sender other than a player is resolved the same way as the name.
        if (!message.senderId.isPositive()) {
            text = Strings2.resolveStringRefs(message.subject);
        } else {
            text = message.subject;
        }
        var cleaned = text;
        var textField = this.textField;
        cleaned = TextWrapUtils.ellipsize(cleaned,
                textField.renderer, textField.getInnerWidth());
        // Compares against the unshortened subject, so the tooltip carries the full text.
        if (!cleaned.equals(text)) {
            textField.setTooltip(text);
            textField.tooltipDelay = 150;
        }

        nameField.setText2(name);
        textField.setText2(TextWrapUtils.ellipsize(cleaned, textField.renderer,
                textField.getInnerWidth()));

        String timeText;
        {
            // expiresAt is in seconds; widening to long before multiplying by 1000 keeps the
            // millisecond value from overflowing int.
            var millis = (long) message.expiresAt * 1000;
            Date date = new Date();
            date.setTime(millis);

            var now = (int) (System.currentTimeMillis() / 1000);
            // The seconds left until the mail expires.
            var rawDiffTime = message.expiresAt - now;
            // The difference goes negative once expiresAt has passed.
            timeText = TimeFormat.formatDuration(rawDiffTime, true);

            var timeField = this.timeField;
            timeField.setText2(timeText);
            // The tooltip shows the absolute expiry date, while the cell shows the time remaining.
            timeField.setTooltip(DateFormats.newDefaultFont().format(date));
        }

        byte et = message.unread;
        int rowIndex = this.rowIndex;
        RowContext dialog = this.owner;

        // Only unread (value 1) non-compact rows get the header background; any other case removes
        // this row's style and background, so a refresh after reading clears the highlight.
        if (et == 1) {
            if (!compact) {
                dialog.dialogLayout.putRowStyle(rowIndex, "headerRowBackground");
                return;
            }
        }

        TableWidget2 table = dialog.dialogLayout;
        table.rowStyleNames.remove(Integer.valueOf(rowIndex));
        table.rowBackgrounds.remove(Integer.valueOf(rowIndex));
    }

}
