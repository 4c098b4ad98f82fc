package app.core;

/** An entry of a chart whose label is written: its value and its position on the axis. */
public class LabelEntry {

    public final float value;
    public final float position;

    public LabelEntry(float value, float position) {
        this.value = value;
        this.position = position;
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }
}
