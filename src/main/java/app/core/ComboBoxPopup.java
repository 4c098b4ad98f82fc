/*
 * Base of a combo box that lays out a text field and a dropdown button in one row and places a
 * separate popup window beside it. Each method that reaches the text field casts this widget to
 * ComboBox, so a subclass that is not a ComboBox fails with a ClassCastException there, including
 * in the constructor. Size queries combine the two children's sizes, and layoutChildren splits the
 * inner area between them. onLayout moves the popup only after the popup window has a draw
 * context. Gaining or losing focus sets or clears one named state across the text field subtree.
 */
package app.core;

public abstract class ComboBoxPopup extends Widget {

	/**
	 * State key that focus gain turns on, and focus loss turns off, across the text field subtree.
	 */
	public static final InternedName comboboxKeyboardFocusKey = InternedName.intern("comboboxKeyboardFocus");

	public AlignMode popupDirection = AlignMode.FIT;

	public final Button3 dropdownList = new Button3(states, false, null);
	public final ComboPopupWindow layoutHelper;

	public ComboBoxPopup() {
		this.layoutHelper = new ComboPopupWindow((ComboBox) this, (ComboBox) this);
		this.dropdownList.addListener(new KeepAliveTask(4, this));
		this.addChild(this.dropdownList);
		this.focusable = true;
		this.hasLayout = false;
	}

	/**
	 * Sets the key on the given widget first, then recurses depth-first through its descendants,
	 * so the whole subtree ends with the same flag.
	 */
	public static void propagateKeyboardFocus(Widget widget, InternedName key, boolean enabled) {
		widget.states.setEnabled(key, enabled);
		for (int i = 0; i < widget.getChildCount(); i++) {
			Widget child = widget.childAt(i);
			propagateKeyboardFocus(child, key, enabled);
		}
	}

	/**
	 * Ordinal 0 opens below when it fits, else clamps to the available space. Ordinal 2 always
	 * opens below, and other ordinals leave the position unchanged. Height is capped at
	 * `availSpace - helper.y`.
	 */
	public final void positionPopup() {
		ComboPopupWindow helper = this.layoutHelper;
		int contentHeight = helper.getContentHeight();
		// Clamped popup height: the distance the popup moves up when it opens above, and the
		// height it asks for at the end.
		int paddingTotal = Widget.clamp(contentHeight, helper.getMaxHeight(), helper.maxHeight);
		int availSpace = helper.drawContext.getInnerBottom();
		int height;
		// The popup opens in the draw context, so the combo's place is taken from the root.
		int left = this.getAbsoluteX();
		int top = this.getAbsoluteY();
		switch (this.popupDirection.ordinal()) {
			case 0:
				// Opens below when the full content fits under the combo. For example, top 100,
				// combo height 20, content 150 and available bottom 300 give 270, which fits, so
				// the popup goes to y 120.
				if (top + this.height + contentHeight <= availSpace) {
					helper.setPosition(left, top + this.height);
				} else if (top - paddingTotal < helper.drawContext.getInnerY()) {
					// Opening above would cross the inner top, so the popup is placed with its
					// content ending at the available bottom instead.
					helper.setPosition(left, availSpace - contentHeight);
				} else {
					helper.setPosition(left, top - paddingTotal);
				}
				break;
			// Ordinal 1 always opens above, shifted up by the clamped height.
			case 1:
				helper.setPosition(left, top - paddingTotal);
				break;
			case 2:
				helper.setPosition(left, top + this.height);
			default:
		}
		// Height is cut to the space left below the chosen y; in the example above, y 120 leaves
		// at most 180.
		height = Math.min(paddingTotal, availSpace - helper.y);
		helper.setSize(this.width, height);
	}

	@Override
	public final void layoutChildren() {
		Widget dropdownList = this.dropdownList;
		int btnWidth = dropdownList.getPreferredWidth();
		int btnHeight = this.getInnerHeight();
		int textFieldTop = this.getInnerX();
		int inset = this.getInnerY();
		int dropdownRight = this.getInnerRight();
		dropdownList.setPosition(dropdownRight - btnWidth, inset);
		dropdownList.setSize(btnWidth, btnHeight);
		Widget textField = ((ComboBox) this).textField;
		textField.setPosition(textFieldTop, inset);
		// The text field fills from the inner left up to the button and never goes below zero:
		// inner left 2, inner right 102 and a 20-wide button place the button at x 82 and make the
		// field 80 wide.
		int textFieldWidth = Math.max(0, dropdownList.x - textFieldTop);
		textField.setSize(textFieldWidth, btnHeight);
	}

	@Override
	public final int getContentWidth() {
		// Sums the children's current widths, not their preferred widths.
		int textFieldTop = ((ComboBox) this).textField.getWidth();
		int dropdownBottom = this.dropdownList.getWidth();
		return textFieldTop + dropdownBottom;
	}

	@Override
	public final int getContentHeight() {
		int textFieldTop = ((ComboBox) this).textField.getContentHeight();
		int dropdownBottom = this.dropdownList.getContentHeight();
		int maxComponentHeight = Math.max(textFieldTop, dropdownBottom);
		int availSpace = super.getContentHeight();
		int padding = this.padTop + this.padBottom;
		int paddedHeight = padding + maxComponentHeight;
		// Takes the taller child's content height plus top and bottom padding, but never less than
		// the inherited content height.
		return Math.max(availSpace, paddedHeight);
	}

	public abstract boolean isExpanded();

	@Override
	public final void onFocusLost() {
		super.onFocusLost();
		ComboBox textField = (ComboBox) this;
		propagateKeyboardFocus(textField.textField, comboboxKeyboardFocusKey, false);
	}

	@Override
	public final void onLayout() {
		updateLayout();
		// Positioning reads its inner bounds from the draw context, so it is skipped until the
		// context is set.
		if (this.layoutHelper.drawContext != null) {
			this.positionPopup();
		}
	}

	@Override
	public void readAttributes(SharedLoggerContract attr) {
		super.readAttributes(attr);
		ParameterMapImpl attrs = (ParameterMapImpl) attr;
		this.popupDirection = (AlignMode) attrs.getEnum("popupDirection", AlignMode.FIT);
	}

	@Override
	public final int getMinWidth() {
		// The minimum width is the larger of the two child minimums, not their sum.
		int textFieldContentWidth = ((ComboBox) this).textField.getMinWidth();
		int dropdownContentWidth = this.dropdownList.getMinWidth();
		return Math.max(textFieldContentWidth, dropdownContentWidth);
	}

	@Override
	public final int getMaxWidth() {
		// The maximum width is the larger of the inherited maximum and the two children's maximums
		// added together.
		int worked = super.getMaxWidth();
		int textFieldMaxWidth = ((ComboBox) this).textField.getMaxWidth();
		int dropdownMaxWidth = this.dropdownList.getMaxWidth();
		int maxContentWidth = textFieldMaxWidth + dropdownMaxWidth;
		return Math.max(worked, maxContentWidth);
	}

	@Override
	public final void onFocusGained() {
		ComboBox textField = (ComboBox) this;
		propagateKeyboardFocus(textField.textField, comboboxKeyboardFocusKey, true);
	}
}
