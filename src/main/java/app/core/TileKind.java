package app.core;

/**
 * The kind of a battle as the server codes it (TileGameState.type, BattlePacket.kind), registered
 * in {@link #byValue} by its code.
 */
public final class TileKind {
    public static final TileKind ZERO;
    public static final TileKind ONE;
    public static final TileKind TWO;

    public static final TileKind FOUR;
    public static final TileKind SEVEN;
    public static final TileKind ELEVEN;
    public static final TileKind THIRTEEN;
    public static final TileKind FOURTEEN;
    /** The details view's kind (its hint is the only one shown); code 15, a guess: no caller gives it. */
    public static final TileKind DETAILS;

    public static final ByteObjectMap byValue;
    public final byte code;

    public TileKind(final int n) {
        // Only the low 8 bits are kept; 255 becomes (byte)-1 and 256 becomes 0.
        this.code = (byte)(0xFF & n);
    }

    static {
        ZERO = new TileKind(0);
        ONE = new TileKind(1);
        TWO = new TileKind(2);
        final TileKind three;
        three = new TileKind(3);
        FOUR = new TileKind(4);
        final TileKind six;
        six = new TileKind(6);
        SEVEN = new TileKind(7);
        final TileKind nine;
        nine = new TileKind(9);
        final TileKind ten;
        ten = new TileKind(10);
        ELEVEN = new TileKind(11);
        final TileKind twelve;
        twelve = new TileKind(12);
        THIRTEEN = new TileKind(13);
        FOURTEEN = new TileKind(14);
        DETAILS = new TileKind(15);
        // Codes 5 and 8 have no instance. Kinds 3, 6, 9, 10, 12 and 16 are reachable only
        // through byValue.
        final TileKind[] array = { TileKind.ZERO, TileKind.ONE, TileKind.TWO, three, TileKind.FOUR, six, TileKind.SEVEN, nine, ten, TileKind.ELEVEN, twelve, TileKind.THIRTEEN, TileKind.FOURTEEN, TileKind.DETAILS, new TileKind(16) };
        final Size2 none = Size2.NONE;
        byValue = new ByteObjectMap();
        final TileKind[] array2 = array.clone();
        for (int length = array2.length, i = 0; i < length; ++i) {
            final TileKind tileKind = array2[i];
            // Codes are all distinct, so each put adds a new key and none overwrites another.
            TileKind.byValue.put(tileKind.code, tileKind);
        }
    }
}
