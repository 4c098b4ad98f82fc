package app.core;

/** Message that sets the clan tag of a combatant and rebuilds its display name. */
public final class SessionBinder extends Message2 {

    /** Key of the combatant to update */
    public TimeSpan knight;
    /** The clan tag to apply */
    public String clanTag;


    @Override
    public void readFields() {
        // The key is read before the tag, and this order must match the message layout.
        knight = readTimeSpan();
        clanTag = readString();
    }

    @Override public void apply() {
        Job2 knight = getSession().entityManager.findTyped(this.knight);
        // Unknown combatants are ignored.
        if (knight != null) {
            knight.clanTag = clanTag;
            knight.buildDisplayName();
        }
    }
}
