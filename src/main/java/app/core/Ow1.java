package app.core;

/** The base EmptyWidget extends; the code shows no more of it than a constructor taking one value, which it keeps. */
public abstract class Ow1 {
    public final Object value;

    protected Ow1(Object value) {
        this.value = value;
    }
}
