package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * Names one field of an encoded record, with optional properties (such as its protobuf tag)
 * keyed by annotation type. Two descriptors are equal when name and properties are.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /** A descriptor with no properties. */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /** A builder that collects properties (putTypeMapping) before buildConfig. */
    public static FileStore builder(String name) {
        return new FileStore(3, (Object) name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) other;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 1000003 ^ properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
