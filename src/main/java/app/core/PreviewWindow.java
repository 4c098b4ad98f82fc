/*
 * A dialog that previews an item; it closes on select and is centered after packing. buildPreview
 * styles the window, wires the right button and creates an item slot that shares the colour
 * buttons. It then greys out colour sets outside the item's range and lays every widget out in
 * vertical and horizontal groups on a fresh titleBar.
 */
package app.core;

public final class PreviewWindow extends AvatarItemPanel {
	public final static int DEFAULT_INDEX3;
	public GameView previewSlot;
	public PreviewWindow(AvatarPart s1, short s2) {
		super(s1, s2);
	}

	@Override
	public final void onSelect(DrawContext context) {
		DialogRegistry.close(this);
	}

	@Override
	public final void layoutChildren() {
		titleBar.pack();
		pack();
		alignTo(Alignment2.CENTER, 0, 0);
	}

	public final void buildPreview(GameItem item) {
		setStyleName("previewwidget");

		// A new Background replaces titleBar, and all the groups below are built on this one.
		titleBar = new Background();

		Button3 button = rightButton;
		button.addListener(new DispatchTask24(13, this));

		String s = Strings2.get(8500);
		TextLabel3 label = new TextLabel3(s);

		TimeSpan n = TimeSpan.ZERO;
		GameView slot = new GameView((short) 0, n, (short) 0, (short) 0, true);
		slot.mode = n;
		slot.sender = renderer;
		slot.dialog = null;
		slot.overlay = null;
		Button3[] slotButtons = colorButtons;
		slot.buttons = slotButtons;
		slot.insetX = 8;
		slot.insetY = 6;
		slot.setStyleName("item-slot");

		slot.onClick = new CosmeticListTask(slot, 0);

		previewSlot = slot;

		addChild(titleBar);

		Widget dialog = colorDialog;
		dialog.setActive(true);

		// Colour sets outside the item's range are disabled and tinted with their own colour
		for (ColorSet colorSet : ColorSet.VALUES) {
			byte index = colorSet.index;
			// Example: with slotC 2 and slotD 5, the sets with index 0, 1 or anything above 5 are
			// disabled.
			if (index < item.slotC || index > item.slotD) {
				slotButtons[index].setEnabled(false);

				Widget widget = slotButtons[colorSet.index];
				Color2 c = colorSet.color;

				// Channels above 127 wrap to negative bytes, so 200 becomes -56, but the bit
				// pattern is kept.
				byte red = (byte) c.getRed();
				byte green = (byte) c.getGreen();
				byte blue = (byte) (c.argb & 0xFF);

				ColorValue paint = new ColorValue(red, green, blue, (byte) 60);

				widget.colorFader = new ColorFader(widget, paint);
			}
		}

		Background panel = titleBar;

		{
			BaseChildGroup vertical = DuelUtils.newVerticalGroup(panel, panel);
			// After the dialog, the entries match, in order, the five entries of rows in the
			// horizontal layout. The dialog is placed on its own between flexible gaps.
			vertical.addGroups(new BaseChildGroup[] {
					titleBar.parallel(dialog),
					titleBar.parallel(label, previewSlot),
					titleBar.parallel(labelView, iconGroup),
					titleBar.parallel(extraButton),
					titleBar.parallel(variantList),
					titleBar.createSequentialGroup(leftButton, button)
				});

			panel.setVerticalGroup(vertical);
		}

		Background panel2 = titleBar;

		{
			BaseChildGroup horizontal = DuelUtils.newHorizontalGroup(panel2, panel2);

			BaseChildGroup centered = new NodeB(titleBar);
			centered.addFlexibleGap();
			centered.addGroup(dialog);
			centered.addFlexibleGap();

			BaseChildGroup column = new NodeB(titleBar);
			// The column starts with a fixed gap of 300 before the rows are added.
			column.addGap(300);

			BaseChildGroup rows = DuelUtils.newHorizontalGroup(titleBar, titleBar);

			BaseChildGroup labelRow = titleBar.createSequentialGroup(label);
			// The label and the preview slot sit 10 apart. In the next row, a flexible gap pushes
			// the icon group to the far side.
			labelRow.addGap(10);
			labelRow.addGroup(previewSlot);

			BaseChildGroup viewRow = titleBar.createSequentialGroup(labelView);
			viewRow.addFlexibleGap();
			viewRow.addGroup(iconGroup);

			rows.addGroups(new BaseChildGroup[] {
					labelRow,
					viewRow,
					titleBar.createSequentialGroup(extraButton),
					titleBar.createSequentialGroup(variantList),
					titleBar.parallel(leftButton, button)
				});

			column.addGroup(rows);

			horizontal.addGroups(new BaseChildGroup[] { centered, column });

			panel2.setHorizontalGroup(horizontal);
		}
	}

	static {
		DEFAULT_INDEX3 = 0;
	}
}
