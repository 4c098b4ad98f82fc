/*
 * Shared field resolver that turns a directory path into a File, ignoring the field, the default
 * value and the config name.
 */
package app.core;

import java.io.File;
import java.lang.reflect.Field;

public final class FileFactory implements FieldResolver {
    public static final FileFactory instance;

    static {
        instance = new FileFactory();
    }

    @Override
    public final Object resolve(String dirPath, Field fieldInfo, String defValue, String configName) {
        return new File(dirPath);
    }
}
