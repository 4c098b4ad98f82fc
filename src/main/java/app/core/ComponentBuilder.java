/*
 * Gathers the parts of a component definition and builds it: a constructor records the main type
 * and any extra types as interfaces, callers then set the public fields and add dependencies, and
 * build makes the definition once a factory is set.
 */
package app.core;

import java.util.HashSet;

/**
 * Collects what a component definition needs (the types it provides, its dependencies, scope and
 * factory) and builds it.
 */
public final class ComponentBuilder {
    public String name;
    public final HashSet interfaces = new HashSet();
    public final HashSet dependencies = new HashSet();
    public int scope;
    public int kind;
    public ValueMapper factory;
    public final HashSet exposedTypes = new HashSet();

    public ComponentBuilder(Class type, Class[] otherTypes) {
        interfaces.add(TypeKey.ofClass(type));
        for (Class other : otherTypes) {
            // A null extra type is rejected here rather than later in the set or the definition.
            if (other == null) {
                throw new NullPointerException("Null interface");
            }
            interfaces.add(TypeKey.ofClass(other));
        }
    }

    public ComponentBuilder(TypeKey type, TypeKey[] otherTypes) {
        interfaces.add(type);
        for (TypeKey other : otherTypes) {
            if (other == null) {
                throw new NullPointerException("Null interface");
            }
            interfaces.add(other);
        }
    }

    /**
     * Returns this so calls chain; a dependency equal in key, kind and lifetime to one already
     * added is kept once.
     */
    public ComponentBuilder addDependency(ComponentDependency dependency) {
        dependencies.add(dependency);
        return this;
    }

    public ComponentDefinition build() {
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        // Interfaces and dependencies go in as new sets, so later changes to this builder's sets
        // leave the built definition unchanged.
        return new ComponentDefinition(name, new HashSet(interfaces), new HashSet(dependencies), scope, kind, factory, exposedTypes);
    }
}
