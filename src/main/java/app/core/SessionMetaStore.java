/*
 * Groups session metadata file helpers (writing values and key-value maps, serializing a list,
 * deleting files) with a shared charset; each method body returns null or has no effect.
 */
package app.core;

import java.nio.charset.Charset;
import java.io.File;
import java.util.List;
import java.util.Map;

public class SessionMetaStore {
    public Object writeValue(String arg0, String arg1) {
        return null;
    }

    public void writeKeyValues(String arg0, Map arg1, boolean arg2) {
    }

    public Object files;

    public static void deleteWithReason(File arg0, String arg1) {
    }

    /**
     * Returns null for every list, so callers need to handle a null result.
     */
    public static String serialize(List arg0) {
        return null;
    }

    public static Charset CHARSET;

    public static void deleteFile(File arg0) {
    }
}
