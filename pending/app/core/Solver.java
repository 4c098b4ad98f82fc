package app.core;

/**
 * The linear system the layout's constraints go into: it hands out the solver's variables, from
 * the cache's pool when it can.
 */
public final class Solver {

    /** Variable kind of error terms (the goal minimises them). */
    public static final int ERROR = 4;

    /** The pools of rows and variables. */
    public final FragmentStore cache = new FragmentStore(0);

    /** Variables handed out so far; each gets the next number as its position. */
    public int variableCount;

    /** A new error variable of the given strength. */
    public final WidgetState createErrorVariable(int strength) {
        WidgetState variable = (WidgetState) ((ObjectPool2) cache.tags).acquire();
        if (variable == null) {
            variable = new WidgetState(ERROR);
        } else {
            variable.reset();
            variable.mode = ERROR;
        }
        variableCount++;
        variable.position = variableCount;
        variable.strength = strength;
        return variable;
    }
}
