package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Fills a settings class's @ConfigProperty fields from properties files: the first file that has
 * a field's key wins; with none, the field takes its default value, if the annotation gives one.
 */
public final class ConfigReader {
    /** The defaultValue that means "keep the value the field was initialised with". */
    public static final String KEEP = "DO_NOT_OVERWRITE_INITIALIZATION_VALUE";

    /**
     * Sets the annotated fields of type on target (null for static fields) from the properties.
     * A value that cannot be read as the field's type leaves the field as it was.
     */
    public static void apply(Class<?> type, Object target, Properties[] sources) {
        for (Field field : type.getDeclaredFields()) {
            ConfigProperty property = field.getAnnotation(ConfigProperty.class);
            if (property == null || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            if (target == null && !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String text = null;
            for (Properties source : sources) {
                if (source != null && source.getProperty(property.key()) != null) {
                    text = source.getProperty(property.key());
                    break;
                }
            }
            if (text == null) {
                if (KEEP.equals(property.defaultValue())) {
                    continue;
                }
                text = property.defaultValue();
            }
            try {
                field.setAccessible(true);
                field.set(target, parse(field.getType(), text.trim()));
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                // The field keeps its value.
            }
        }
    }

    /**
     * Reads the text as a value of the given type: a string, a number, a boolean or an enum
     * constant's name.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object parse(Class<?> type, String text) {
        if (type == String.class) {
            return text;
        }
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        }
        if (type == short.class || type == Short.class) {
            return Short.parseShort(text);
        }
        if (type == byte.class || type == Byte.class) {
            return Byte.parseByte(text);
        }
        if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        }
        if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, text);
        }
        throw new IllegalArgumentException("no reader for " + type.getName());
    }
}
