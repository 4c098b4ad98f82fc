package app.core;

/** An entry a ReportView reports on: the key it is looked up by and the text it is shown with. */
public class KeyedEntry {
    public final Object key;
    public final int nameId;

    public KeyedEntry(Object key, int nameId) {
        this.key = key;
        this.nameId = nameId;
    }

    /** The entry's text by its id; an id with no text shows as its number. */
    public String label() {
        return Strings2.get(this.nameId);
    }
}
