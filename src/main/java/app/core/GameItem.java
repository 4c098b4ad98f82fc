/*
 * Holds one item's data, filled either from a packed binary record by readFromBuffer or directly
 * by the full constructor, and derives display, pricing and ordering from it. Names and
 * descriptions are looked up in string tables by nameId and descId, and buildTitle can add an
 * event code, a version name or a year. When an ItemDef owner is attached, it takes over the sort
 * rank, base value, sellability and icon mode. compareItems orders items by sort rank, special
 * status, ball weight, name, visibility and then id, and compareTo delegates to it.
 */
package app.core;

import java.time.YearMonth;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import java.util.Arrays;
import java.util.TimeZone;
public final class GameItem implements Cloneable, Comparable
{

    public static final PrioritizedEffects[] NO_SUBITEMS = new PrioritizedEffects[0];
    public static final Unit3[] NO_BONUSES = new Unit3[0];

    /**
     * The value -1 means no override. getCapacity uses this field only when it lies between 1 and
     * maxHp.
     */
    public int capacityOverride = -1;
    public int maxHp;
    public int nameId;
    public int descId;
    public short itemId;
    public Direction2 itemClass;
    public short priceCode = 0;
    public byte version;
    public boolean isTimed = false;
    public byte pad1 = 0;
    public byte pad2 = 0;
    public ModeKind category = ModeKind.NONE;
    public Callback5 battleItem = null;
    public short battleSlot = 0;
    public short shopRank = 0;
    public ByteCode rarity = ByteCode.MIN;
    public byte stockCount = 0;
    public int sellPrice = 0;
    public byte colorIndex = -1;
    public short sortRank = 0;
    public short basePrice = -1;
    public short groupId = -1;
    public boolean isTradeable = true;
    public boolean isVisible = true;
    public byte subType;
    public boolean isDefault = true;
    public ItemDef owner;
    public Season elementType = Season.NONE;
    /** The card type a practice battle started from this item gives the monster; WILD forces none. */
    public CardType sessionSpec = CardType.WILD;
    public short previousId = -1;
    public BiPredicate listener;
    public boolean isLinked = false;
    public CommandType defaultMode;
    /**
     * The chained assignment sets both defaultMode and altMode to CommandType.ZERO when the object
     * is created.
     */
    public CommandType altMode = defaultMode = CommandType.ZERO;
    public int[] details = null;
    public byte level = 0;
    public byte pad3 = 0;
    public short maxStack = 0;
    public byte pad4 = 0;
    public byte pad5 = 0;
    /** The index that comes with the side type in the data pack (bit 0x10000); nothing reads it yet. */
    public byte pad6 = 0;
    public short quantity = 0;
    public byte slotA = -1;
    public byte slotB = -1;
    public short bonus = 0;
    public byte unused = 0;
    public short timerLimit = 9999;
    public ActionType palette = ActionType.WILD;
    public boolean locked;
    public PokemonType sideType = PokemonType.NONE;
    public UnitType tier = UnitType.NONE;
    public YearMonth startDate = null;
    public YearMonth endDate = null;
    public Season linkedItem = null;
    public RecordType extra = null;
    public PrioritizedEffects[] subItems = NO_SUBITEMS;
    public boolean special = false;
    /** The item's category, which raises its broker price cap when not ZERO; nothing sets it yet. */
    public ItemCategory weightA = ItemCategory.ZERO;
    /** Whether a use in battle reports with the alternate notice; nothing sets it yet. */
    public boolean altMessage;
    /** The species of the creature the item is used on, whose timed state the item panel looks up; nothing sets it yet. */
    public short flags;

