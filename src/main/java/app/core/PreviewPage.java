/*
 * Builds a centred preview page whose content is a new title-bar Background. Every widget is laid
 * out twice, once in a vertical group and once in a horizontal group. The left button is disabled
 * when the item's quantity exceeds the character's matching stat. onShow refreshes the title bar
 * created by buildPreview, so buildPreview has to run first.
 */
package app.core;

public final class PreviewPage extends AvatarItemPanel {
	public static final int DEFAULT_INDEX2 = 0;

	@Override
	public final void onShow() {
		titleBar.refresh();
		refresh();
		setAlignment(Alignment2.CENTER);
	}

	public final void buildPreview(ItemState item) {
		setName("previewwidget");
		// The new Background must exist before it becomes the content and before any group is
		// built from it, since every group below is created through it.
		titleBar = new Background();
		Button3 rightButton = this.rightButton;
		// Attaches a DispatchTask24 listener to the right button, with code 15 and this page as
		// the target.
		rightButton.addListener(new DispatchTask24(15, this));
		setContent(titleBar);
		Background p = titleBar;
		BaseChildGroup leftGroup = DuelUtils.newVerticalGroup(p, p);
		// The vertical layout has six entries in order: colour dialog, label with icon group,
		// extra button, variant list, item list, then the left and right buttons.
		BaseChildGroup[] groups = new BaseChildGroup[6];
		Background r = titleBar;
		Widget[] widgets = new Widget[1];
		widgets[0] = colorDialog;
		groups[0] = r.parallelGroup(widgets);
		Background s = titleBar;
		Widget[] children = new Widget[2];
		children[0] = labelView;
		children[1] = iconGroup;
		groups[1] = s.parallelGroup(children);
		Background t = titleBar;
		Widget[] buttons = new Widget[1];
		buttons[0] = extraButton;
		groups[2] = t.parallelGroup(buttons);
		Background u = titleBar;
		Widget[] selects = new Widget[1];
		selects[0] = variantList;
		groups[3] = u.parallelGroup(selects);
		Background v = titleBar;
		Widget[] itemSelect = new Widget[1];
		itemSelect[0] = itemList;
		groups[4] = v.parallelGroup(itemSelect);
		Background w = titleBar;
		Widget[] navButtons = new Widget[2];
		navButtons[0] = leftButton;
		navButtons[1] = rightButton;
		groups[5] = w.sequentialGroup(navButtons);
		leftGroup.addAll(groups);
		p.setVerticalGroup(leftGroup);
		Background x = titleBar;
		BaseChildGroup mainGroup = DuelUtils.newHorizontalGroup(x, x);
		BaseChildGroup[] mainChildren = new BaseChildGroup[2];
		Background q = titleBar;
		// The first horizontal column centres the colour dialog between two flexible gaps.
		NodeB nodeB = new NodeB(q);
		nodeB.addFlexibleGap();
		nodeB.addWidget(colorDialog);
		nodeB.addFlexibleGap();
		mainChildren[0] = nodeB;
		Background y = titleBar;
		NodeB nodeB2 = new NodeB(y);
		// The second column starts with a fixed 300-unit gap, then holds the right-hand groups.
		nodeB2.addGap(300);
		Background z = titleBar;
		BaseChildGroup rightGroup = DuelUtils.newHorizontalGroup(z, z);
		BaseChildGroup[] rightContent = new BaseChildGroup[5];
		// The flexible gap between the label and the icon group pushes the icons to the far end of
		// that row.
		BaseChildGroup labelWrapper = titleBar.sequentialGroup(labelView);
		labelWrapper.addFlexibleGap();
		labelWrapper.addWidget(iconGroup);
		rightContent[0] = labelWrapper;
		rightContent[1] = titleBar.sequentialGroup(extraButton);
		rightContent[2] = titleBar.sequentialGroup(variantList);
		rightContent[3] = titleBar.sequentialGroup(itemList);
		rightContent[4] = titleBar.parallelGroup(leftButton, rightButton);
		rightGroup.addAll(rightContent);
		nodeB2.addGroup(rightGroup);
		mainChildren[1] = nodeB2;
		mainGroup.addAll(mainChildren);
		x.setHorizontalGroup(mainGroup);
		// Owner ZERO is compared with currentHp, TWO with experience and ONE with heldItem; any
		// other owner leaves the button enabled. For example, owner TWO with quantity 5 and
		// experience 3 disables it.
		if (item.owner == Category.ZERO && item.getQuantity() > AppState.licenseState.character.currentHp || item.owner == Category.TWO && item.getQuantity() > AppState.licenseState.character.experience || item.owner == Category.ONE && item.getQuantity() > AppState.licenseState.character.heldItem
		 ) {
			// Nothing here re-enables the button, so it stays disabled for the life of this page.
			leftButton.setEnabled(false);
		}
	}

	public PreviewPage(AvatarPart slot, short from) {
		super(slot, from);
	}
}
