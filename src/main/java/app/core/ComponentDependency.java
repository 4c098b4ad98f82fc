package app.core;

/**
 * A component definition's dependency: the type it needs, how (kind 0 required, 1 optional,
 * 2 lazy) and whether it takes the type's set of instances (lifetime 2) or one instance. The
 * component container hands the factory only the types its dependencies declare.
 */
public final class ComponentDependency {
    public final TypeKey key;
    public final int kind;
    public final int lifetime;

    public ComponentDependency(TypeKey key, int kind, int lifetime) {
        if (key == null) {
            throw new NullPointerException("Null dependency interface.");
        }
        this.key = key;
        this.kind = kind;
        this.lifetime = lifetime;
    }

    /** A required dependency on one instance of the type. */
    public static ComponentDependency of(Class type) {
        return new ComponentDependency(TypeKey.ofClass(type), 0, 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ComponentDependency)) {
            return false;
        }
        ComponentDependency d = (ComponentDependency) o;
        return this.key.equals(d.key) && this.kind == d.kind && this.lifetime == d.lifetime;
    }

    @Override
    public final int hashCode() {
        return (this.key.hashCode() * 31 + this.kind) * 31 + this.lifetime;
    }
}
