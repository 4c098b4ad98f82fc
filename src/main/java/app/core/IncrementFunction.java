/*
 * Fold step that counts items: combine casts each item to Keyed and returns the accumulator plus
 * one, e.g. 4 becomes 5.
 */
package app.core;

public final class IncrementFunction extends FunctionBase implements Combiner {

    public static final IncrementFunction INSTANCE = new IncrementFunction(2);

    public IncrementFunction(int arity) {
        super(arity);
    }

    @Override
    public Object combine(Object acc, Object item) {
        int a = ((Number) acc).intValue();
        Keyed e = (Keyed) item;
        return a + 1;
    }
}
