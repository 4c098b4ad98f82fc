/*
 * Abstract base whose no-argument constructor hands zero and null values to the parent
 * constructor.
 */
package app.core;

public abstract class BaseConfigurable extends FunctionReferenceBase implements Actor
{
    public static final int DEFAULT_TYPE = 0;

    protected BaseConfigurable()
    {
        super(0, null, null, null, 0);
    }

}
