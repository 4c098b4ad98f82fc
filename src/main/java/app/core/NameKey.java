/*
 * Wraps a single name string as a map key. equals compares the names with equalsNullable, and
 * hashCode is taken from the name after it passes through checkNotNull.
 */
package app.core;

public final class NameKey 
{

    public final String name;

    public NameKey(String s)
    {
        name = s;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof NameKey))
            return false;
        else
            return GameDataKt.equalsNullable(name, ((NameKey)obj).name);
    }

    @Override
    public final int hashCode()
    {
        return GameDataKt.checkNotNull(name).hashCode();
    }
}
