/*
 * Defines a small fixed registry of byte codes, each marked nullable or not, and indexes them in
 * BY_CODE for lookup by code; FALLBACK is code 5 and not nullable.
 */
package app.core;

import app.core.ByteObjectMap;

public final class CodeType {
    public static final CodeType FALLBACK;
    public static final ByteObjectMap BY_CODE;

    public final byte code;
    public final boolean nullable;

    public CodeType(final byte code, final boolean nullable) {
        this.code = code;
        this.nullable = nullable;
    }

    static {
        // FALLBACK is built first so the values array below can hold that same instance under code
        // 5.
        FALLBACK = new CodeType((byte) 5, false);
        final CodeType[] values = new CodeType[] {
            new CodeType((byte) 0, true), new CodeType((byte) 1, true), new CodeType((byte) 3, true),
                new CodeType((byte) 4, true), CodeType.FALLBACK, new CodeType((byte) 6, false)
        };
        BY_CODE = new ByteObjectMap();
        // Keys are the codes 0, 1, 3, 4, 5 and 6; code 2 gets no entry.
        for (final CodeType kind : values) {
            CodeType.BY_CODE.put(kind.code, kind);
        }
    }
}
