package app.core;

/**
 * The data export the advanced settings list (ClickAction 11 runs it): the settings show its row
 * only while it has an output to write to. Nothing sets one yet.
 */
public final class Exporter {
    /** Where the export writes; null while there is none. */
    public java.io.File output;

    public java.io.File getOutput() {
        return this.output;
    }
}