    /** Whether a use in battle reports with the alternate notice (text 5043 instead of 6068). */
    public boolean usesAltMessage() {
        return this.altMessage;
    }
    public boolean isEvent = false;
    public byte slotC = -1;
    public byte slotD = -1;
    public short order = -1;
    public Unit3[] bonusItems = NO_BONUSES;
    public boolean hidden;
    /** Whether the server has the item on (its game settings, GameStateLoader); on until it says otherwise. Nothing reads it yet. */
    public boolean enabled = true;
    public short marker;
    public Supplier[] suppliers;
    /** The PP one use restores to a move; 0 for items that restore none. */
    public byte ppRestore;
    /** Which moves a use restores PP to. */
    public MoveTarget moveTarget = MoveTarget.NONE;
    /**
     * Weights for balls, indexed by colorIndex in compareItems, where a lower weight sorts first.
     * Index 3 (-3) comes before 2, 1 and every unset index (0), and index 0 (10) comes last.
     */
    public static final byte[] SORT_WEIGHTS = new byte[25];

    static
    {
        SORT_WEIGHTS[3] = -3;
        SORT_WEIGHTS[2] = -2;
        SORT_WEIGHTS[1] = -1;
        SORT_WEIGHTS[0] = 10;
    }

    public GameItem()
    {
    }

    public final void setSlots(byte a, byte b)
    {
        this.slotA = a;
        this.slotB = b;
    }

    /** Which moves a use restores PP to; the same in and out of battle. */
    public final MoveTarget getMoveTarget(boolean inBattle)
    {
        return this.moveTarget;
    }

    public final void setNameId(int id)
    {
        this.nameId = id;
    }

    /**
     * An attached owner replaces the stored rank with COSMETICS.rankBase * 100 plus the owner's
     * category id. For example, a rankBase of 3 with category id 12 gives 312.
     */
    public final short getSortRank()
    {
        ItemDef def = this.owner;
        if (def != null)
        {
            return (short) ((Direction2.COSMETICS.rankBase * 100) + def.category.id);
        }
        return this.sortRank;
    }

    public final boolean isSpecial()
    {
        // An item with groupId below 1 is never special, whatever its id.
        if (this.groupId < 1)
        {
            return false;
        }
        // The ranges are inclusive, so ids 339 and 346 both count.
        return ((this.itemId >= 339) && (this.itemId <= 346)) || ((this.itemId >= 5420) && (this.itemId <= 5425))
                || ((this.itemId >= 8420) && (this.itemId <= 8427))
                || ((this.itemId >= 1297) && (this.itemId <= 1298))
                || ((this.itemId >= 9420) && (this.itemId <= 9427));
    }

    public final short getBaseValue()
    {
        // An explicit basePrice of 0 or more wins over both the owner-derived value and the itemId
        // fallback.
        if (this.basePrice > -1)
        {
            return this.basePrice;
        }
        ItemDef def = this.owner;
        if (def != null)
        {
            // Cast to short before the tier bonus is added. Example: category id 12 gives 30120, and
            // a case 1 tier then gives 30125. Sums above 32767 wrap negative.
            int val = (short) ((def.category.id * 10) + 30000);
            // The tier's code is mapped through UnitTypeSwitchMap to a case. The default case adds
            // 1 only for items that are neither special nor event items and whose owner has flag
            // 4.
            switch (UnitTypeSwitchMap.ordinalMap[this.tier.code])
            {
                case 1:
                case 2:
                    val += 5;
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    val += 4;
                    break;
                case 8:
                case 9:
                    val += 3;
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                    val += 2;
                    break;
                case 14:
                case 15:
                    val += 6;
                    break;
                default:
                    if (!this.special && !this.isEvent && def.hasFlag(4))
                    {
                        val++;
                    }
                    break;
            }
            return (short) val;
        }
        // With no basePrice and no owner, the item's own id serves as its base value.
        return this.itemId;
    }

