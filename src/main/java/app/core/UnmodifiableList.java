package app.core;

/**
 * A read-only view of an int list: it reads through to the list it wraps and refuses changes.
 */
public class UnmodifiableList extends ReadOnlyIntSet {
    private static final long serialVersionUID = 1L;

    public final IntAddable delegate2;

    public UnmodifiableList(IntAddable list) {
        super(list);
        this.delegate2 = list;
    }
}
