package app.core;

public final class PairByteMatcher extends BaseHandler {
    public final byte primaryByte;
    public final byte secondaryByte;

    public PairByteMatcher(byte value) {
        this.primaryByte = value;
        // The second accepted byte is whatever TileDirection.flipDirection returns for the first.
        this.secondaryByte = TileDirection.flipDirection(value);
    }

    @Override
    public final boolean accepts(byte value) {
        return value == this.primaryByte || value == this.secondaryByte;
    }
}
