/*
 * Runnable that calls performPrimary on its target when index is 0 or 1, and performSecondary for
 * any other index.
 */
package app.core;

public final class DeferredCall5 implements Runnable {

	public final ActionTarget target;

	public final int index;

	@Override
	public final void run() {
		int index = this.index;
		ActionTarget target = this.target;
		switch (index) {
			case 0: {
				target.performPrimary();
				break;
			}
			case 1: {
				target.performPrimary();
				break;
			}
			default: {
				target.performSecondary();
			}
		}

	}

	public DeferredCall5(ActionTarget target, int index) {
		this.index = index;
		this.target = target;
	}
}
