package app.core;

/** The base EmptyWidget extends; the code shows no more of it than a constructor taking one value, which it keeps. */
public abstract class ValueBase {
    public final Object value;

    protected ValueBase(Object value) {
        this.value = value;
    }
}
