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
        GameSession session = AppState.licenseState;
        byte unit_type = t.slotIndex;
        // The view's creature filter must be a MonsterInfo, or this cast throws before anything is
        // sent.
        byte unit_side = ((MonsterInfo) t.holder.value).code;
        short val = this.value;
        session.connection.sendPacket(new ShortBytePacket(unit_type, unit_side, val));
        // Recorded only after send returns; the creature shown now goes on the back history.
        t.expectedMonsterId = val;
        t.holder.list.add(this.index);
    }
}
