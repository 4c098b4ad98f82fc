package app.core;

import java.util.HashSet;

/**
 * Something an EntityFilter tests: it carries a set of tags, and has tells whether one is among
 * them.
 */
public class Entity {
    public final HashSet<Tag> tags = new HashSet<>();

    public boolean has(Tag tag) {
        return this.tags.contains(tag);
    }
}
