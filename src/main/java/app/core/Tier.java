package app.core;

public final class Tier {

    public static final Tier NONE = new Tier(0);
    public static final Tier SMALL = new Tier(1);
    public static final Tier MEDIUM = new Tier(2);
    public static final Tier LARGE = new Tier(3);
    public static final Tier HUGE = new Tier(4);

    /**
     * Indexed by value 0 to 5. Entry 5 is a separate instance with no named constant.
     */
    public static final Tier[] VALUES = new Tier[] {
        NONE,
        SMALL,
        MEDIUM,
        LARGE,
        HUGE,
        new Tier(5),
    };

    public final int value;

    public Tier(int value) {
        this.value = value;
    }

}
