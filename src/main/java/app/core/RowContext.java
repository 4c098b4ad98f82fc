/*
 * Builds a scrollable four-column table of attachments with a header row, a status label and a
 * presenter, and arranges them in a horizontal and a vertical group on a shared background. The
 * compact flag, fixed at construction, hides the fourth column and changes the header, status text
 * and padding. setAccountType sends a packet, rebuilds the presenter's pages, drops the current
 * attachments and then calls rebuildLayout, so the table shows its placeholder row until
 * attachments are set again.
 */
package app.core;

public final class RowContext {

	public RowContext(final BattleSetupScreen host, boolean compact) {
		this.accountType = 0;
		this.host = host;
		this.isCompact = compact;
		this.renderGraph = new Background();
		this.rootView = new ScrollPane(null);
		this.rootView.setStyleName("mail-inner");
		AppState.initPlatform();
		this.rootView.setScrollbarPolicy(3);
		this.dialogLayout = new TableWidget2();
		this.dialogLayout.highlightRows = true;
		this.dialogLayout.useFixedHeight = true;
		this.dialogLayout.useFixedWidth = false;
		this.dialogLayout.setStyleName("dialoglayout");
		// Widths are 135, 135, 90 and 60; the last column holds the per-row button, which
		// rebuildLayout adds only when not compact.
		Layout2 layout = this.dialogLayout.model;
		layout.clear();
		Cell2 firstCell = layout.column(0);
		firstCell.left();
		firstCell.setVerticalCenter();
		firstCell.setWidth(135.0F);
		Cell2 secondCell = layout.column(1);
		secondCell.left();
		secondCell.setVerticalCenter();
		secondCell.setNoWrap();
		secondCell.setWidth(135.0F);
		Cell2 thirdCell = layout.column(2);
		thirdCell.left();
		thirdCell.setVerticalCenter();
		thirdCell.setWidth(90.0F);
		Cell2 fourthCell = layout.column(3);
		fourthCell.left();
		fourthCell.setVerticalCenter();
		fourthCell.setWidth(60.0F);
		layout.setSpacing(5.0F);
		this.rootView.setContent(this.dialogLayout);
		// The status label starts with no text source; rebuildLayout sets its text.
		this.statusLabel = new TextLabel3((TextSource) null);
		this.presenter = new Presenter(this);
	}

	public final void buildGraph(TableWidget2 table) {
		Background background = this.renderGraph;
		// Clearing and preparing first lets each call rebuild both groups from scratch.
		background.clear();
		background.prepare();
		NodeB next = new NodeB(background);
		ParallelGroupLayout second = new ParallelGroupLayout(background);
		TextLabel3 label = this.statusLabel;
		BaseChildGroup labelGroup = background.createSequentialGroup(label);
		ScrollPane container = this.rootView;
		BaseChildGroup contentGroup = background.createParallelGroup(container, table);
		NodeB last = new NodeB(background);
		last.warnUselessGap();
		Presenter presenter = this.presenter;
		last.addWidget(presenter);
		last.warnUselessGap();
		// Horizontally, the label group, the scroll pane with the table, and the presenter sit
		// side by side in one parallel group.
		second.addWidgets(labelGroup, contentGroup, last);
		next.addChildren(second);
		next.warnUselessGap();
		background.setHorizontalGroup(next);
		NodeB widget = new NodeB(background);
		// Vertically, the same three parts become separate sequential groups.
		widget.addWidgets(background.createSequentialGroup(label), background.createSequentialGroup(container, table),
				background.createSequentialGroup(presenter));
		background.setVerticalGroup(widget);
	}

