/*
 * A storage slot that holds a level code and a status, tied to a tier and an index. assign stores
 * new values, but for a realm listed in premiumTiers it first checks codes against the two static
 * lists. A blocked code put into a basic tier clears same-kind premium slots that hold an
 * other-list code, telling the player about each one. An other-list code put into the premium tier
 * is refused while any of the first three basic tiers has a same-kind slot holding a blocked code.
 */
package app.core;

public final class Slot4 {
    public static final short[] BLOCKED_IDS;
    public static final short[] OTHER_IDS;
    public short level;
    public final StorageTier realm;
    public final short slotIndex;
    public TimeSpan status;

    static {
        // BLOCKED_IDS is the first 12 legacy codes plus two more, 14 in all. OTHER_IDS below is
        // the first 25 common codes plus two more, 27 in all.
        short[] legacyCodes = CodeTables.LEGACY_CODES;
        short[] extraCodes = {1179, -230};
        short[] blocked = new short[14];
        System.arraycopy(legacyCodes, 0, blocked, 0, 12);
        System.arraycopy(extraCodes, 0, blocked, 12, 2);
        BLOCKED_IDS = blocked;
        short[] commonCodes = CodeTables.COMMON_CODES;
        short[] others = {5063, 5064};
        short[] otherIds = new short[27];
        System.arraycopy(commonCodes, 0, otherIds, 0, 25);
        System.arraycopy(others, 0, otherIds, 25, 2);
        OTHER_IDS = otherIds;
    }

    public Slot4(StorageTier realm, short slotIndex) {
        this.status = TimeSpan.ZERO;
        this.realm = realm;
        this.slotIndex = slotIndex;
    }

    public final ActionTypes getKind() {
        // Looks up slotIndex in flagsOrdered for the premium tier and in flagsById for any other
        // tier. This is how slots in different tiers are compared by kind.
        return (this.realm == StorageTier.PREMIUM ? StorageTier.flagsOrdered : StorageTier.flagsById)[this.slotIndex];
    }

    public final boolean assign(TimeSpan newStatus, short newLevel) {
        if (BufferChecks.containsTier(this.realm, StorageTier.premiumTiers)) {
            boolean blocked = BufferChecks.containsCode(newLevel, BLOCKED_IDS);
            boolean basic = BufferChecks.containsTier(this.realm, StorageTier.basicTiers);
            if (basic && blocked) {
                // A blocked item in a basic tier clears matching premium slots
                for (Slot4 premiumSlot : GameContext2.lookupClass(StorageTier.PREMIUM).channels) {
                    if (premiumSlot.getKind() == getKind() && BufferChecks.containsCode(premiumSlot.level, OTHER_IDS)) {
                        String[] args = new String[2];
                        args[0] = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(premiumSlot.level).nameId);
                        App app = App.instance;
                        // Slot numbers are shown to the player 1-based.
                        args[1] = String.valueOf((int) premiumSlot.slotIndex + 1);
                        app.showMessage(Strings2.format(1485, args));
                        // Clearing resets the premium slot to level 0 and a zero status.
                        premiumSlot.level = 0;
                        premiumSlot.status = TimeSpan.ZERO;
                    }
                }
            }
            boolean other = BufferChecks.containsCode(newLevel, OTHER_IDS);
            if (this.realm == StorageTier.PREMIUM && other) {
                // A premium item conflicts with a blocked item in any basic tier
                for (int i = 0; i < 3; i++) {
                    StorageTier tier = StorageTier.basicTiers[i];
                    for (Slot4 slot : GameContext2.lookupClass(tier).channels) {
                        if (slot.getKind() == getKind() && BufferChecks.containsCode(slot.level, BLOCKED_IDS)) {
                            String itemName = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(newLevel).nameId);
                            short slotLevel = slot.level;
                            // A level below 1 is looked up in ItemRegistry by its negated value.
                            // Positive levels go through ItemRegistry2, as elsewhere in assign.
                            String otherName = slotLevel < 1
                                    ? Strings2.get(ItemRegistry.getInstance().getById((short) (slot.level * -1)).nameId)
                                    : Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(slotLevel).nameId);
                            App.instance.showMessage(Strings2.format(1484, itemName, String.valueOf((int) this.slotIndex + 1), otherName, String.valueOf(i + 1)));
                            // Refusing returns false before level and status are changed.
                            return false;
                        }
                    }
                }
            }
        }
        // Reached when no check refuses, which includes every realm outside premiumTiers.
        this.level = newLevel;
        this.status = newStatus;
        return true;
    }
}
