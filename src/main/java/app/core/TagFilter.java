package app.core;

/**
 * Matches entities that carry the given tag, or lack it when inverted.
 */
public final class TagFilter extends EntityFilter {
    public final Tag tag;

    public TagFilter(Tag tag) {
        this.tag = tag;
    }

    @Override
    public final boolean matches(Entity entity) {
        boolean inverted = this.inverted;
        return (entity != null && entity.has(tag)) ^ inverted;
    }
}
