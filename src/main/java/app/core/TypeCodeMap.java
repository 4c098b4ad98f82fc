package app.core;

/**
 * Maps AnimationType ids to the pose numbers HeldItemRenderer switches on. Only the firework
 * poses (TYPE_310 to TYPE_313, poses 23 to 26, counted by tag from TYPE_310) are pinned by the
 * code; every other id maps to 0, which draws no held item.
 */
public abstract class TypeCodeMap {
    public static final int[] enumOrdinalMap;

    static {
        enumOrdinalMap = new int[AnimationType.ALL.clone().length];
        enumOrdinalMap[AnimationType.TYPE_310.id] = 23;
        enumOrdinalMap[AnimationType.TYPE_311.id] = 24;
        enumOrdinalMap[AnimationType.TYPE_312.id] = 25;
        enumOrdinalMap[AnimationType.TYPE_313.id] = 26;
    }
}
