/*
 * Singleton table of PokemonSpecies keyed by short id. The static initializer creates it eagerly,
 * and lookups go by id or by resolved display name.
 */
package app.core;

import java.util.Iterator;

public final class ItemRegistry
{
    public final ShortKeyHashMap registry = new ShortKeyHashMap();
    public static ItemRegistry instance;

    static
    {
        ClassRegistry.register(ItemRegistry.class);
        instance = new ItemRegistry();
    }

    /**
     * Recreates the instance if the public static field has been set to null, so this method never
     * returns null.
     */
    public static ItemRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new ItemRegistry();
        }

        return instance;
    }


    public final KeySetView entries()
    {
        ShortKeyHashMap map = this.registry;

        return new KeySetView(map);
    }


    /**
     * The stored value is cast to PokemonSpecies, so an entry of any other type throws
     * ClassCastException.
     */
    public final PokemonSpecies getById(short id)
    {
        return (PokemonSpecies) this.registry.get(id);
    }


    // Case-insensitive lookup by resolved display name.
    public final PokemonSpecies findByName(String name)
    {
        String target = name.toLowerCase();
        ShortKeyHashMap map = this.registry;

        // Linear scan in which the view's iterator yields species objects. The first species whose
        // resolved name matches wins, and with no match the result is null.
        Iterator iter = new KeySetView(map).iterator();

        while (iter.hasNext())
        {
            PokemonSpecies species = (PokemonSpecies) iter.next();

            if (Strings2.get(species.nameId).toLowerCase().equals(target))
            {
                return species;
            }
        }

        return null;
    }
}
