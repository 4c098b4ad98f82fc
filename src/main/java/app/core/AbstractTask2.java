/*
 * Base for a dialog-style task that reports a single byte result once and then either stays open
 * or tears itself down. finish sends the result to the delegate when one is set, otherwise to the
 * session unless options.flagSolid is set, and then calls afterFinish when options.flagSoft is set
 * or release otherwise. release unregisters the input listener and dismisses the overlay only when
 * ownerKey no longer holds its MINUS_ONE default, and then detaches.
 */
package app.core;

public abstract class AbstractTask2 extends Widget implements DialogListener {

	public byte typeId;

	public AppHelper pendingState;

	public MaterialType options;

	public TimeSpan ownerKey;

	public ByteConsumer delegate;

	public boolean finished;

	public boolean released;

	public AbstractTask2(byte type_id_, MaterialType options_) {
		super();
		this.pendingState = AppHelper.queueDefault;
		this.ownerKey = KnownValues.MINUS_ONE;
		this.delegate = null;
		this.finished = false;
		this.released = false;
		this.typeId = type_id_;
		this.options = options_;
		return;
	}

	public abstract boolean isValidIndex(int index);

	public abstract void setRange(int start, int end);

	public abstract boolean isReady();

	public abstract boolean isFinished();

	/** Hook: the dialog has been taken off the screen (the overlay manager dismissed it). */
	public void onDismiss(DrawContext context) {
	}

	public final void release() {
		if(this.released) {
			return;
		}
		// Set before any cleanup, so a repeated or re-entrant call returns at the check above.
		this.released = true;
		if(!this.ownerKey.equals(KnownValues.MINUS_ONE)) {
			AppState.inputHandler.listeners.remove(this.ownerKey);
			App.overlayManager.dismiss(this);
		}
		this.detach();
	}

	public void finish(byte result) {
		GameSession session = AppState.licenseState;
		// With no session the call does nothing and finished stays false, so a later call can
		// still deliver a result.
		if(session == null) {
			return;
		}
		if(this.finished) {
			return;
		}
		this.finished = true;
		ByteConsumer consumer = this.delegate;
		if(consumer != null) {
			consumer.accept(result);
		}
		else if(!this.options.flagSolid) {
			session.sendFacing(this.typeId, result);
		}
		if(this.options.flagSoft) {
			this.afterFinish();
		}
		else {
			this.release();
		}
	}

	public void afterFinish() {
	}

	/** Whether the task sets up the speech pointer for this frame; none by default. */
	public boolean drawHighlight() {
		return false;
	}

	public boolean isPersistent() {
		return false;
	}

	public void handleEvent(NetCommand command) {
		throw new UnsupportedOperationException();
	}

}
