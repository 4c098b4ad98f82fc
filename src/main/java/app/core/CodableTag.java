package app.core;

/** A coded unit together with where it comes from (ComponentFactory3 kind 1). */
public final class CodableTag {
    public final Codable unit;
    public final SpawnPoint4 point;

    public CodableTag(Codable unit, SpawnPoint4 point) {
        this.unit = unit;
        this.point = point;
    }
}
