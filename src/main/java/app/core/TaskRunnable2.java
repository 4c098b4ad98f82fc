/*
 * Deferred UI action for a market screen, chosen by kind. Kind 0 acts on the screen's pending
 * item: an item with no owning definition closes the HUD popup and sends the selection at once,
 * while an owned item opens a preview page whose left button carries the choice. Kind 1 installs a
 * new pending item and index, then refreshes the name, description and quantity labels and the buy
 * button. Any other kind hands the flag to a rental window.
 */
package app.core;

public final class TaskRunnable2 implements Runnable {
	public final int kind;
	public final Object payload;
	public final byte flag;
	public final Widget target;

	/**
	 * Constructor for kind 0, which stores the HUD as the payload.
	 */
	public TaskRunnable2(MarketScreen m, byte flag, MainHud hud) {
		this.kind = 0;
		this.target = m;
		this.flag = flag;
		this.payload = hud;
	}

	public TaskRunnable2(Widget target, Object payload, byte flag, int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
		this.flag = flag;
	}

	@Override
	public final void run() {
		Widget target = this.target;
		byte flag = this.flag;
		Object payload = this.payload;
		MarketScreen m;
		ItemState item;
		GameItem itemType;
		switch (this.kind) {
			case 0:
				m = (MarketScreen) target;
				item = m.pendingItem;
				if (item != null) {
					itemType = item.itemType;
					if (itemType == null || itemType.owner == null) {
						MainHud hud = (MainHud)payload;
						Widget popup;
						if ((popup = hud.popup) != null) {
							popup.remove();
							hud.popup = null;
						}

						// Listing ids are one-based, so selected index 0 is sent as 1.
						AppState.licenseState.sendSelection(flag, (byte)(m.selectedIndex + 1));
						return;
					}

					item = m.pendingItem;
					byte marketplaceListingId = (byte)(m.selectedIndex + 1);
					ItemDef itemDef = item.itemType.owner;
					AvatarPart category = itemDef.category;
					int itemNumber = itemDef.code;
					PreviewPage previewPage = new PreviewPage(category, (short) itemNumber);
					previewPage.setName("previewwidget");
					// The pick task carries the same flag and one-based listing id that the direct
					// path sends.
					previewPage.leftButton.addListener(new PreviewPickTask(previewPage, flag, marketplaceListingId, 1));
					previewPage.buildPreview(item);
					// The preview is added only when no child has focus, so running again while a
					// preview is focused builds a page that is not added.
					if (m.focusedChild == null) {
						m.focusedChild = previewPage;
						m.addChild(previewPage);
					}
				}
				break;
			case 1:
				m = (MarketScreen) target;
				item = (ItemState)payload;
				m.pendingItem = item;
				// The flag becomes the selected index that kind 0 later turns into a one-based
				// listing id.
				m.selectedIndex = flag;
				TextLabel3 footerLabel = m.footerLabel;
				TextLabel3 extraLabel = m.extraLabel;
				TextLabel3 stockLabel = m.stockLabel;
				TextLabel3 priceLabel = m.priceLabel;
				if (item == null) {
					priceLabel.setText3("");
					stockLabel.setText3("");
					extraLabel.setText3("");
					// With no item, the text labels are blanked and the footer shows a quantity of
					// "0".
					footerLabel.setText3(Strings2.format(1925, "0"));
				} else {
					Unit3 itemRef = item.itemRef;
					String name;
					// The name comes from the first source present: the unit reference, then the
					// mob template, then the item type's string id.
					if (itemRef != null) {
						name = itemRef.getName(false);
					} else {
						MobTemplate source = item.source;
						if (source != null) {
							name = source.getDisplayName();
						} else {
							name = Strings2.get(item.itemType.nameId);
						}
					}

					priceLabel.setText3(name);
					int fontMode = DateFormats.getCjkFontMode();
					ItemState current = m.pendingItem;
					itemType = current.itemType;
					String description;
					if (itemType != null) {
						if (!itemType.isTradeable()) {
							AppState.initPlatform();
						}

						description = itemType.buildDescription();
					} else {
						MobTemplate source = current.source;
						if (source != null) {
							description = source.getDescription();
						} else {
							description = "";
						}
					}

					// The description is wrapped to the label's width using the current CJK font
					// mode.
					stockLabel.setText3(TextWrapUtils.wrapText(fontMode, description, stockLabel.renderer, stockLabel.getWrapWidth(), true, false));
					extraLabel.setText3(Strings2.format(1940, item.getQuantity() + ""));
					footerLabel.setText3(Strings2.format(1925, item.getQuantity() + ""));
				}

				Unit3 itemRef = item != null ? item.itemRef : null;
				Button3 buyButton = m.buyButton;
				// String 3006 is shown only for a plain item with an owning definition, the case
				// kind 0 sends to a preview; every other case, including no item, shows 56.
				buyButton.setText2(Strings2.get(item != null && itemRef == null && item.source == null && item.itemType.owner != null ? 3006 : 56));
				if (m.pendingItem == null) {
					buyButton.setEnabled(false);
				} else {
					buyButton.setEnabled(true);
				}
				break;
			default:
				((RentalWindow)payload).placeItem(flag);
		}

	}
}
