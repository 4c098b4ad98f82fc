package app.core;

/**
 * Holder of the shared "NumberFormat" registry.
 */
public class FormatRegistry extends AbstractHolder3 {

    // ========================= Static Fields =========================

    public static final OptionRegistry NUMBER_FORMAT;

    // ========================= Static Initializer =========================

    static {
        OptionRegistry pf = new OptionRegistry("NumberFormat");
        pf.addEntry(new FormatOption(2));
        // entryCount is set by hand after addEntry, so it equals the entry list size once the
        // single entry is added.
        pf.entryCount = pf.entries.size();
        NUMBER_FORMAT = pf;
    }
}
