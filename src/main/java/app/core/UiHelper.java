package app.core;

public class UiHelper {
    /** Appends the text of the id and the suffix, as DuelUtils.appendLocalized. */
    public static void appendLocalized(int arg0, StringBuilder arg1, String arg2) {
        DuelUtils.appendLocalized(arg0, arg1, arg2);
    }

    /** A vertical group built on the panel, as DuelUtils.newVerticalGroup (the owner only checked). */
    public static BaseChildGroup newVerticalGroup(Widget arg0, Background arg1) {
        java.util.Objects.requireNonNull(arg0);
        return new NodeB(arg1);
    }

    /** A horizontal group built on the panel, as DuelUtils.newHorizontalGroup (the owner only checked). */
    public static BaseChildGroup newHorizontalGroup(Widget arg0, Background arg1) {
        java.util.Objects.requireNonNull(arg0);
        return new ParallelGroupLayout(arg1);
    }
}
