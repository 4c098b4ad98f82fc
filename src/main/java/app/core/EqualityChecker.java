package app.core;

/**
 * Equality interface.
 *
 */
public interface EqualityChecker
{

    /**
     * Tests whether the two objects are equal.
     *
     * @param o1 the first object
     * @param o2 the second object
     * @return true if o1 and o2 are equal
     */
    public boolean areEqual(Object o1, Object o2);
}
