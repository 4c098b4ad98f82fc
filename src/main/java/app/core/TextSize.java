/*
 * Four fixed size constants, indexed 0 to 3. Each has a scale that is either set directly or,
 * while it is NaN, taken from a volume percentage chosen through TextSizeMapping. getScale squares
 * whichever value it uses.
 */
package app.core;

public final class TextSize {
    public static final TextSize SMALL;
    public static final TextSize MEDIUM;
    public static final TextSize LARGE;
    public static final TextSize HUGE;
    public static final TextSize[] VALUES;
    public static final TextSize[] VALUES_COPY;
    public final int index;
    public float scale;

    static {
        TextSize small = new TextSize(0);
        SMALL = small;
        TextSize medium = new TextSize(1);
        MEDIUM = medium;
        TextSize large = new TextSize(2);
        LARGE = large;
        TextSize huge = new TextSize(3);
        HUGE = huge;
        TextSize[] all = {small, medium, large, huge};
        VALUES = all;
        // VALUES_COPY is a separate array with the same four entries, so changes to one array do
        // not show in the other.
        VALUES_COPY = (TextSize[]) all.clone();
    }

    public TextSize(int index) {
        this.index = index;
        // NaN marks the scale as unset.
        this.scale = Float.NaN;
    }

    public final float getScale() {
        float value;
        if (!Float.isNaN(this.scale)) {
            value = this.scale;
        } else {
            // byIndex maps this constant to a case: 1 reads musicVolume, 2 and 3 read sfxVolume, 4
            // reads systemVolume, and any other case gives 0.
            switch (TextSizeMapping.byIndex[this.index]) {
                case 1:
                    value = ((float) DateFormats.musicVolume) / 100.0f;
                    break;
                case 2:
                case 3:
                    value = ((float) DateFormats.sfxVolume) / 100.0f;
                    break;
                case 4:
                    value = ((float) DateFormats.systemVolume) / 100.0f;
                    break;
                default:
                    value = 0.0f;
                    break;
            }
        }
        // The value is squared: a percentage of 50 gives 0.5 and then 0.25, and a set scale of 0.8
        // gives 0.64.
        return value * value;
    }
}
