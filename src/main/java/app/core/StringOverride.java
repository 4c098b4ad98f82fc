package app.core;

/**
 * A text given in place of a default one, under its title (Mapper's kind 3 selects the title).
 */
public class StringOverride {
    public String title;
}
