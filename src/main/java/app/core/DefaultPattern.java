package app.core;

/**
 * The ground-layer rule for tile kind 2, registered by TileRuleTable between kinds 1 and 3: a
 * plain unit with no pieces of its own, so Unit's defaults decide.
 */
public final class DefaultPattern extends Unit {
    public DefaultPattern() {
        super((byte) 2);
    }
}
