package app.core;

/**
 * One language's text file as the string dump writes it: its language code and file name, whether
 * it is the language the text table was filled in (primary) or an override file, and the override
 * texts, loaded only while the dump runs. The client keeps one text table, in the language chosen,
 * so only that language's entry can be dumped; the others have status 1 (not loaded).
 */
public final class LocaleEntry {
    public final String langCode;
    public final String fileId;
    public final boolean primary;
    public final boolean override;
    /** 0 when the language's texts are loaded, 1 when they are not. */
    public final byte status;
    /** Texts by id that replace the table's; null until loadOverrides. */
    public IntKeyMap overrides;

    public LocaleEntry(Language language, boolean primary) {
        this.langCode = language.code;
        this.fileId = language.code + ".xml";
        this.primary = primary;
        this.override = false;
        this.status = (byte) (primary ? 0 : 1);
    }

    /**
     * Loads the override texts. The table in use already holds this language's own texts, so no
     * text replaces them and the map stays empty.
     */
    public void loadOverrides(Object source) {
        this.overrides = new IntKeyMap();
    }
}
