/*
 * Fills a table from Element ordinal to switch label when the class loads, letting a switch over
 * Element index this array.
 */
package app.core;

public abstract class ElementSwitchMap {
    /**
     * Sized to Element.values(). Ordinals 0–4 get labels 1–5, and any other slot stays 0.
     */
    public static final int[] $SwitchMap$app$core$Element = new int[Element.values().length];

    static {
        // Each store has its own try. Element needs five constants, since a shorter table throws
        // an uncaught error and fails class load.
        try {
            $SwitchMap$app$core$Element[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$Element[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$app$core$Element[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$app$core$Element[3] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$app$core$Element[4] = 5;
        } catch (NoSuchFieldError e5) {
        }
    }
}
