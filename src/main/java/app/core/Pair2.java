/*
 * A mutable pair of ColorValue references. The copy constructor copies the references, so both
 * pairs then share the same ColorValue objects.
 */
package app.core;

public final class Pair2 {
    public ColorValue first;
    public ColorValue second;
    
    public Pair2(final ColorValue first, final ColorValue second) {
        this.first = first;
        this.second = second;
    }
    
    public Pair2(final Pair2 other) {
        this.first = other.first;
        this.second = other.second;
    }
    
    public Pair2() {
        super();
    }
}