	public final void rebuildLayout() {
		TableWidget2 layout = this.dialogLayout;
		// Row selections, style names and backgrounds are cleared along with the children so no
		// state from the old rows remains.
		layout.clearChildren();
		layout.selectedRows.clear();
		layout.rowStyleNames.clear();
		layout.rowBackgrounds.clear();
		boolean compact = this.isCompact;
		Widget firstLabel = new TextLabel3(Strings2.get((compact ? 5828 : 5836)));
		firstLabel.setStyleName("button");
		Widget secondLabel = new TextLabel3(Strings2.get(5829));
		Widget thirdLabel = new TextLabel3(Strings2.get(5837));
		Widget fourthLabel = new TextLabel3(Strings2.get(5838));
		firstLabel.setStyleName("label-title");
		secondLabel.setStyleName("label-title");
		thirdLabel.setStyleName("label-title");
		fourthLabel.setStyleName("label-title");
		Layout2 grid = layout.model;
		Cell2 defaultCell = grid.defaultCell;
		defaultCell.getClass();
		// Every cell added after this gets weight 1.
		defaultCell.weight = new ConstantFloat(1.0F);
		grid.add(firstLabel);
		grid.add(secondLabel);
		grid.add(thirdLabel);
		// The fourth header is added only in non-compact mode, matching the button column.
		if (compact ^ true)
			grid.add(fourthLabel);
		grid.row();
		// In compact mode the status is a single space; otherwise it is formatted from mapX and
		// the fixed text "250".
		this.statusLabel.setText3(compact ? " "
				: Strings2.format(5839,
						ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), AppState.licenseState.mapX, ""),
						"250"));
		// The placeholder cell's align is 4, or 3 in compact mode.
		int topPadding = 4;
		Attachment[] list = this.attachments;
		Cell2 trailingCell;
		// A null array and an empty array show different messages.
		if (list == null) {
			Widget missingLabel = new Button3(Strings2.get(MessageKeys.emptyLabel));
			missingLabel.setStyleName("label-value");
			trailingCell = grid.add(missingLabel);
			if (compact)
				topPadding = 3;
			trailingCell.align = topPadding;
		} else if (list.length == 0) {
			Widget emptyLabel = new Button3(Strings2.get(1655));
			emptyLabel.setStyleName("label-value");
			trailingCell = grid.add(emptyLabel);
			if (compact)
				topPadding = 3;
			trailingCell.align = topPadding;
		} else {
			// one table row per attachment
			int index = 0;
			for (;;) {
				// The array is read from the field on every pass.
				Attachment[] current = this.attachments;
				if (index >= current.length)
					break;
				Attachment attachment = current[index];
				MessageRow created = new MessageRow(this, attachment, compact);
				// Each new row is posted to the sound pool inside a ClickListener with argument 0.
				ServiceRegistry2.soundPool.post(new ClickListener(created, 0));
				grid.add(created.nameField);
				grid.add(created.textField);
				grid.add(created.timeField);
				if (compact ^ true)
					grid.add(created.button);
				grid.row();
				// Rows are stored at the same index as their attachment, so attachmentRows must be
				// at least as long as attachments.
				this.attachmentRows[index] = created;
				index++;
			}
		}
	}

	public final void setAccountType(short accountTypeId) {
		// The packet carries the type code and the compact flag.
		this.accountType = accountTypeId;
		ClientConnection2 connection = AppState.licenseState.connection;
		ShortFlagRecord packet = new ShortFlagRecord();
		packet.code = accountTypeId;
		boolean compact = this.isCompact;
		packet.enabled = compact;
		connection.sendPacket(packet);
		PagerWidget presenter = this.presenter;
		GameSession session = AppState.licenseState;
		// Compact mode passes mapLayer; otherwise mapX is passed.
		presenter.buildPages(accountTypeId, (compact ? session.mapLayer : session.mapX));
		// Nulling both arrays before rebuilding makes the table show the null-attachments message.
		this.attachments = null;
		this.attachmentRows = null;
		rebuildLayout();
	}

	public final Background renderGraph;
	public final Presenter presenter;
	public Attachment[] attachments;
	public MessageRow[] attachmentRows;
	public final BattleSetupScreen host;
	public final ScrollPane rootView;
	public final TextLabel3 statusLabel;
	public final boolean isCompact;
	public final TableWidget2 dialogLayout;
	/**
	 * Set to 0 in the constructor and changed only by setAccountType.
	 */
	public short accountType;
}
