package app.core;

/** A named part of a report; its name starts each line written for it. */
public class Section {
    public final String name;

    public Section(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
