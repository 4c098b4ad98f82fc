/*
 * Finds, by reflection, the element class of a field's generic collection type and stores it next
 * to its FieldSpec. For a map, the value type argument is used; for any other field, the first
 * type argument is used. The element class is null when the field is not parameterized, has too
 * few type arguments, or the chosen argument is a wildcard or type variable.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public final class FieldTypeInfo {
    public final FieldSpec fieldSpec;
    public final Class elementType;

    public FieldTypeInfo(FieldSpec fieldSpec) {
        this.fieldSpec = fieldSpec;

        // Any map field, OpenHashMap or java.util.Map, reads argument 1, its value type.
        // Map<String, List<Integer>> therefore yields argument List<Integer>.
        int typeParameterIndex = 0;
        if (OpenHashMap.class.isAssignableFrom(fieldSpec.field.getType()) || Map.class.isAssignableFrom(fieldSpec.field.getType())) {
            typeParameterIndex++;
        }
        Class elementType = null;
        Type genericType = fieldSpec.field.getGenericType();
        if (genericType instanceof ParameterizedType) {
            Type[] typeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
            if (typeParameterIndex < typeArguments.length) {
                genericType = typeArguments[typeParameterIndex];
                if (genericType instanceof Class) {
                    elementType = (Class) genericType;
                } else if (genericType instanceof ParameterizedType) {
                    // A parameterized argument yields its raw class, so List<Integer> gives
                    // List.class.
                    elementType = (Class) ((ParameterizedType) genericType).getRawType();
                } else if (genericType instanceof GenericArrayType) {
                    Type componentType = ((GenericArrayType) genericType).getGenericComponentType();
                    if (componentType instanceof Class) {
                        // A generic array whose component is a plain class becomes that array
                        // class, found by creating an empty array of the component.
                        elementType = Array.newInstance((Class<?>) componentType, 0).getClass();
                    }
                }
            }
        }
        this.elementType = elementType;
        fieldSpec.field.isAnnotationPresent(Deprecated.class);
    }
}
