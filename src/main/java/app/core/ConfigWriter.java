package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Writes the settings classes' static @ConfigProperty fields to a properties file, one key each, in
 * the form ConfigReader reads back.
 */
public final class ConfigWriter {
    /**
     * Returns whether the file was written; a failed write leaves the settings unsaved.
     */
    public static boolean write(String path, Class<?>... types) {
        Properties properties = new Properties();
        for (Class<?> type : types) for (Field field : type.getDeclaredFields()) {
            ConfigProperty property = field.getAnnotation(ConfigProperty.class);
            if (property == null || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(null);
                if (value != null) {
                    properties.setProperty(property.key(), value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
                }
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        try (OutputStream out = new FileOutputStream(path)) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
