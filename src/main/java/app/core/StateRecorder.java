/*
 * Reads a season, an activity state and an int, then records them per season in the session's
 * deferredEvents map while holding that map's lock.
 */
package app.core;

public final class StateRecorder extends Message2 {
    public Season recordedKey;
    public ActivityState recordedState;
    public int recordedValue;


    @Override
    public final void readFields() {
        // Fields are read in wire order: a season byte, then a state byte, then an int.
        this.recordedKey = Season.fromId(buffer.get());
        this.recordedState = ActivityState.fromCode(buffer.get());
        this.recordedValue = buffer.getInt();
    }

    @Override
    public final void apply() {
        GameSession session = this.getSession();
        Season key = this.recordedKey;
        ActivityState state = this.recordedState;
        int value = this.recordedValue;
        byte b = key.code;

        synchronized (session.deferredEvents) {
            if (state == ActivityState.NOT_ACTIVE) {
                session.deferredEvents.getValue(b);
            } else {
                if (session.deferredEvents.containsKey(b)) {
                    PlacementSlot s = (PlacementSlot) session.deferredEvents.remove(b);
                    // The timestamp is whole seconds since the epoch, truncated to an int, so
                    // 5,500 ms gives 5.
                    s.offsetX = (int) (System.currentTimeMillis() / 1000L);
                    s.bindingTarget = state;
                    s.offsetY = value;
                } else {
                    // A season with no entry gets a new PlacementSlot stored under its code.
                    ByteObjectMap registry = session.deferredEvents;
                    PlacementSlot s = new PlacementSlot();
                    s.offsetX = (int) (System.currentTimeMillis() / 1000L);
                    s.bindingTarget = state;
                    s.offsetY = value;
                    registry.put(b, s);
                }
            }
        }
    }
}
