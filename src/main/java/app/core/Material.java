/*
 * Named set of components built on BitFlagSet. Materials created without a name get "mtl" followed
 * by a static counter. The constructors combine a given or generated name with components taken
 * from an ArrayBase, a varargs list or another material. Components from another material are
 * duplicated through copy(). Two materials are equal only when their names match and the
 * superclass comparison also holds.
 */
package app.core;

public final class Material extends BitFlagSet {
    /**
     * Pre-incremented in the no-argument constructor, so the first generated name is mtl1, the
     * next mtl2.
     */
    public static int nameCounter;
    public String name;

    public Material()
    {
        this("mtl" + ++nameCounter);
    }

    public Material(ArrayBase domItems)
    {
        this();
        this.addAll(domItems);
    }

    public Material(Material material)
    {
        // Keeps the source's name; only its components are duplicated.
        this(material.name, material);
    }

    public Material(String name)
    {
        this.name = name;
    }

    public Material(String name, ArrayBase domItems)
    {
        this(name);
        this.addAll(domItems);
    }

    public Material(String name, Material material)
    {
        this(name);
        final ArrayBaseIterator it = material.items.iterator();
        while (it.hasNext())
        {
            this.add(((Component)it.next()).copy());
        }
    }

    public Material(String name, Component... components)
    {
        this(name);
        for (Component free : components)
        {
            this.add(free);
        }
    }

    public Material(Component... components)
    {
        this();
        for (Component free : components)
        {
            this.add(free);
        }
    }

    @Override
    public final boolean equals(Object other)
    {
        return other instanceof Material && (other == this || ((Material)other).name.equals(this.name) && super.equals(other));
    }

    @Override
    public final int hashCode()
    {
        // Mixes the superclass hash with the name's hash, matching equals, which compares both.
        return super.hashCode() + this.name.hashCode() * 3;
    }
}
