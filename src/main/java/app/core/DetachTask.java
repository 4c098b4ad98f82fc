/*
 * A one-shot SessionTimer2 that sets a BattleUnit's special-model flag from attached when it
 * fires. isActive reports true once it has fired.
 */
package app.core;

public final class DetachTask extends SessionTimer2 {
	public final BattleUnit target;
	public final boolean attached;
	public boolean detached = false;

	@Override
	public final AppHelper getHandler() {
		return AppHelper.callbackDefault;
	}

	@Override
	public final boolean isActive() {
		return detached;
	}

	@Override
	public final void onTimeout() { // runs once; drops the shadow model when detaching, creates it when attaching
		// The detached flag makes every later onTimeout call do nothing.
		if (!detached) {
			detached = true;
			BattleUnit unit = target;
			unit.hasSpecialModel = attached;
			// Rebuilding the model list happens only when an existing shadow model is actually
			// removed.
			if (unit.shadowModel != null && !attached) {
				unit.shadowModel = null;
				unit.rebuildModelList();
			}

			if (attached) {
				unit.createShadowModel();
			}

		}
	}

	public DetachTask(BattleUnit unit, boolean attached) {
		target = unit;
		this.attached = attached;
	}
}
