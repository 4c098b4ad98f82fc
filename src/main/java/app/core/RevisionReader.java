/*
 * Holds the build revision number used by the program. It starts at a built-in value that a
 * revision.txt file may raise once when the class loads.
 */
package app.core;

import java.io.File;

public abstract class RevisionReader {

    public static int  revision         = 31914;
    public static boolean hasRevisionOverride;

    static {
        try {
            // The relative path resolves against the process's working directory.
            File file = new File("revision.txt");
            if (file.exists()) {
                String contents = AddressUtil.readText(file).trim();
                int parsed = Integer.parseInt(contents);
                // Only values above the built-in revision are taken, so a file cannot lower it; an
                // accepted value also sets hasRevisionOverride.
                if (parsed > 31914) {
                    revision = parsed;
                    hasRevisionOverride = true;
                }
            }
        } catch (Exception ex) {
            // swallow
        }
    }
}
