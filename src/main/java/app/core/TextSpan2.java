/*
 * A mutable holder for an EffectInfo owner, start and end ints, and a label.
 */
package app.core;

public final class TextSpan2 {
    public EffectInfo owner;
    public int start;
    public int end;
    public String label;

    public TextSpan2() {
    }
}
