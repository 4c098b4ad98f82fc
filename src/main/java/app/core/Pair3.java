package app.core;

/** Two values kept together, such as a permission and whether it was granted. */
public final class Pair3 {

    public final Object first;
    public final Object second;

    public Pair3(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
