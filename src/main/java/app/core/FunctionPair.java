/*
 * Immutable pair of two raw java.util.function.Function values, both fixed by the constructor.
 */
package app.core;

import java.util.function.Function;

public final class FunctionPair
{
    public final Function first;
    public final Function second;
    
    public FunctionPair(final Function first, final Function second) {
        this.first = first;
        this.second = second;
    }
}
