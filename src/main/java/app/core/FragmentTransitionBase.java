package app.core;

/**
 * A colour space the colour editor works in (HslColorSpace is one): its name, its channels' names,
 * and the conversions between a packed 0xRRGGBB int and the channel values.
 */
public abstract class FragmentTransitionBase {
    /** The colour space's name, e.g. "HSL". */
    public final String name;

    /** The channels' names, one per channel, in channel order. */
    public final String[] names;

    public FragmentTransitionBase(String name, String[] names) {
        this.name = name;
        this.names = names;
    }

    /** The packed 0xRRGGBB colour of the channel values. */
    public abstract int indexOf(float[] values);

    /** The channel values of a packed 0xRRGGBB colour. */
    public abstract float[] getValues(int color);

    /** The largest value of the channel in slot. */
    public abstract float getScale(int slot);

    /** The channel's starting value. */
    public abstract float getFloatValue(int slot);

    /** The channel's short label. */
    public abstract String getLabel(int slot);

    /** The channel's full name, as the editor's rows show it. */
    public String channelName(int slot) {
        return this.names[slot];
    }
}
