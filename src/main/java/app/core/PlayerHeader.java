/*
 * Lays out a header row with a 48-by-48 icon cell followed by a column holding the player name
 * label, and pads both by 5. The constructor initializes the platform through AppState before it
 * creates any widget.
 */
package app.core;

public final class PlayerHeader extends TableWidget2 {
    public final TextLabel3 nameLabel;

    public final TextLabel3 hintLabel;

    public final Cell2 iconView;

    public final int avatarSize;

    public IconWidget headerPanel;

    public PlayerHeader() {
        AppState.initPlatform();
        this.avatarSize = 48;
        this.nameLabel = new TextLabel3("-");
        this.nameLabel.setStyleClass("tt-playername");
        this.hintLabel = new TextLabel3((SelectionController) null);
        TableWidget2 nameColumn = new TableWidget2();
        // The name label fills, left-aligns and expands within its own column table.
        Cell2 nameCell = nameColumn.model.add(this.nameLabel);
        nameCell.fill();
        nameCell.left();
        nameCell.expand();
        Widget icon = new Widget();
        icon.setStyleClass("tt-slot-icon");
        this.iconView = this.model.add(icon);
        this.iconView.size((float) this.avatarSize, (float) this.avatarSize);
        this.iconView.pad(5.0F);
        Cell2 headerCell = this.model.add(nameColumn);
        headerCell.left();
        headerCell.pad(5.0F);
    }
}
