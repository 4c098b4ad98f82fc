/*
 * Four fixed instances with byte codes 0 to 3, plus LOOKUP, a map from each code back to its
 * instance that is filled once when the class loads.
 */
package app.core;

public final class Category4 {
    public static final Category4 FIRST = new Category4((byte) 0);
    public static final Category4 SECOND = new Category4((byte) 1);
    public static final Category4 THIRD = new Category4((byte) 2);
    public static final Category4 FOURTH = new Category4((byte) 3);
    public static final ByteObjectMap LOOKUP;
    public final byte code;

    static {
        // Static initializers run in textual order, so the constants above are already built and
        // this array holds all four instances rather than nulls.
        Category4[] members = {FIRST, SECOND, THIRD, FOURTH};

        LOOKUP = new ByteObjectMap();
        for (Category4 category4 : (Category4[]) members.clone()) {
            LOOKUP.put(category4.code, category4);
        }
    }

    public Category4(byte b) {
        this.code = b;
    }
}
