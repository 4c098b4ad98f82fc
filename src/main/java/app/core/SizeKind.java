package app.core;



import java.util.Arrays;
public final class SizeKind {
    public static final SizeKind SMALL;
    public static final SizeKind MEDIUM;
    public static final SizeKind LARGE;
    public static final SizeKind HUGE;
    public static final SizeKind TINY;
    public static final SizeKind NORMAL;

    /**
     * The size kind of each rule tier, which the duel form's tier list reads (only SMALL and MEDIUM
     * tiers are offered). The code names no size for any tier, so every tier is SMALL until one is
     * put here.
     */
    public static final java.util.HashMap<MonsterInfo, SizeKind> BY_TIER = new java.util.HashMap<>();

    public static SizeKind of(MonsterInfo tier) {
        SizeKind kind = BY_TIER.get(tier);
        return kind != null ? kind : SMALL;
    }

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
