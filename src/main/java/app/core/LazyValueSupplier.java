/*
 * Runs a store query on demand. Kind 0 runs query 0 for the source and returns a boolean. Any
 * other kind runs query 1 and returns an Iterable.
 */
package app.core;

public final class LazyValueSupplier implements Producer {

	public final int kind;
	
	public final Transaction owner;

	public final DeliveryContext source;

	public LazyValueSupplier(final Transaction owner, final DeliveryContext source, final int kind) {
		this.kind = kind;
		this.owner = owner;
		this.source = source;
	}

	@Override
	public final Object produce() {
		switch (this.kind) {
			case (0): {
				// The store is read from the owner on each produce call, not when the supplier is
				// constructed.
				final Store store = (Store) this.owner.store;
				return (boolean) store.execute(new StoreQuery(store, this.source, 0));
			}
			default: {
				final Store store = (Store) this.owner.store;
				return (Iterable) store.execute(new StoreQuery(store, this.source, 1));
			}
		}
	}

}
