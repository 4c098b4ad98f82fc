package app.core;

/** Where a logged entry came from, named; sources order by name. */
public class ClassFile implements Comparable {

    public final String name;

    public ClassFile(String name) {
        this.name = name;
    }

    public final int compareTo(ClassFile other) {
        return name.compareTo(other.name);
    }

    @Override
    public final int compareTo(Object other) {
        return compareTo((ClassFile) other);
    }

    @Override
    public String toString() {
        return name;
    }
}
