/*
 * Reads an entity id, a level and a repeat flag from the message body. apply then resolves the
 * unit, stores the level in its flag bits and queues a DeferredAction on the active controller. If
 * there is no active controller, it installs a default session as the controller.
 */
package app.core;

public final class PendingNotifyTask extends Message2 {
	public boolean repeat;
	public short level;
	public TimeSpan entityId;
	
	public PendingNotifyTask() {
	}
	
	@Override
	public final void readFields() {
		entityId = readTimeSpan();
		level = buffer.getShort();
		// repeat is true only for the byte value 1.
		repeat = readUnsignedByte() == 1;
	}
	
	@Override
	public final void apply() {
		PokemonInstance unit = getSession().createInstance(entityId, false, Flags.VALUES);
		if(unit == null) {
			return;
		}
		unit.flagBits = level;
		// A level below 1 is still stored on the unit, but no action is queued.
		if(unit.flagBits < 1) {
			return;
		}
		
		TileGameState current = AppState.activeController;
		if(current == null) {
			TileGameState combat = CompatHelpers.createDefaultSession();
			DeferredAction action = new DeferredAction(1, unit, repeat);
			combat.queuedActions.add(action);
			AppState.activeController = combat;
		} else {
			DeferredAction action = new DeferredAction(1, unit, repeat);
			current.queuedActions.add(action);
		}
	}
}
