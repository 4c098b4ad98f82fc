package app.core;

import java.util.function.BiFunction;

/**
 * A two-argument function chosen by kind. Kind 4 names a box for text: a Flags kind and a Byte
 * box number give the session's box name (GameSession.textSource), or the box's number with no
 * session or names yet.
 */
public final class IndexedBiFunction implements BiFunction {
    public final int kind;

    public IndexedBiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        if (this.kind != 4) {
            throw new IllegalArgumentException("function kind " + this.kind);
        }
        byte id = (Byte) second;
        GameSession session = AppState.licenseState;
        if (session == null || session.textSource == null) {
            return Integer.toString(id + 1);
        }
        return session.textSource.resolve((Flags) first, id);
    }
}
