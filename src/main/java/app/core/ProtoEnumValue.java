package app.core;

/**
 * A value written as a protobuf enum: the writer puts its number, not its ordinal.
 */
public abstract class ProtoEnumValue implements Marker10 {
    public final int number;

    public ProtoEnumValue(int number) {
        this.number = number;
    }
}
