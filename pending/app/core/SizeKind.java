package app.core;



import java.util.Arrays;
public final class SizeKind {
    public static final SizeKind SMALL;
    public static final SizeKind MEDIUM;
    public static final SizeKind LARGE;
    public static final SizeKind HUGE;
    public static final SizeKind TINY;
    public static final SizeKind NORMAL;

    static {
        SMALL = new SizeKind();
        MEDIUM = new SizeKind();
        LARGE = new SizeKind();
        HUGE = new SizeKind();
        TINY = new SizeKind();
        NORMAL = new SizeKind();
        // all is a local and is not kept. The stream is built over a clone of the six constants.
        final SizeKind[] all = (SizeKind[]) ConversionUtils.toTypedArray(19, ViewUtils3.filterStream(10, Arrays.stream(new SizeKind[] { SizeKind.SMALL, SizeKind.MEDIUM, SizeKind.LARGE, SizeKind.HUGE, SizeKind.TINY, SizeKind.NORMAL }.clone())));
    }
}
