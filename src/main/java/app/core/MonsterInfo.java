package app.core;

import java.util.HashMap;

/**
 * The rule tiers a monster or a battle can be set to. NONE is no tier and DEFAULT the open tier;
 * RESTRICTED admits only listed monsters. code is the wire code (the ordinal), nameKey and label
 * the text id of the tier's name (looked up by number; an id with no text shows as its number).
 * RELATED lists, per tier, the tiers a monster of it may also enter; a tier with no entry enters
 * DEFAULT_RELATED.
 */
public enum MonsterInfo {
    NONE,
    DEFAULT,
    RESTRICTED;

    public static final MonsterInfo[] VALUES = values();
    /** The tiers a player can pick for a side. */
    public static final MonsterInfo[] SIDES = {DEFAULT, RESTRICTED};
    public static final MonsterInfo[] DEFAULT_RELATED = {DEFAULT};
    public static final HashMap<MonsterInfo, MonsterInfo[]> RELATED = new HashMap<>();

    public final byte code;
    public final int nameKey;
    public final int label;
    public final int textId;
    public final int tier;
    public final int level;
    public final int minFlags;
    public final int sortOrder;
    public final boolean enabled;
    public final boolean catchable;
    /** Whether the tier is a custom one that fixes the whole duel form; none of these is. */
    public final boolean custom = false;

    MonsterInfo() {
        this.code = (byte) ordinal();
        this.nameKey = -1;
        this.label = -1;
        this.textId = -1;
        this.tier = ordinal();
        this.level = 0;
        this.minFlags = 0;
        this.sortOrder = ordinal();
        this.enabled = ordinal() != 0;
        this.catchable = true;
    }

    /** The tier with this code, or NONE for a code that names none. */
    public static MonsterInfo fromCode(int code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : NONE;
    }

    public static MonsterInfo of(byte code) { return fromCode(code); }
    public static MonsterInfo fromByte(byte code) { return fromCode(code); }
    public static MonsterInfo fromShort(short code) { return fromCode(code); }

    public boolean isRestricted() {
        return this == RESTRICTED;
    }

    public boolean isHidden() {
        return this == NONE;
    }

    public boolean isGmOnly() {
        return false;
    }

    public boolean isAvailable() {
        return this.enabled;
    }
}
