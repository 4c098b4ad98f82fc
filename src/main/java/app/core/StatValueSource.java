/*
 * Curve that reads one float from the painter of the given actor. statIndex 0 picks offsetY, 1
 * scaleX, 2 scaleY, and any other value offsetX. A null painter yields 0. The actor must be a
 * WidgetBase whose painter is a ColorState, or the casts throw.
 */
package app.core;

public final class StatValueSource extends Curve {
    public final int statIndex;

    public StatValueSource(int prop) {
        this.statIndex = prop;
    }

    @Override
    public final float evaluate(StageActor act) {
        final float none = 0;
        return switch (this.statIndex) {
            case 0 -> {
                var a = ((WidgetBase) act).painter;
                yield a != null ? ((ColorState) a).offsetY : none;
            }
            case 1 -> {
                var a = ((WidgetBase) act).painter;
                yield a != null ? ((ColorState) a).scaleX : none;
            }
            case 2 -> {
                var a = ((WidgetBase) act).painter;
                yield a != null ? ((ColorState) a).scaleY : none;
            }
            default -> {
                var a = ((WidgetBase) act).painter;
                yield a != null ? ((ColorState) a).offsetX : none;
            }
        };
    }
}
