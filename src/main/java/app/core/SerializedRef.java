package app.core;

import java.io.Serializable;

public final class SerializedRef implements Serializable
{
    private static final long serialVersionUID = 42L;
    public final String key;


    public SerializedRef(final String key)
    {
        this.key = key;
    }

    /**
     * Deserialization returns whatever PluralRules.resolve gives for the key, so the caller never
     * gets this wrapper; any exception yields null.
     */
    private Object readResolve()
    {
        PluralRules dynamicBoneRegistry;

        try
        {
            dynamicBoneRegistry = PluralRules.resolve(this.key);
        }
        catch (final Exception ex)
        {
            dynamicBoneRegistry = null;
        }

        return dynamicBoneRegistry;
    }
}
