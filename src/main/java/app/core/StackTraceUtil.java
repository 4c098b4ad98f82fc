package app.core;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class StackTraceUtil {
    /**
     * Always 0. It is assigned first in the static block.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        char c = File.separatorChar;
        StringWriter sb = new StringWriter();
        // Writes a line separator into the buffer; the text is not kept.
        try (PrintWriter pw = new PrintWriter(sb)) {
            pw.println();
            sb.toString();
        }
    }
}
