/*
 * Both references are final and set once by the constructor, which checks neither, so either may
 * be null.
 */
package app.core;

/** Two values kept together. */
public class ValuePair {

    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
