package app.core;

/**
 * The last event a unit triggered: its kind, its value and when it came (StartupTimer triggers
 * one as an attack starts and one as it ends).
 */
public final class UnitEvents {
    public int kind;
    public int value;
    public long time;

    public void trigger(int kind, int value) {
        this.kind = kind;
        this.value = value;
        this.time = System.currentTimeMillis();
    }
}
