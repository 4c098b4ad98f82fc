/*
 * Dialog option page whose default index comes from a string-table entry. The entry is found by
 * the source's minVersion bucket and maxVersion key, and the index is 0 when no entry exists.
 */
package app.core;

public final class SkillRequirement extends DialogOptionPage {
    @Override public int defaultIndex(){
        StringTableEntry si = (StringTableEntry)((ByteObjectMap)StringTable.INSTANCE.buckets[source.minVersion].first).get(source.maxVersion);
        return si == null ? 0 : si.defaultIndex;
    };
    public SkillRequirement(DialogView dialog, LookupTable table) {
        super(dialog,table);
    }
}
