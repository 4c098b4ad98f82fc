/*
 * Pattern shape that always reports itself blocked and whose delay depends only on its kind, never
 * on the index passed in.
 */
package app.core;

public final class TimedEffectRule extends PatternShape {
    public final int kindIndex;

    public TimedEffectRule(byte angleCode, AnimationType[] colorRange, int kind) {
        super(angleCode, (byte) 0, colorRange, 1);
        this.kindIndex = kind;
    }

    @Override
    public boolean isBlocked() {
        return true;
    }

    /**
     * Kinds 0 and 4 give 350, 1 gives 333, 2 and 5 give 220, 11 gives 125, and every other kind
     * gives 0.
     */
    @Override
    public int randomDelay(int index) {
        switch (this.kindIndex) {
            case 0:
            case 4:
                return 350;

            case 1:
                return 333;

            case 2:
            case 5:
                return 220;

            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                return 0;

            case 11:
                return 125;
        }
    }
}
