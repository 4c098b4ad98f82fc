/*
 * Runs one of two actions on its MoveTutorPanel, chosen by kind at run time: kind 0 sends the
 * selection bytes -1 and 0.
 */
package app.core;

// Lambda/Runnable wrapper implementing deferred actions on MoveTutorPanel
public final class MoveTutorAction implements Runnable {

    public final int kind;
    public final MoveTutorPanel target;

    public MoveTutorAction(MoveTutorPanel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
	public final void run() {
        switch (this.kind) {
            case 0: {
                MoveTutorPanel self = this.target;
                self.sendSelection((byte) -1, (byte) 0);
                return;
            }
            // Any kind other than 0 rebuilds the monster panel, not only kind 1.
            default: {
                MoveTutorPanel self = this.target;
                self.buildMonsterPanel();
                return;
            }
        }
	}
}
