package app.core;

public final class ShortUpdateTask implements Runnable {
    public final ActionTarget target;
    public final short value;
    public final short index;

    public ShortUpdateTask(ActionTarget target, short value, short index) {
        this.target = target;
        this.value = value;
        this.index = index;
    }

    @Override
    public final void run() {
        ActionTarget t = this.target;
        GameSession session = AppState.session;
        byte unit_type = t.unitType;
        // The owner's details must be a UnitDetails, or this cast throws before anything is sent.
        byte unit_side = ((UnitDetails) t.owner.details).unitSide;
        short val = this.value;
        session.connection.sendPacket(new ValueUpdateMessage(unit_type, unit_side, val));
        // Recorded only after send returns.
        t.lastValue = val;
        t.view.selector.select(this.index);
    }
}
