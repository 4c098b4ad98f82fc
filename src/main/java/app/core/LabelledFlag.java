/*
 * Dialog built from a text and a flag, both passed unchanged to BaseDialog. DEFAULT_MODE is 0.
 */
package app.core;

public final class LabelledFlag extends BaseDialog {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public LabelledFlag(String text, boolean flag) {
        super(text, flag);
    }
}
