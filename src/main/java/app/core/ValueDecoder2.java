/*
 * Decodes one node from the inherited buffer. The layout is a signed packet id byte, a flags byte,
 * up to two optional time spans chosen by flag bits 1 and 2, and then a body whose layout depends
 * on the id. decode reads the header and spans, then a single switch on the id reads that body
 * field by field and builds one FlaggedNode subtype. Every read advances the shared position, so
 * the order of reads inside a branch defines the wire layout. After the switch, the raw flags and
 * any spans that were present are copied onto the node; an id with no branch is logged and yields
 * null.
 */
package app.core;

import java.util.Objects;

/**
 * Holds no state of its own besides the logger. decode reads through buffer and through readByte,
 * readShort, readTimeSpan, readCount, readString, readBytes and readInt, all inherited, so a
 * subclass shares whatever position those helpers keep.
 */
public abstract class ValueDecoder2 extends Message2 {

    /**
     * Static and shared by every instance; in the code shown it is used only by the default branch
     * of decode, to report an id that has no case.
     */
    public static final Logger2 LOGGER = LoggerFactory.getLogger(ValueDecoder2.class);

    /**
     * Returns a newly built node or null. The header and optional spans are consumed before the id
     * is checked. So even on a null return the position has moved past them, but not past an
     * unknown body.
     */
    public FlaggedNode decode() {
        // The id is a signed byte: wire values 0x80 to 0xFF arrive as -128 to -1, which is why the
        // cases run from -42 to 127.
        byte packetId = buffer.get();
        byte flags = buffer.get();
        // Both locals start as TimeSpan.ZERO. They are copied onto the node only when the same
        // flag bit is set, and in that case they were overwritten by a read, so the defaults never
        // reach a node.
        TimeSpan defaultState = TimeSpan.ZERO;
        TimeSpan currentState = TimeSpan.ZERO;
        // Flag bits 1 and 2 mark optional time spans that follow the header.
        int mask = 1;
        // (mask | flags) == flags holds exactly when bit mask is already set in flags. Example:
        // flags 3 gives 1|3 = 3, so the span is read; flags 2 gives 1|2 = 3, which differs from 2,
        // so it is skipped. The spans lie between the header and the body, so they must be read
        // here, before the switch.
        if ((mask | flags) == flags) {
            defaultState = this.readTimeSpan();
        }

        mask = 2;
        // Tested after bit 1. With flags 3 the default span comes first in the stream and the
        // current span second; swapping these two blocks would swap the two values.
        if ((mask | flags) == flags) {
            currentState = this.readTimeSpan();
        }

        FlaggedNode message;
        // Each branch reads its body in wire order and assigns message once. Ids with no case,
        // such as 9 or anything below -42, fall to default.
        switch (packetId) {
            case -42: {
                // mode selects one of three layouts. Mode 4 carries a counted type list plus data,
                // mode 7 carries a byte block whose length comes from readCount, and every other
                // mode has no further bytes.
                byte mode = this.readByte();
                if (mode == 4) {
                    // One count sizes both arrays. The stream therefore holds all count type ids
                    // first and then all count data bytes, not interleaved pairs.
                    byte count = this.readByte();
                    byte[] typeIds = this.readBytes(count);
                    byte[] data = this.readBytes(count);
                    Callback5[] types = new Callback5[count];
                    for (int i = 0; i < count; i++) {
                        // Each raw id is converted on its own, so types[i] lines up with data[i]
                        // by index.
                        types[i] = Callback5.fromByte(typeIds[i]);
                    }
                    message = new ActionHandler(mode, data, types);
                } else if (mode == 7) {
                    byte[] data = this.readBytes(this.readCount());
                    message = new ActionHandler(mode, data);
                } else {
                    message = new ActionHandler(mode);
                }
                break;
            }
            case -41: {
                byte first = this.readByte();
                byte second = this.readByte();
                // Ids -41 and -38 share this two-byte layout and differ only in the third
                // constructor argument, 0 here and 1 there.
                message = new SkillEffect2(first, second, 0);
                break;
            }
            case -40: {
                byte value = this.readByte();
                // The many one-byte ChoiceAction ids share one layout; only the constant passed
                // beside the value tells them apart, 9 for id -40, 11 for -34 and so on.
                message = new ChoiceAction(value, 9);
                break;
            }
            case -39: {
                byte first = this.readByte();
                byte second = this.readByte();
                message = new DispatchRule(first, second);
                break;
            }
            case -38: {
                byte first = this.readByte();
                byte second = this.readByte();
                message = new SkillEffect2(first, second, 1);
                break;
            }
            case -37: {
                byte kind = this.readByte();
                // A type id byte follows only when kind is 1; any other kind reads nothing more
                // and uses PokemonType.NONE. Id 29 builds the same node with the type byte always
                // present and a last argument of 0 instead of 1.
                PokemonType type = kind == 1 ? PokemonType.fromId(this.readByte()) : PokemonType.NONE;
                message = new ResultAction(kind, type, 1);
                break;
            }
            case -36: {
                // This leading byte is read only to move past it; its value is dropped before the
                // short id and the counted span list.
                this.readByte();
                short id = this.readShort();
                byte count = this.readByte();
                // count is a signed byte, so a wire value of 0x80 or more is negative here and the
                // allocation throws NegativeArraySizeException. A count of 0 gives an empty array
                // and reads no spans.
                TimeSpan[] spans = new TimeSpan[count];
                for (int i = 0; i < count; i++) {
                    spans[i] = this.readTimeSpan();
                }
                message = new ProtocolHandler(id, spans);
                break;
            }
            case -35: {
                // Exactly four entries, each a short followed by a byte, so values and weights are
                // interleaved on the wire rather than grouped.
                short[] values = new short[4];
                byte[] weights = new byte[4];
                for (int i = 0; i < 4; i++) {
                    values[i] = this.readShort();
                    weights[i] = this.readByte();
                }
                message = new MessageAction2(values, weights);
                break;
            }
            case -34: {
                byte value = this.readByte();
                message = new ChoiceAction(value, 11);
                break;
            }
            case -33: {
                byte kind = this.readByte();
                // Only kinds 3, 4 and 5 carry a string. Every other kind has no body and builds
                // the node with 0 where the text would go.
                if (kind != 3 && kind != 4 && kind != 5) {
                    message = new ServerAction(kind, 0);
                    break;
                }
                String text = this.readString();
                message = new ServerAction(kind, text);
                break;
            }
            case -32: {
                byte count = this.readByte();
                // Same signed-count rule as the list above: zero reads nothing, and a negative
                // count throws before any span is read.
                TimeSpan[] spans = new TimeSpan[count];
                for (int i = 0; i < count; i++) {
                    spans[i] = this.readTimeSpan();
                }
                message = new EffectTask2(spans);
                break;
            }
            case -31: {
                byte value = this.readByte();
                message = new ChoiceAction(value, 18);
                break;
            }
            case -30: {
                byte b1 = this.readByte();
                byte b2 = this.readByte();
                byte b3 = this.readByte();
                byte b4 = this.readByte();
                short value = this.readShort();
                // This second short is read only to advance past it; its value is not passed on.
                this.readShort();
                // Only an exact 1 gives true; 0, 2 or any other byte gives false. The same test is
                // used by every one-byte flag below.
                boolean flag = this.readByte() == 1;
                message = new FieldActionEntry(b1, b2, b3, b4, value, flag);
                break;
            }
            case -29: {
                byte b1 = this.readByte();
                byte b2 = this.readByte();
                byte b3 = this.readByte();
                boolean flag = this.readByte() == 1;
                message = new ActionSkill(b1, b2, b3, flag);
                break;
            }
            case -28:
                // No body: the node is built from the fixed number alone and nothing past the
                // header is read. The same holds for every EffectHandler case.
                message = new EffectHandler(10);
                break;
            case -27:
            case -25:
            case -24:
            case -23: {
                // Ids -27, -25, -24 and -23 share one layout: a kind byte, a count byte, then
                // count pairs of a span and a short. The inner switch only picks the last
                // constructor argument.
                byte kind = this.readByte();
                byte count = this.readByte();
                TimeSpan[] spans = new TimeSpan[count];
                short[] weights = new short[count];
                for (int i = 0; i < count; i++) {
                    spans[i] = this.readTimeSpan();
                    weights[i] = this.readShort();
                }
                // Maps each shared id to its variant number: -27 to 3, -25 to 1, -24 to 0 and -23
                // to 2.
                switch (packetId) {
                    case -27:
                        message = new ChoiceRule(kind, spans, weights, 3);
                        break;
                    case -25:
                        message = new ChoiceRule(kind, spans, weights, 1);
                        break;
                    case -24:
                        message = new ChoiceRule(kind, spans, weights, 0);
                        break;
                    case -23:
                        message = new ChoiceRule(kind, spans, weights, 2);
                        break;
                    default:
                        message = null;
                        break;
                }
                break;
            }
            case -26: {
                short value = this.readShort();
                // Ids -26, 0, 3, 6, 19 and 39 each read one short and build ActionStep with tags
                // 2, 1, 0, 5, 4 and 3 respectively.
                message = new ActionStep(value, 2);
                break;
            }
            case -22: {
                // The string comes first, then the span. Id 117 carries the same two fields in
                // reverse order and uses the constructor that takes them in that order.
                String text = this.readString();
                TimeSpan span = this.readTimeSpan();
                message = new MessageAction2(text, span);
                break;
            }
            case -21: {
                // The int read here is passed to Callback5.ofSize and the returned bytes become
                // the node's data. Id 122 instead builds ModeRule with tag 0 from a block whose
                // length is a single byte.
                byte[] data = Callback5.ofSize(this.readInt());
                message = new ModeRule(1, data);
                break;
            }
            case -20: {
                byte value = this.readByte();
                message = new ChoiceAction(value, 0);
                break;
            }
            case -19: {
                byte value = this.readByte();
                message = new ChoiceAction(value, 19);
                break;
            }
            case -18: {
                byte b1 = this.readByte();
                byte b2 = this.readByte();
                byte b3 = this.readByte();
                message = new ByteTripleNode(b1, b2, b3);
                break;
            }
            case -17: {
                byte kind = this.readByte();
                // Kind 33 adds a trailing byte that is passed to Callback5.arrayOf. The value and
                // span come first in both layouts, so only the tail differs.
                if (kind == 33) {
                    byte value = this.readByte();
                    TimeSpan span = this.readTimeSpan();
                    Callback5[] types = Callback5.arrayOf(this.readByte());
                    message = new InfoAction(kind, value, span, types);
                    break;
                }
                byte value = this.readByte();
                TimeSpan span = this.readTimeSpan();
                message = new InfoAction(kind, value, span);
                break;
            }
            case -16: {
                byte value = this.readByte();
                boolean flag = this.readByte() == 1;
                message = new TextBuilderAction(value, flag);
                break;
            }
            case -15: {
                short id = this.readShort();
                // Every ScriptedAction id reads one short and differs only in the leading
                // constant, for example 24 for id -15, 20 for -13 and 16 for -12.
                message = new ScriptedAction(24, id);
                break;
            }
            case -14: {
                // Layout: a counted list of type bytes, a kind byte, then a block prefixed by its
                // length byte and copied one byte per read. Id -39 builds the same DispatchRule
                // type from just two bytes.
                byte count = this.readByte();
                Callback5[] types = new Callback5[count];
                for (int i = 0; i < count; i++) {
                    types[i] = Callback5.fromByte(this.readByte());
                }
                byte kind = this.readByte();
                byte length = this.readByte();
                byte[] data = new byte[length];
                for (int i = 0; i < length; i++) {
                    data[i] = this.readByte();
                }
                message = new DispatchRule(kind, data, types);
                break;
            }
            case -13: {
                short id = this.readShort();
                message = new ScriptedAction(20, id);
                break;
            }
            case -12: {
                short id = this.readShort();
                message = new ScriptedAction(16, id);
                break;
            }
            case -11: {
                short id = buffer.getShort();
                message = new ScriptedAction(22, id);
                break;
            }
            case -10: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 17);
                break;
            }
            case -9: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 29);
                break;
            }
            case -8: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 27);
                break;
            }
            case -7:
                message = new EffectHandler(8);
                break;
            case -6: {
                // The side is decoded from one code byte before the short. Id 84 builds
                // TriggerAction from a short and a span instead.
                Terrain side = Terrain.fromCode(buffer.get());
                short value = buffer.getShort();
                message = new TriggerAction(side, value);
                break;
            }
            case -5: {
                byte kind = buffer.get();
                TimeSpan span = this.readTimeSpan();
                // ServerAction is built by ids -33, -5, 81, 101 and 106, each with a differently
                // shaped second argument that follows its own body layout.
                message = new ServerAction(kind, span);
                break;
            }
            case -4: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 5);
                break;
            }
            case -3: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 22);
                break;
            }
            case -2: {
                short id = buffer.getShort();
                message = new ScriptedAction(11, id);
                break;
            }
            case -1: {
                short id = buffer.getShort();
                message = new ScriptedAction(12, id);
                break;
            }
            case 0: {
                short value = buffer.getShort();
                message = new ActionStep(value, 1);
                break;
            }
            case 1: {
                byte slot = buffer.get();
                byte packed = buffer.get();
                // Bit 7 of packed is an inverted flag and bits 0 to 6 hold the type id. Example:
                // packed 0x85 gives 0x85 & 0x80 = 0x80, so flag is false, and 0x85 & 0x7f = 5 for
                // the type; packed 0x05 gives the same type with flag true.
                boolean flag = (packed & 0x80) == 0;
                Callback5 type = Callback5.fromByte((byte) (packed & 0x7f));
                byte b2 = buffer.get();
                byte b3 = buffer.get();
                message = new TurnEventHandler(slot, type, b2, b3, flag);
                break;
            }
            case 2: {
                byte kind = buffer.get();
                byte value = buffer.get();
                // The optional fields depend on kind: only kind 1 adds a short and only kind 3
                // adds a span. Since kind cannot be both, at most one extra field is read, and a
                // short would come before a span.
                short extra = kind == 1 ? buffer.getShort() : 0;
                TimeSpan duration = kind == 3 ? this.readTimeSpan() : TimeSpan.ZERO;
                message = new Validator(kind, value, duration, extra);
                break;
            }
            case 3: {
                short value = buffer.getShort();
                message = new ActionStep(value, 0);
                break;
            }
            case 4:
                message = new DisplayMessageHandler();
                break;
            case 5: {
                // Here the flag comes from readCount compared to 1. Ids 7, 8 and 35 do the same,
                // while ids 15 and 92 read their flag as a plain byte.
                boolean action = this.readCount() == 1;
                message = new ModeAction(action, 0);
                break;
            }
            case 6: {
                short value = buffer.getShort();
                message = new ActionStep(value, 5);
                break;
            }
            case 7: {
                boolean level = this.readCount() == 1;
                message = new ModeAction(level, 3);
                break;
            }
            case 8: {
                boolean flag = this.readCount() == 1;
                message = new ModeAction(flag, 1);
                break;
            }
            case 10: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 4);
                break;
            }
            case 11: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 6);
                break;
            }
            case 12: {
                byte id = buffer.get();
                // The looked-up status is passed to EnumChecks.requireKnown, together with the
                // class and the raw id, before it reaches the node. Id 13 applies the same step
                // before reading its short.
                Size2 status = (Size2) Size2.LOOKUP.get(id);
                EnumChecks.requireKnown(status, Size2.class, id);
                message = new EffectTask2(status);
                break;
            }
            case 13: {
                byte id = buffer.get();
                Size2 status = (Size2) Size2.LOOKUP.get(id);
                EnumChecks.requireKnown(status, Size2.class, id);
                short value = buffer.getShort();
                message = new KindValueNode(status, value);
                break;
            }
            case 14: {
                short first = buffer.getShort();
                // The mode byte sits between the two shorts, so all three fields must be read in
                // this order.
                ModeKind mode = ModeKind.fromByte(buffer.get());
                short second = buffer.getShort();
                message = new ModeValueNode(first, mode, second);
                break;
            }
            case 15: {
                boolean flag = buffer.get() == 1;
                message = new ModeAction(flag, 2);
                break;
            }
            case 16: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 15);
                break;
            }
            case 17: {
                byte kind = buffer.get();
                // typeCount sets both the length of the type list and the width of every row.
                // Example: typeCount 2 and rowCount 3 consume 2 type bytes, the value byte, the
                // row count and then 6 row bytes.
                byte typeCount = buffer.get();
                Callback5[] types = new Callback5[typeCount];
                for (int i = 0; i < typeCount; i++) {
                    types[i] = Callback5.fromByte(buffer.get());
                }
                byte value = buffer.get();
                byte rowCount = buffer.get();
                byte[][] args = new byte[rowCount][];
                for (int i = 0; i < rowCount; i++) {
                    args[i] = this.readBytes(typeCount);
                }
                message = new InfoAction(kind, types, value, args);
                break;
            }
            case 18: {
                byte kind = buffer.get();
                short value = buffer.getShort();
                message = new ProtocolAction(kind, value);
                break;
            }
            case 19: {
                short value = buffer.getShort();
                message = new ActionStep(value, 4);
                break;
            }
            case 20:
                message = new EffectHandler(7);
                break;
            case 21: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 23);
                break;
            }
            case 22: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 8);
                break;
            }
            case 23: {
                byte kind = buffer.get();
                short value = buffer.getShort();
                boolean flag = buffer.get() == 1;
                message = new ItemEffect(kind, value, flag);
                break;
            }
            case 24: {
                byte kind = buffer.get();
                short value = buffer.getShort();
                short extra = kind == 1 ? buffer.getShort() : 0;
                message = new OpcodeNode(kind, value, extra);
                break;
            }
            case 25: {
                byte kind = buffer.get();
                byte id = buffer.get();
                CategoryKind condition = (CategoryKind) CategoryKind.byCode.get(id);
                // Objects.requireNonNull throws NullPointerException when the code byte has no
                // entry in byCode. decode then ends mid-body with an exception rather than
                // returning null. Id 26 applies the same check.
                Objects.requireNonNull(condition);
                byte value = buffer.get();
                message = new MessageAction(kind, condition, value);
                break;
            }
            case 26: {
                byte id = buffer.get();
                CategoryKind condition = (CategoryKind) CategoryKind.byCode.get(id);
                Objects.requireNonNull(condition);
                short value = buffer.getShort();
                message = new KindValueNode(condition, value);
                break;
            }
            case 27: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 12);
                break;
            }
            case 28: {
                byte first = buffer.get();
                byte second = buffer.get();
                boolean flag = buffer.get() == 1;
                message = new StatLine(first, second, flag);
                break;
            }
            case 29: {
                byte kind = buffer.get();
                PokemonType type = PokemonType.fromId(buffer.get());
                message = new ResultAction(kind, type, 0);
                break;
            }
            case 30: {
                short value = buffer.getShort();
                byte kind = buffer.get();
                // The short comes before the kind here. The other CommandResponse ids read the
                // kind first and pass a tag: 46 gives 0, 93 gives 1, 98 gives 2, 114 gives 3, 50
                // gives 4 and 61 gives 5.
                message = new CommandResponse(kind, value);
                break;
            }
            case 31: {
                short id = buffer.getShort();
                byte kind = buffer.get();
                // The int is present only when id is 327, right after kind. Id 109 tests the same
                // id but places its int later, after two bytes.
                int extra = id == 327 ? buffer.getInt() : 0;
                // Four shorts always follow, then two more shorts, a byte, a data block sized by
                // an int, and two type ids, in this order.
                short[] values = new short[4];
                for (int i = 0; i < 4; i++) {
                    values[i] = buffer.getShort();
                }
                short first = buffer.getShort();
                short second = buffer.getShort();
                byte value = buffer.get();
                byte[] data = Callback5.ofSize(buffer.getInt());
                PokemonType type1 = PokemonType.fromId(buffer.get());
                PokemonType type2 = PokemonType.fromId(buffer.get());
                message = new BoundSpecial(id, kind, extra, values, first, second, value, data, type1, type2);
                break;
            }
            case 32: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 1);
                break;
            }
            case 33: {
                short id = buffer.getShort();
                message = new ScriptedAction(23, id);
                break;
            }
            case 34:
                message = new EffectHandler(13);
                break;
            case 35: {
                boolean flag = this.readCount() == 1;
                message = new ModeAction(flag, 5);
                break;
            }
            case 36: {
                short id = buffer.getShort();
                message = new ScriptedAction(25, id);
                break;
            }
            case 37:
                message = new EffectHandler(6);
                break;
            case 38:
                message = new EffectHandler(5);
                break;
            case 39: {
                short value = buffer.getShort();
                message = new ActionStep(value, 3);
                break;
            }
            case 40:
                message = new EffectHandler(12);
                break;
            case 41: {
                short id = buffer.getShort();
                // Only id 273 carries a span, read between the id and the value; any other id goes
                // straight to the value.
                TimeSpan time = id == 273 ? this.readTimeSpan() : TimeSpan.ZERO;
                short value = buffer.getShort();
                message = new MessageRoute(id, time, value);
                break;
            }
            case 42: {
                short id = buffer.getShort();
                message = new ScriptedAction(9, id);
                break;
            }
            case 43: {
                short id = buffer.getShort();
                byte kind = buffer.get();
                short s1 = buffer.getShort();
                short s2 = buffer.getShort();
                short s3 = buffer.getShort();
                message = new SkillEffect(id, kind, s1, s2, s3, 1);
                break;
            }
            case 44: {
                byte kind = buffer.get();
                message = new ProtocolAction(kind);
                break;
            }
            case 45: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 26);
                break;
            }
            case 46: {
                byte kind = buffer.get();
                short value = buffer.getShort();
                message = new CommandResponse(kind, 0, value);
                break;
            }
            case 47: {
                short id = buffer.getShort();
                message = new ScriptedAction(7, id);
                break;
            }
            case 48: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 28);
                break;
            }
            case 49: {
                short id = buffer.getShort();
                message = new ScriptedAction(10, id);
                break;
            }
            case 50: {
                byte kind = buffer.get();
                short value = buffer.getShort();
                message = new CommandResponse(kind, 4, value);
                break;
            }
            case 51: {
                byte effectType = buffer.get();
                short value = buffer.getShort();
                TimeSpan time1 = this.readTimeSpan();
                TimeSpan time2 = TimeSpan.ZERO;
                // effectType is a bit set choosing optional fields after the fixed short and first
                // span. Bit 0 adds a second span, bit 1 or bit 3 adds one short, and bit 2 adds
                // another short. Example: 5 reads time2 and b21 while b20 stays 0. For 10, bits 1
                // and 3 are both set, yet only one short is read into b20.
                if ((effectType & 1) != 0) {
                    time2 = this.readTimeSpan();
                }

                short b20;
                // With both bits 1 and 3 set this still reads a single short, so the stream must
                // carry one field for the pair, not one per bit.
                if ((effectType & 2) != 0 || (effectType & 8) != 0) {
                    b20 = buffer.getShort();
                } else {
                    b20 = 0;
                }

                short b21;
                if ((effectType & 4) != 0) {
                    b21 = buffer.getShort();
                } else {
                    b21 = 0;
                }

                message = new ItemUseEffect2(effectType, value, time1, time2, b20, b21);
                break;
            }
            case 52: {
                short id = buffer.getShort();
                message = new ScriptedAction(2, id);
                break;
            }
            case 53: {
                short id = buffer.getShort();
                message = new ScriptedAction(1, id);
                break;
            }
            case 54: {
                short first = buffer.getShort();
                short second = buffer.getShort();
                // TileAction ids differ only in the leading tag: 54 gives 0, 75 gives 1, 105 gives
                // 2, 65 gives 3, 68 gives 4 and 83 gives 5.
                message = new TileAction(0, first, second);
                break;
            }
            case 55: {
                short first = buffer.getShort();
                short second = buffer.getShort();
                message = new RecordMessageHandler(first, second);
                break;
            }
            case 56: {
                short id = buffer.getShort();
                Callback5 type = Callback5.fromByte(buffer.get());
                byte b23 = buffer.get();
                byte b24 = buffer.get();
                // Id 56 uses a different Validator constructor from id 2, taking a short id, a
                // type and two bytes.
                message = new Validator(id, type, b23, b24);
                break;
            }
            case 57: {
                short id = buffer.getShort();
                message = new ScriptedAction(3, id);
                break;
            }
            case 58: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 24);
                break;
            }
            case 59: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 2);
                break;
            }
            case 60: {
                byte count = buffer.get();
                short[] values = new short[count];
                for (int i = 0; i < count; i++) {
                    values[i] = buffer.getShort();
                }
                // EffectTask2 is built by ids -32, 12, 60, 74 and 124 from a differently typed
                // argument each time: spans, a status, shorts, a side or types.
                message = new EffectTask2(values);
                break;
            }
            case 61: {
                byte kind = buffer.get();
                // The short is read only for kind 1; any other kind passes 0.
                short value = kind == 1 ? buffer.getShort() : 0;
                message = new CommandResponse(kind, 5, value);
                break;
            }
            case 62: {
                PokemonType from = PokemonType.fromId(buffer.get());
                PokemonType to = PokemonType.fromId(buffer.get());
                short value = buffer.getShort();
                message = new ExpressionCheck(from, to, value);
                break;
            }
            case 63:
                message = new EffectHandler(4);
                break;
            case 64: {
                short id = buffer.getShort();
                message = new ScriptedAction(18, id);
                break;
            }
            case 65: {
                short first = buffer.getShort();
                short second = buffer.getShort();
                message = new TileAction(3, first, second);
                break;
            }
            case 66: {
                short id = buffer.getShort();
                message = new ScriptedAction(0, id);
                break;
            }
            case 67:
                message = new EffectHandler(1);
                break;
            case 68: {
                short first = buffer.getShort();
                short second = buffer.getShort();
                message = new TileAction(4, first, second);
                break;
            }
            case 69: {
                byte kind = buffer.get();
                short value = buffer.getShort();
                byte extra = buffer.get();
                // The fields are read as kind, value, extra but passed to the constructor as kind,
                // extra, value.
                message = new AbilityOverrideAction(kind, extra, value);
                break;
            }
            case 70: {
                short id = buffer.getShort();
                message = new ScriptedAction(21, id);
                break;
            }
            case 71: {
                short id = buffer.getShort();
                message = new ScriptedAction(17, id);
                break;
            }
            case 72:
                message = new EffectHandler(9);
                break;
            case 73: {
                short id = buffer.getShort();
                message = new ScriptedAction(26, id);
                break;
            }
            case 74: {
                Terrain side = Terrain.fromCode(buffer.get());
                message = new EffectTask2(side);
                break;
            }
            case 75: {
                short first = buffer.getShort();
                short second = buffer.getShort();
                message = new TileAction(1, first, second);
                break;
            }
            case 76: {
                byte target = buffer.get();
                byte mode = buffer.get();
                boolean enabled = buffer.get() == 1;
                FormatOperand node;
                // Mode 0 carries two shorts, stored as operandType and operand; any other mode
                // carries one int, stored in intOperand. The enabled byte is read before either,
                // so it always precedes the operands.
                if (mode == 0) {
                    short first = buffer.getShort();
                    short second = buffer.getShort();
                    node = new FormatOperand();
                    node.operation = target;
                    node.operandType = first;
                    node.operand = second;
                    node.mode = mode;
                } else {
                    int value = buffer.getInt();
                    node = new FormatOperand();
                    node.operation = target;
                    node.intOperand = value;
                    node.mode = mode;
                }
                // Set after the branch, so both layouts record it.
                node.indexed = enabled;
                message = node;
                break;
            }
            case 77: {
                byte index = buffer.get();
                // CommandHandler ids differ only in the tag: 80 gives 0, 85 gives 1, 78 gives 2
                // and 77 gives 3.
                message = new CommandHandler(index, 3);
                break;
            }
            case 78: {
                byte index = buffer.get();
                message = new CommandHandler(index, 2);
                break;
            }
            case 79: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 10);
                break;
            }
            case 80: {
                byte index = buffer.get();
                message = new CommandHandler(index, 0);
                break;
            }
            case 81: {
                byte kind = buffer.get();
                // Any nonzero kind has no body and builds the node with 2. Only kind 0 carries a
                // byte-counted list of rows, each prefixed by its own length byte. Example: the
                // bytes 02 01 AA 00 give two rows, [AA] and an empty one.
                if (kind != 0) {
                    message = new ServerAction(kind, 2);
                    break;
                }
                byte count = buffer.get();
                byte[][] rows = new byte[count][];
                for (int i = 0; i < count; i++) {
                    rows[i] = new byte[buffer.get()];
                    for (int j = 0; j < rows[i].length; j++) {
                        rows[i][j] = buffer.get();
                    }
                }
                message = new ServerAction(kind, rows);
                break;
            }
            case 82: {
                short id = buffer.getShort();
                message = new ScriptedAction(27, id);
                break;
            }
            case 83: {
                short first = buffer.getShort();
                short second = buffer.getShort();
                message = new TileAction(5, first, second);
                break;
            }
            case 84: {
                short value = buffer.getShort();
                TimeSpan span = this.readTimeSpan();
                message = new TriggerAction(span, value);
                break;
            }
            case 85: {
                byte index = buffer.get();
                message = new CommandHandler(index, 1);
                break;
            }
            case 86: {
                byte effectType = buffer.get();
                // The predicates are tried in order, so an opcode accepted by isArgOpcode is read
                // with a type byte even if isSimpleOpcode would also accept it. Opcode 39, when
                // neither accepts it, has its span read and dropped to stay aligned, and gets 0.
                if (NoticeAction.isArgOpcode(effectType)) {
                    Callback5 type = Callback5.fromByte(buffer.get());
                    message = new NoticeAction(effectType, type);
                } else if (NoticeAction.isSimpleOpcode(effectType)) {
                    short value = buffer.getShort();
                    message = new NoticeAction(effectType, value);
                } else if (effectType != 39) {
                    message = new NoticeAction(effectType);
                } else {
                    this.readTimeSpan();
                    message = new NoticeAction(effectType, 0);
                }
                break;
            }
            case 87:
                message = new EffectHandler(15);
                break;
            case 88:
                message = new EffectHandler(14);
                break;
            case 89: {
                short value = buffer.getShort();
                boolean flag = buffer.get() == 1;
                message = new ShortFlagNode(value, flag);
                break;
            }
            case 90: {
                short value = buffer.getShort();
                // Ids 90 and 96 share this one-short layout and differ only in the tag, 0 here and
                // 1 there.
                message = new TaggedShortNode(0, value);
                break;
            }
            case 91: {
                short id = buffer.getShort();
                message = new ScriptedAction(28, id);
                break;
            }
            case 92: {
                boolean flag = buffer.get() == 1;
                message = new ModeAction(flag, 4);
                break;
            }
            case 93: {
                byte kind = buffer.get();
                // The short is read only when kind is 2.
                short value = kind == 2 ? buffer.getShort() : 0;
                message = new CommandResponse(kind, 1, value);
                break;
            }
            case 94: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 14);
                break;
            }
            case 95: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 25);
                break;
            }
            case 96: {
                short value = buffer.getShort();
                message = new TaggedShortNode(1, value);
                break;
            }
            case 97: {
                NibblePair kind = NibblePair.fromByte(buffer.get());
                byte level = buffer.get();
                boolean active = buffer.get() == 1;
                // The node is filled through its fields after construction. message already refers
                // to the same object, so assigning it before the fields are set changes nothing.
                ItemTradeHandler node = new ItemTradeHandler();
                message = node;
                node.itemSlot = kind;
                node.tradeMode = level;
                node.showMessage = active;
                break;
            }
            case 98: {
                byte kind = buffer.get();
                // Kinds 3 and 4 carry a short; every other kind reads nothing more.
                short value = kind == 3 || kind == 4 ? buffer.getShort() : 0;
                message = new CommandResponse(kind, 2, value);
                break;
            }
            case 99: {
                short id = buffer.getShort();
                message = new ScriptedAction(4, id);
                break;
            }
            case 100: {
                short key = buffer.getShort();
                // The count comes from readCount as an int rather than from a single byte.
                int count = this.readCount();
                short[] values = new short[count];
                for (int i = 0; i < count; i++) {
                    values[i] = buffer.getShort();
                }
                ContestSkillHandler node = new ContestSkillHandler();
                message = node;
                node.defaultId = key;
                node.levelIds = values;
                break;
            }
            case 101: {
                byte kind = buffer.get();
                // Both the row count and each row length come from readCount, unlike id 81, which
                // uses single bytes for both.
                int count = this.readCount();
                short[][] rows = new short[count][];
                for (int i = 0; i < count; i++) {
                    rows[i] = new short[this.readCount()];
                    for (int j = 0; j < rows[i].length; j++) {
                        rows[i][j] = buffer.getShort();
                    }
                }
                message = new ServerAction(kind, rows);
                break;
            }
            case 102: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 21);
                break;
            }
            case 103: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 16);
                break;
            }
            case 104: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 3);
                break;
            }
            case 105: {
                short first = buffer.getShort();
                short second = buffer.getShort();
                message = new TileAction(2, first, second);
                break;
            }
            case 106: {
                byte kind = buffer.get();
                // The block length is the next raw byte, passed straight to readBytes.
                byte[] data = this.readBytes(buffer.get());
                message = new ServerAction(kind, data);
                break;
            }
            case 107: {
                short id = buffer.getShort();
                byte kind = buffer.get();
                short s1 = buffer.getShort();
                short s2 = buffer.getShort();
                short s3 = buffer.getShort();
                // Ids 43 and 107 share this layout of a short, a byte and three shorts, and differ
                // only in the last argument, 1 there and 0 here.
                message = new SkillEffect(id, kind, s1, s2, s3, 0);
                break;
            }
            case 108: {
                short id = buffer.getShort();
                message = new ScriptedAction(5, id);
                break;
            }
            case 109: {
                short id = buffer.getShort();
                byte kind = buffer.get();
                String text = this.readString();
                short value = buffer.getShort();
                byte b1 = buffer.get();
                byte b2 = buffer.get();
                // Same 327 rule as id 31, but here the int sits between b2 and b3. Moving this
                // read would shift b3 and everything that follows it.
                int extra = id == 327 ? buffer.getInt() : 0;
                byte b3 = buffer.get();
                message = new EntryNode(id, kind, text, value, b1, b2, extra, b3);
                break;
            }
            case 110: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 7);
                break;
            }
            case 111: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 13);
                break;
            }
            case 112: {
                byte value = buffer.get();
                message = new ChoiceAction(value, 20);
                break;
            }
            case 113: {
                short id = buffer.getShort();
                message = new ScriptedAction(14, id);
                break;
            }
            case 114: {
                byte kind = buffer.get();
                short value = buffer.getShort();
                message = new CommandResponse(kind, 3, value);
                break;
            }
            case 115: {
                short id = buffer.getShort();
                message = new ScriptedAction(15, id);
                break;
            }
            case 116: {
                short id = buffer.getShort();
                message = new ScriptedAction(13, id);
                break;
            }
            case 117: {
                TimeSpan span = this.readTimeSpan();
                // The reverse of id -22's field order: span first, then string.
                String msg = this.readString();
                message = new MessageAction2(span, msg);
                break;
            }
            case 118: {
                TimeSpan span = this.readTimeSpan();
                short first = buffer.getShort();
                short second = buffer.getShort();
                message = new TimedRangeNode(span, first, second);
                break;
            }
            case 119: {
                short id = buffer.getShort();
                message = new ScriptedAction(8, id);
                break;
            }
            case 120: {
                short id = buffer.getShort();
                message = new ScriptedAction(6, id);
                break;
            }
            case 121: {
                short id = buffer.getShort();
                message = new ScriptedAction(19, id);
                break;
            }
            case 122: {
                byte[] args2 = this.readBytes(buffer.get());
                message = new ModeRule(0, args2);
                break;
            }
            case 123:
                message = new EffectHandler(3);
                break;
            case 124: {
                byte count = buffer.get();
                Callback5[] types = new Callback5[count];
                // The index is a byte, but count is at most 127, so the loop stops when i equals
                // count and i never has to go past 127.
                for (byte i = 0; i < count; i++) {
                    types[i] = Callback5.fromByte(buffer.get());
                }
                message = new EffectTask2(types);
                break;
            }
            case 125:
                message = new EffectHandler(2);
                break;
            case 126:
                message = new EffectHandler(0);
                break;
            case 127:
                message = new EffectHandler(11);
                break;
            default:
                // A new exception is only created and passed to the logger with the id; nothing is
                // thrown here, and decode goes on to return null.
                LOGGER.error("{}", packetId, new RuntimeException());
                message = null;
                break;
        }

        // The null from default skips the flag copy, so callers must handle null. A branch that
        // threw never reaches this point.
        if (message == null) {
            return null;
        } else {
            // The raw flags byte is stored whole. After each matching span is attached, addFlag is
            // also called for each of the two known bits that is set. Example: flags 3 attaches
            // both spans and calls addFlag with 1 and then 2; flags 0 touches neither field.
            message.flags = flags;
            if ((1 | flags) == flags) {
                message.defaultState = defaultState;
                message.addFlag((byte) 1);
            }

            if ((2 | flags) == flags) {
                message.currentState = currentState;
                message.addFlag((byte) 2);
            }

            return message;
        }
    }

}
