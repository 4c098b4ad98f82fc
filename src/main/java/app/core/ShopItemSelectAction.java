/*
 * Runnable that passes its stored item state to the shop panel's setSelectedItem when run; every
 * kind value reaches that same call.
 */
package app.core;

public final class ShopItemSelectAction implements Runnable {
	public final int kind;
	public final ItemShopPanel handler;
	public final ItemState payload;

	public ShopItemSelectAction(final ItemShopPanel handler, final ItemState payload, final int n) {
		this.kind = n;
		this.handler = handler;
		this.payload = payload;
	}

	@Override
	public void run() {
		final ItemState payload = this.payload;
		switch (this.kind) {
			case 0:
                handler.setSelectedItem(payload);
                break;
            default:
                handler.setSelectedItem(payload);
                break;
        }
	}
}
