/*
 * Holds a tagged value: a category, a format code, and one payload. Each constructor fills one
 * payload (short args, an int amount, a long or a text) and leaves the others at zero or empty.
 * describe switches on the format to turn that payload into display text, using item, species,
 * type, badge and string tables. getArg reads args with clamping. subtype is set after
 * construction and selects tables for several formats.
 */
package app.core;

import java.text.NumberFormat;
import java.util.function.BiFunction;

/**
 * Item descriptor: category + formatter code + arguments.
 */
public final class ItemDescriptor extends AbstractModData {
    /**
     * Read only by format 0x1D. The field is non-final and static, so replacing it changes every
     * descriptor.
     */
    public static BiFunction resolver = new IndexedBiFunction(4);
    /**
     * Shared by all constructors that take no short arguments.
     */
    public static final short[] EMPTY_SHORTS = new short[0];
    /**
     * Starts at -1. Formats 0x06, 0x0F, 0x10, 0x13, 0x1A and 0x1C read it, so it must be set
     * before describe for those.
     */
    public byte subtype = -1;
    public final byte category;
    public final byte format;
    public final short[] args;
    public final int amount;
    public final long longArg;
    public final String text;

    /**
     * An empty array is rejected. A null array fails on length with a NullPointerException. The
     * array is stored as given, not copied.
     */
    public ItemDescriptor(byte cat, byte fmt, short... argArray) {
        if (argArray.length < 1) throw new RuntimeException();
        this.category = cat;
        this.format = fmt;
        this.args = argArray;
        this.amount = 0;
        this.longArg = 0;
        this.text = "";
    }

    /**
     * The int is kept whole in amount but cut to a short in args. For example, 70000 gives amount
     * 70000 and args[0] 4464.
     */
    public ItemDescriptor(byte cat, byte fmt, int intArg) {
        this.category = cat;
        this.format = fmt;
        this.args = new short[]{ (short) intArg };
        this.amount = intArg;
        this.longArg = 0;
        this.text = "";
    }

    public ItemDescriptor(byte cat, byte fmt, String txt) {
        this.category = cat;
        this.format = fmt;
        this.args = EMPTY_SHORTS;
        this.amount = 0;
        this.longArg = 0;
        this.text = txt;
    }

    public ItemDescriptor(byte cat, byte fmt) {
        this.category = cat;
        this.format = fmt;
        this.args = EMPTY_SHORTS;
        this.amount = 0;
        this.longArg = 0;
        this.text = "";
    }

    /**
     * Forces format 30 (0x1E), the only format in describe that reads longArg.
     */
    public ItemDescriptor(byte cat, long longVal) {
        this.category = cat;
        this.format = 30;
        this.args = EMPTY_SHORTS;
        this.amount = 0;
        this.longArg = longVal;
        this.text = "";
    }

    /**
     * An index outside the array falls back to element 0, and an empty array gives 0. For example,
     * getArg(5) on two args returns args[0].
     */
    public final short getArg(int index) {
        if (this.args.length < 1) return 0;
        int a = 0;
        int len = this.args.length;
        if (index >= 0 && index < len) a = index;
        return this.args[a];
    }

