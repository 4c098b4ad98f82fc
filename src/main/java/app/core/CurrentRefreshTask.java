/*
 * Scheduled task that selects the target button's current slot on its board, but only if the
 * screen still hovers that button when the task runs.
 */
package app.core;

public final class CurrentRefreshTask extends ScheduledTask2 {
	public final PartyScreen owner3;
	public final BoxButton target;

	public CurrentRefreshTask(BoxButton container, PartyScreen newOwner3) {
		this.owner3 = newOwner3;
		this.target = container;
	}

	@Override
	public void run() {
		if(this.owner3.hoverCell == this.target) {
			this.target.board.selectSlot(this.target.currentIndex);
		}

	}
}
