/*
 * Describes one registrable component as an immutable record: an optional name, the set of type
 * keys it answers to, its dependency keys, scope and kind codes, the ValueMapper that supplies it,
 * and its exposed types. forClass and forType start builders, while create wraps an existing
 * object directly.
 */
package app.core;


import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import java.util.Collections;
public final class ComponentDefinition {

    public final Set interfaces;

    public final Set dependencies;

    public final int scope;

    public final int kind;

    public final String name;

    public final ValueMapper provider;
    public final Set exposedTypes;

    /**
     * The three sets are wrapped in unmodifiable views rather than copied. Callers should hand
     * over sets that nothing else will change, as create does with its fresh HashSet copies.
     */
    public ComponentDefinition(String name, Set interfaces, Set dependencies, int scope, int kind, ValueMapper provider, Set exposedTypes) {
        this.name = name;
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.scope = scope;
        this.kind = kind;
        this.provider = provider;
        this.exposedTypes = Collections.unmodifiableSet(exposedTypes);
    }

    public static ComponentBuilder forClass(Class type) {
        return new ComponentBuilder(type, new Class[0]);
    }

    public static ComponentBuilder forType(TypeKey key) {
        return new ComponentBuilder(key, new TypeKey[0]);
    }

    /**
     * The given type and every extra type become interface keys, and duplicates collapse in the
     * HashSet. The result has no name, no dependencies, no exposed types, scope 0 and kind 0. It
     * is supplied through a FixedValueSupplier built with 1 and the instance.
     */
    public static ComponentDefinition create(Object instance, Class type, Class... otherTypes) {
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet exposed = new HashSet();
        interfaces.add(TypeKey.ofClass(type));
        Class[] others = otherTypes;
        int count = otherTypes.length;

        for(int i = 0; i < count; ++i) {
            Class other = others[i];
            // A null extra type throws before any definition is built, even if earlier types were
            // already added.
            if (other == null) {
                throw new NullPointerException("Null interface");
            }

            interfaces.add(TypeKey.ofClass(other));
        }



        ValueMapper supplier = new FixedValueSupplier(1, (Object)instance);

        return new ComponentDefinition(null, new HashSet(interfaces), new HashSet(dependencies), 0, 0, supplier, exposed);
    }

    @Override
    public final String toString() {
        // With one interface, scope 0 and no dependencies, this prints "Component<[key]>{0,
        // type=0, deps=[]}".
        return "Component<" + Arrays.toString(this.interfaces.toArray()) + ">{" + this.scope + ", type=" + this.kind + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