    public final String describe() {
        byte fmt = this.format;
        String str = this.text;
        int num = this.amount;
        short[] as = this.args;
        switch (fmt) {
            case 0x00: {
                ItemRegistry2 reg0b = ItemRegistry2.INSTANCE;
                short positionValue = this.getArg(0);
                GameItem item0b = reg0b.getOrCreate(positionValue);
                return Strings2.get(item0b.nameId);
            }
            case 0x01: {
                ItemRegistry3 reg0c = ItemRegistry3.instance();
                short codeValue = this.getArg(0);
                Unit3 unit = reg0c.findByCode(codeValue);
                if (unit == null) return "???";
                return unit.getName(false);
            }
            case 0x02: {
                ItemRegistry reg1 = ItemRegistry.getInstance();
                short abilityId = this.getArg(0);
                PokemonSpecies ability = reg1.getById(abilityId);
                return Strings2.get(ability.nameId);
            }
            case 0x03:
                // Formats with the default locale's grouping, so 12345 can show as "12,345".
                return "" + NumberFormat.getInstance().format(this.getArg(0));
            case 0x04: {
                // Badge names
                int badgeId = this.getArg(0);
                // Ids 1 to 8 map to consecutive string ids starting at 300015. Any other id gives
                // "Badge #" plus the number.
                return switch (badgeId) {
                    case 1 -> Strings2.get(300015);
                    case 2 -> Strings2.get(300016);
                    case 3 -> Strings2.get(300017);
                    case 4 -> Strings2.get(300018);
                    case 5 -> Strings2.get(300019);
                    case 6 -> Strings2.get(300020);
                    case 7 -> Strings2.get(300021);
                    case 8 -> Strings2.get(300022);
                    default -> "Badge #" + this.getArg(0);
                };
            }
            case 0x05:
                return str;
            case 0x06:
                if (Message2.isStandardType(this.subtype)) {
                    ValueStore ds = ValueStore.INSTANCE;
                    int arg = this.getArg(0);
                    // Splits the arg into its high and low bytes. For example, 0x0203 gives 2 and
                    // 3. The low byte is sign-extended, so 0x80 becomes -128.
                    byte variantHi = (byte)(arg >> 8 & 0xFF);
                    short variantLo = (short)(byte)(arg & 0xFF);
                    RecordHeader h = ds.lookup(variantHi, variantLo);
                    if (h != null) {
                        return h.getLabel();
                    }
                }
                // Reached when the standard lookup does not apply or finds nothing. If neither
                // lookup finds anything, the result is "???".
                if (MapRules.isRegional(this.subtype)) {
                    ValueStore ds = ValueStore.INSTANCE;
                    GridCell s = ds.lookupVariant(this.subtype, this.getArg(0));
                    if (s != null) return s.describeLocation();
                }
                return "???";
            case 0x07: {
                byte typeId = (byte) this.getArg(0);
                PokemonType type = PokemonType.fromId(typeId);
                return type.toString();
            }
            case 0x08: {
                byte chatId = (byte) this.getArg(0);
                MessageType msgType = (MessageType) MessageType.BY_CODE.get(chatId);
                if (msgType == null) return "ERROR";
                return Strings2.get(msgType.messageId);
            }
            case 0x09:
                // Uses amount, which only the int constructor sets, as the string id.
                return Strings2.get(num);
            case 0x0A:
                return AddressUtil.toHexString(num, 2);
            case 0x0B: {
                int posV = this.getArg(0);
                // Adds a fixed offset to the arg. For example, arg 5 gives string 210005. Formats
                // 0x0D and 0x0E do the same with their own bases.
                return Strings2.get(posV + 210000);
            }
            case 0x0C: {
                short posV2 = this.getArg(0);
                MobTemplate ref = RecordRegistry.INSTANCE.getOrCreate(posV2);
                if (ref != null) {
                    return ref.getDisplayName();
                }
                return "";
            }
            case 0x0D: {
                int posV = this.getArg(0);
                return Strings2.get(posV + 100100);
            }
            case 0x0E: {
                int arg = this.getArg(0);
                return Strings2.get(arg + 270600);
            }
            case 0x0F: {
                // Each subtype owns a block of 120 ids. For example, subtype 2 with arg 7 gives
                // 190247. The default subtype -1 gives base 189880.
                int baseId = this.subtype * 120 + 190000;
                int arg = this.getArg(0);
                return Strings2.get(baseId + arg);
            }
            case 0x10: {
                byte cat = this.subtype;
                short arg = this.getArg(0);
                TypedRecord entry = SlotTable5.DEFAULT.findEntry(cat, arg);
                if (entry == null) return "ERROR";
                return entry.getName();
            }
            case 0x11:
                return "" + NumberFormat.getInstance().format(num);
            case 0x12:
                return Strings2.localize(this.text);
            case 0x13: {
                byte summaryType = this.subtype;
                int summaryKey = this.getArg(0);
                // With only one element in args, getArg(1) clamps and returns args[0].
                short secondArg = this.getArg(1);
                return StringTable.INSTANCE.getString(summaryType, (byte) summaryKey, secondArg);
            }
            case 0x14: {
                Registry3 reg = Registry3.INSTANCE;
                byte spriteId = (byte) this.getArg(0);
                SpriteData2 ref = (SpriteData2) reg.primary.get(spriteId);
                if (ref == null) return "ERROR";
                int fmt2 = this.getArg(1);
                // A positive second arg picks name; zero or negative picks text.
                if (fmt2 > 0) {
                    return ref.name;
                }
                return ref.text;
            }
            case 0x15:
                return PokemonType.fromAltId((byte) this.getArg(0)).toString();
            case 0x16: {
                ItemRegistry2 itemReg = ItemRegistry2.INSTANCE;
                short abilityId = this.getArg(0);
                GameItem abilityDesc = itemReg.getOrCreate(abilityId);
                // Only a positive groupId is looked up as a species. Otherwise, or if the lookup
                // finds nothing, the result is "--".
                if (abilityDesc.groupId > 0) {
                    ItemRegistry itemRegistry = ItemRegistry.getInstance();
                    PokemonSpecies pokemonData = itemRegistry.getById(abilityDesc.groupId);
                    if (pokemonData != null) {
                        int specEntry = pokemonData.nameId;
                        return Strings2.get(specEntry);
                    }
                }
                return "--";
            }
            case 0x17: {
                ItemRegistry2 item2 = ItemRegistry2.INSTANCE;
                short itemId = this.getArg(0);
                GameItem template = item2.getOrCreate(itemId);
                String name = Strings2.get(template.nameId);
                return "1x " + name;
            }
            case 0x18: {
                short itemId = this.getArg(0);
                ItemRegistry2 item3 = ItemRegistry2.INSTANCE;
                GameItem template2 = item3.getOrCreate(itemId);
                int nameId = template2.nameId;
                String name = Strings2.get(nameId);
                // Quantity comes from the second arg. For example, args {id, 1500} give "1,500x "
                // plus the item name in a locale that groups with commas.
                String qty = NumberFormat.getInstance().format(this.getArg(1));
                return qty + "x " + name;
            }
            case 0x19: {
                ItemRegistry2 itemRegistry2b = ItemRegistry2.INSTANCE;
                short itemIndex = this.getArg(0);
                GameItem itemDetails = itemRegistry2b.getOrCreate(itemIndex);
                int typeNameId = itemDetails.itemClass.labelId;
                return Strings2.get(typeNameId);
            }
            case 0x1A: {
                byte formatKey = this.subtype;
                // Reads args[0], args[1] and args[2] directly, without clamping, so this format
                // needs at least three args or it throws ArrayIndexOutOfBoundsException.
                byte styleKey = (byte) this.args[0];
                TextStyle2 textStyle = (TextStyle2) TextStyle2.BY_CODE.get(styleKey);
                TextTable textTable = Strings2.getTable(formatKey, textStyle);
                if (textTable == null) {
                    return "";
                }
                short fmtArgs = this.args[1];
                int textOffset = 0;
                short textIndex = this.args[2];
                return textTable.getString(fmtArgs, textOffset, textIndex);
            }
            case 0x1B: {
                short dirCode = this.getArg(0);
                Direction2 dir = Direction2.fromCode(dirCode);
                int label = dir.labelId;
                return Strings2.get(label);
            }
            case 0x1C:
                return Strings2.get(this.subtype);
            case 0x1D: {
                BiFunction resolver = ItemDescriptor.resolver;
                // The arg is cut to a byte before it is passed to the resolver with Flags.PLAIN.
                String resolved = (String) resolver.apply(Flags.PLAIN, (byte) this.getArg(0));
                return resolved;
            }
            case 0x1E:
                return "" + NumberFormat.getInstance().format(this.longArg);
            case 0x1F: {
                // Indexes args directly, so at least two args are needed.
                byte terrain = (byte) this.args[0];
                byte level = (byte) this.args[1];
                ClauseKey key = ClauseKey.find(Terrain.fromCode(terrain), level);
                return key.describe();
            }
            // Any unknown format code gives an empty string.
            default:
                return "";
        }
    }

    /** The value kind is the format the entry was read with. */
    @Override
    public byte getKind() {
        return this.format;
    }
}
