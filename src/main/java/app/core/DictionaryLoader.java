package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.MissingResourceException;

/**
 * The word dictionaries the dictionary break rules read, by script code (ScanState asks for
 * scripts 28 and 38). No dictionary ships, so every script's is missing and the callers use their
 * fallback rules.
 */
public final class DictionaryLoader {
    private DictionaryLoader() {
    }

    /** The dictionary of a script; throws MissingResourceException as none ships. */
    public static ByteBuffer loadData(int script) {
        throw new MissingResourceException("No dictionary for script " + script, DictionaryLoader.class.getName(), String.valueOf(script));
    }

    /** The break rule for a script from its dictionary; no dictionary format is known, so none reads. */
    public static BreakRule create(int script, ByteBuffer data) throws IOException {
        throw new IOException("Unreadable dictionary for script " + script);
    }
}
