package app.core;

/**
 * Maps each TextSize index to the case getScale takes for it: SMALL 1 (music), MEDIUM 2 and
 * LARGE 3 (effects), HUGE 4 (system sounds).
 */
public abstract class TextSizeMapping {
    public static final int[] byIndex = new int[TextSize.VALUES.length];

    static {
        byIndex[TextSize.SMALL.index] = 1;
        byIndex[TextSize.MEDIUM.index] = 2;
        byIndex[TextSize.LARGE.index] = 3;
        byIndex[TextSize.HUGE.index] = 4;
    }
}
