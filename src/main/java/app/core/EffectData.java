/*
 * Holds an effect's type, duration, level, power, range and cost as final values, plus one mutable
 * state byte that starts at -1 and is overwritten by setState.
 */
package app.core;

public final class EffectData {
    public final int duration;
    public final byte level;
    public final short power;
    public final short range;
    public final short cost;
    public byte state = -1;
    public final byte typeId;

    public EffectData(byte typeId, int duration, byte level, short power, short range, short cost) {
        this.typeId = typeId;
        this.duration = duration;
        this.level = level;
        this.power = power;
        this.range = range;
        this.cost = cost;
    }

    public final void setState(byte state) {
        this.state = state;
    }
}
