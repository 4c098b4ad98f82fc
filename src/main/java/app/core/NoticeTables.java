package app.core;

public class NoticeTables {
    /** The message kind (1-3) of each notice code; 0 where no kind is known, which keeps the empty key. */
    public static final int[] KIND_BY_CODE = new int[128];
}
