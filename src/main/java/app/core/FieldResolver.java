/*
 * Maps an owner name, reflected field, target name and descriptor to an object.
 */
package app.core;

import java.lang.reflect.Field;

public interface FieldResolver {
    Object resolve(String owner, Field target, String targetName, String descriptor);
}
