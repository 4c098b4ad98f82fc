package app.core;

/** Something that carries an entry; Mapper's kind 2 selects its entry's label. */
public class InfoHolder {
    public EntryMeta info;
}