    /**
     * Returns a shallow clone under a new id. Because the class implements Cloneable, Object.clone
     * does not throw here. The copy's basePrice is fixed to the original's getBaseValue. For an
     * item with no basePrice and no owner, that is the original itemId, so the copy keeps pricing
     * as the source item. previousId records the source id.
     */
    public final GameItem copyWithId(short id)
    {
        try
        {
            GameItem cloned = (GameItem) clone();
            cloned.itemId = id;
            cloned.basePrice = getBaseValue();
            cloned.previousId = this.itemId;
            return cloned;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With includeExtras false, the result is just isTradeable. With it true, key items, special
     * items, items whose tier is not secondary, and owned items that are not special all return
     * false, even when tradeable.
     */
    public final boolean isSellable(boolean includeExtras)
    {
        boolean sellable = true;
        if (includeExtras)
        {
            if (this.itemClass == Direction2.KEY_ITEMS)
            {
                sellable = false;
            }
            else if (this.isSpecial())
            {
                sellable = false;
            }
            else if (!this.tier.secondary)
            {
                sellable = false;
            }
            else if (!this.special && (this.owner != null))
            {
                sellable = false;
            }
        }
        return sellable ? this.isTradeable : false;
    }

    public final boolean hasDetails()
    {
        return this.details != null ? true : false;
    }

    public final void setOwner(ItemDef itemDef)
    {
        this.owner = itemDef;
    }

    public final CommandType resolveIconMode(boolean iconActive)
    {
        // An owner overrides both stored modes: ZERO when the icon is active, ONE otherwise.
        if (this.owner != null)
        {
            return iconActive ? CommandType.ZERO : CommandType.ONE;
        }
        return iconActive ? this.altMode : this.defaultMode;
    }

    /**
     * Keys are compared in order: sort rank, then special status between two move-learner tools
     * (non-special first), then the ball weight between two balls, then case-insensitive name,
     * then visibility (visible first, since the arguments to Boolean.compare are swapped), then
     * itemId. A null other compares as equal.
     */
    public final int compareItems(GameItem other)
    {
        int nameComparison;
        int result = 0;
        if (other == null)
        {
            result = 0;
        }
        else if (getSortRank() != other.getSortRank())
        {
            result = getSortRank() - other.getSortRank();
        }
        else if (this.itemClass == Direction2.MOVE_LEARNER_TOOLS && other.itemClass == Direction2.MOVE_LEARNER_TOOLS
                && isSpecial() != other.isSpecial())
        {
            int a = isSpecial() ? 1 : 0;
            int b = other.isSpecial() ? 1 : 0;
            result = a - b;
        }
        else
        {
            if (this.itemClass == Direction2.BALLS && other.itemClass == Direction2.BALLS)
            {
                nameComparison = SORT_WEIGHTS[this.colorIndex] - SORT_WEIGHTS[other.colorIndex];
                if (nameComparison != 0)
                {
                    result = nameComparison;
                    return result;
                }
            }
            nameComparison = Strings2.get(this.nameId).toLowerCase().compareTo(Strings2.get(other.nameId).toLowerCase());
            if (nameComparison != 0)
            {
                result = nameComparison;
            }
            else
            {
                result = Boolean.compare(other.isVisible, isVisible);
                if (result != 0)
                {
                    return result;
                }
                result = Integer.compare(this.itemId, other.itemId);
            }
        }
        return result;
    }

    public final String buildTitle(byte versionOverride, EventTime eventTime)
    {
        // The first switch adds an event code to the listed ids when eventTime is present. Without
        // an event time those ids continue to the second switch's default branch.
        String name = Strings2.get(this.nameId);
        short id = this.itemId;
        switch (id)
        {
            case 2431:
            case 2432:
            case 2433:
            case 2434:
            case 2435:
            case 2436:
            case 2437:
            case 2438:
            case 2439:
            case 2440:
            case 2441:
            case 2442:
            case 2443:
            case 2444:
            case 2445:
            case 2446:
            case 2447:
            case 2448:
            case 2449:
            case 2450:
            case 2451:
            case 4576:
            case 4577:
            case 4578:
            case 4624:
            case 4625:
            case 4626:
                if (eventTime != null)
                {
                    return KeyFactory.concatTwo(name, " - ")
                            .append(Strings2.format(5496, String.valueOf(eventTime.code))).toString();
                }
                break;
            default:
                break;
        }
        switch (id)
        {
            case 3342:
            case 3343:
            case 3344:
            case 3361:
            case 3362:
            case 3363:
            case 3373:
            case 3374:
            case 4611:
            case 4636:
            case 4647:
            case 4698:
                break;
            default:
            {
                // This branch returns the plain name, or the name followed by the
                // versionOverride's ColorSet display name in parentheses when the owner has the
                // extra flag and versionOverride is 0 or more.
                ItemDef def = this.owner;
                if (def != null && def.hasExtraFlag() && versionOverride >= 0)
                {
                    StringBuilder builder = KeyFactory.concatTwo(name, " (");
                    builder.append(ColorSet.of(versionOverride).displayName());
                    builder.append(")");
                    return builder.toString();
                }
                return name;
            }
        }
        // Year-stamped items: some fall back to a fixed default date
        if (eventTime == null && (id == 3373 || id == 3374 || id == 4698))
        {
            eventTime = new EventTime((byte) 0, (byte) 0, 1719792000);
        }
        if (eventTime == null)
        {
            return name;
        }
        // The year is read in UTC from epochSeconds, so the title does not depend on the device's
        // time zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(eventTime.epochSeconds * 1000L);
        int year = cal.get(Calendar.YEAR);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(name);
        stringBuilder.append(" - ");
        stringBuilder.append(year);
        return stringBuilder.toString();
    }

    public final int getCapacity()
    {
        // getCapacity example: with maxHp 250, an override of -1 or 300 both give 125, while an
        // override of 100 gives 100. An odd maxHp rounds down.
        int output = this.capacityOverride;
        if (this.capacityOverride > 0 && this.capacityOverride <= this.maxHp)
        {
        }
        else
        {
            output = (short) (this.maxHp / 2);
        }
        return output;
    }

    /**
     * The record is read in a fixed order. Every bare get() call skips a byte so that later fields
     * stay aligned, and removing one shifts every field after it.
     */
    public final void readFromBuffer(short itemId, NdsRom rom, ByteBuffer buffer)
    {
        this.version = rom.getRegion();
        this.itemId = itemId;
        // Names and descriptions are keyed by fixed offsets from the id. For example, id 5 gives
        // nameId 240005 and descId 130005.
        this.nameId = 240000 + itemId;
        this.descId = itemId + 130000;

        // The stored short is scaled by 10; a stored 25 gives maxHp 250.
        this.maxHp = buffer.getShort() * 10;

        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();

        short sectionFlags = buffer.getShort();
        PokemonType.fromAltId((byte) (sectionFlags & 31));
        // The pocket index is bits 7 to 9 of sectionFlags. For example, 0x0280 gives (640 >> 7) &
        // 7 = 5.
        int pocket = ((sectionFlags & 65535) >> 7) & 7;

        // The pocket index is matched against a different table per region
        if (this.version == 2)
        {
            Direction2 found = null;
            // If no group has a matching pocketIndex, itemClass is set to null. Versions other
            // than 2, 3 and 4 leave itemClass unchanged here.
            for (Direction2 group : Direction2.VALUES)
            {
                if (group.pocketIndex == pocket)
                {
                    found = group;
                    break;
                }
            }
            this.itemClass = found;
        }
        else if (this.version == 3 || this.version == 4)
        {
            if (pocket == 5)
            {
                this.itemClass = Direction2.MAIN;
            }
            else
            {
                Direction2 found = null;
                for (Direction2 group : Direction2.VALUES)
                {
                    if (group.altPocketIndex == pocket)
                    {
                        found = group;
                        break;
                    }
                }
                this.itemClass = found;
            }
        }

        byte useType = buffer.get();
        buffer.get();
        buffer.get();

        byte battleType = buffer.get();

        // Battle types 3 and 4 override whatever class the pocket lookup chose.
        switch (battleType)
        {
            case 3:
                this.itemClass = Direction2.BATTLE_ITEMS;
                break;
            case 4:
                this.itemClass = Direction2.BALLS;
                break;
        }

        buffer.get();
        buffer.get();
        if (battleType == 4)
        {
            // The colorIndex is kept only for balls; for other items this byte is read and
            // discarded.
            this.colorIndex = buffer.get();
        }
        else
        {
            buffer.get();
        }
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();

        short combatMask = buffer.getShort();

        // Bits 3 to 8 of the mask are tested (8 << i). A later set bit overwrites an earlier one,
        // so mask 0x0048 has bits 3 and 6 set and ends with Callback5.fromIndex(3).
        for (byte i = 0; i < 6; i = (byte) (i + 1))
        {
            if ((combatMask & (8 << i)) != 0)
            {
                this.battleItem = Callback5.fromIndex(i);
            }
        }

        // Six bytes are always read to keep the buffer aligned, and only the one at battleItem's
        // slot is kept. The byte is signed, so stored values above 127 become negative.
        for (byte s = 0; s < 6; s = (byte) (s + 1))
        {
            short value = buffer.get();
            if (this.battleItem != null && this.battleItem.slot == s)
            {
                this.battleSlot = value;
            }
        }

        // The price byte is read unsigned. The values 253, 254 and 255 stand for 25, 50 and 100
        // and also mark the item as timed.
        this.priceCode = (short) (buffer.get() & 255);
        switch (this.priceCode)
        {
            case 255:
                this.priceCode = 100;
                this.isTimed = true;
                break;
            case 254:
                this.priceCode = 50;
                this.isTimed = true;
                break;
            case 253:
                this.priceCode = 25;
                this.isTimed = true;
                break;
            default:
                break;
        }

        this.pad2 = buffer.get();

        buffer.get();
        buffer.get();
        buffer.get();
        // A nonzero use type other than 7 switches the default mode to ONE. Move-learner tools
        // then override it with FOUR whatever their use type.
        if (useType > 0 && useType != 7)
        {
            this.defaultMode = CommandType.ONE;
        }
        if (this.itemClass == Direction2.MOVE_LEARNER_TOOLS)
        {
            this.defaultMode = CommandType.FOUR;
        }
        this.sortRank = this.itemClass.sortValue;
    }

    @Override
    public final int compareTo(Object o)
    {
        return compareItems((GameItem) o);
    }

    public final void setSlotIds(byte c, byte d)
    {
        this.slotC = c;
        this.slotD = d;
    }

    public final boolean isShown()
    {
        boolean tradeable = false;
        // Key items and special items are never shown; any other item follows isVisible.
        if (this.itemClass == Direction2.KEY_ITEMS || isSpecial())
        {
            tradeable = false;
        }
        else
        {
            tradeable = this.isVisible;
        }
        return tradeable;
    }

    public final String buildDescription()
    {
        // A negative descId produces an empty description without a table lookup.
        if (this.descId < 0)
        {
            return "";
        }
        // Each supplier is mapped by SerializerFunction(17) into one element of a String array
        // that fills the format arguments. A null array means no arguments.
        String[] args = this.suppliers == null ? new String[0]
                : (String[]) Arrays.stream(this.suppliers).map(new SerializerFunction(17)).toArray(new ArrayFactory3(2));
        return Strings2.format(this.descId, args);
    }

    public final void setListener(EventFilter2 listener)
    {
        this.listener = listener;
    }

    public final void setCategory(ModeKind kind)
    {
        this.category = kind;
    }

    public final int getNameId()
    {
        return this.nameId;
    }

    public final boolean isTradeable()
    {
        return this.isTradeable;
    }

    public final void resetTimer()
    {
        this.timerLimit = 1;
    }

    public final String getName()
    {
        return Strings2.get(this.nameId);
    }

    public final void setSuppliers(Supplier... suppliers)
    {
        this.suppliers = suppliers;
    }

    public GameItem(short itemId, short basePrice, int nameId, int descId, short maxHp, Direction2 itemClass)
    {
        // Items built this way get version 10 and take their sort rank from itemClass, which
        // therefore must not be null.
        this.version = 10;
        this.itemId = itemId;
        this.basePrice = basePrice;
        this.nameId = nameId;
        this.descId = descId;
        this.maxHp = maxHp;
        this.itemClass = itemClass;
        this.sortRank = itemClass.sortValue;
    }
}
