/*
 * Decodes a packed list of effect records from a byte array. A static registry maps each opcode to
 * a pair of functions; parseRecord applies the second one to the ByteBuffer and the first one to
 * that output to build a Packet2. Records of type 10 compete, so only the one with the lowest
 * priority is kept. Types 5 and 6 are gathered as threshold conditions, and opcode 19 bundles them
 * into one SlotMatcher instead of adding them one by one.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class OpcodeParser {

	public static final ShortKeyHashMap REGISTRY = new ShortKeyHashMap();

	static {
		OpcodeParser.REGISTRY.put((short) 1, new FunctionPair(new DispatchFunction(23), new DispatchFunction(28)));
		OpcodeParser.REGISTRY.put((short) 2, new FunctionPair(new ValueDecoder(11), new ValueDecoder(19)));
		OpcodeParser.REGISTRY.put((short) 3, new FunctionPair(new SerializerFunction(3), new SerializerFunction(9)));
		OpcodeParser.REGISTRY.put((short) 4, new FunctionPair(new SerializerFunction(10), new DispatchFunction(24)));
		// Each visible Callback5 gets four opcodes, its id OR'd with 0x500, 0x600, 0x1100 and
		// 0x1200, mapped to mapper variants 0 to 3; e.g. id 3 gives 0x503, 0x603, 0x1103 and
		// 0x1203. Hidden entries get none, so their opcodes fail to parse.
		Callback5[] bs_arr = Callback5.VALUES;
		int count = bs_arr.length;
		int index = 0;
		while(index < count) {
			Callback5 entry = bs_arr[index];
			if(!entry.hidden) {
				OpcodeParser.REGISTRY.put((short) (entry.id | 0x500), new FunctionPair(new StatusEffectMapper(entry, 0), new DispatchFunction(25)));
				OpcodeParser.REGISTRY.put((short) (entry.id | 0x600), new FunctionPair(new StatusEffectMapper(entry, 1), new DispatchFunction(26)));
				OpcodeParser.REGISTRY.put((short) (entry.id | 0x1100), new FunctionPair(new StatusEffectMapper(entry, 2), new DispatchFunction(27)));
				OpcodeParser.REGISTRY.put((short) (entry.id | 0x1200), new FunctionPair(new StatusEffectMapper(entry, 3), new DispatchFunction(29)));
			}
			index++;
		}
		OpcodeParser.REGISTRY.put((short) 7, new FunctionPair(new ValueDecoder(0), new ValueDecoder(1)));
		OpcodeParser.REGISTRY.put((short) 8, new FunctionPair(new ValueDecoder(2), new ValueDecoder(3)));
		OpcodeParser.REGISTRY.put((short) 9, new FunctionPair(new ValueDecoder(4), new ValueDecoder(5)));
		OpcodeParser.REGISTRY.put((short) 10, new FunctionPair(new ValueDecoder(6), new ValueDecoder(7)));
		OpcodeParser.REGISTRY.put((short) 11, new FunctionPair(new ValueDecoder(8), new ValueDecoder(9)));
		OpcodeParser.REGISTRY.put((short) 12, new FunctionPair(new ValueDecoder(10), new ValueDecoder(12)));
		OpcodeParser.REGISTRY.put((short) 13, new FunctionPair(new ValueDecoder(13), new ValueDecoder(14)));
		OpcodeParser.REGISTRY.put((short) 14, new FunctionPair(new ValueDecoder(15), new ValueDecoder(16)));
		OpcodeParser.REGISTRY.put((short) 15, new FunctionPair(new ValueDecoder(17), new ValueDecoder(18)));
		OpcodeParser.REGISTRY.put((short) 16, new FunctionPair(new ValueDecoder(20), new ValueDecoder(21)));
		OpcodeParser.REGISTRY.put((short) 20, new FunctionPair(new ValueDecoder(22), new ValueDecoder(23)));
		OpcodeParser.REGISTRY.put((short) 21, new FunctionPair(new ValueDecoder(24), new ValueDecoder(25)));
		OpcodeParser.REGISTRY.put((short) 22, new FunctionPair(new ValueDecoder(26), new ValueDecoder(27)));
		OpcodeParser.REGISTRY.put((short) 24, new FunctionPair(new ValueDecoder(28), new ValueDecoder(29)));
		OpcodeParser.REGISTRY.put((short) 32, new FunctionPair(new SerializerFunction(0), new SerializerFunction(1)));
		OpcodeParser.REGISTRY.put((short) 33, new FunctionPair(new SerializerFunction(2), new SerializerFunction(4)));
		OpcodeParser.REGISTRY.put((short) 0, new FunctionPair(new SerializerFunction(5), new SerializerFunction(6)));
		OpcodeParser.REGISTRY.put((short) 34, new FunctionPair(new SerializerFunction(7), new SerializerFunction(8)));
	}

	public static byte indexOfCode(TypedRecord2 element, SavedSearches caster) {
		byte code = 0;
		// Tries codes 0 to 126 in order and returns the first whose remove result is the very same
		// object as element, or -1 if none matches.
		while(code < 127) {
			if(((ByteMap)caster.records) .remove(code) == element) {
				return code;
			}
			code++;
		}
		return -1;
	}

	public static ArrayList parseRecord(int owner, byte[] buffer) {
		ByteBuffer reader = ByteBuffer.wrap(buffer);
		// The first byte is the record count; a byte of 0x80 or more is negative in Java, and new
		// ArrayList then throws IllegalArgumentException.
		byte count = reader.get();
		ArrayList records = new ArrayList(count);
		ArrayList conditions = new ArrayList(12);
		Packet2 best = null;
		byte slotCount = -1;
		short index = 0;
		while(index < count) {
			// The top bit of each opcode is masked off, so 0x8005 and 0x0005 select the same
			// registry entry.
			int code = reader.getShort() & 32767;
			// Opcode 23 is handled here: it offers a type-10 record built from owner, which
			// becomes best when there is none yet or owner is below best's priority, and then one
			// payload byte is skipped.
			if(code == 23) {
				if(best == null || owner < best.getPriority()) {
					best = new IntValueRecord((byte) 10, owner);
				}
				reader.get();
			}
			else if(code == 19) {
				// Opcode 19 only carries the slot count and turns on the SlotMatcher path below;
				// if it appears more than once, the last value wins.
				slotCount = reader.get();
			}
			else {
				FunctionPair pair = (FunctionPair)OpcodeParser.REGISTRY.get((short) code);
				if(pair == null) {
					// An unregistered opcode aborts the whole parse, with the opcode as the
					// message.
					throw new IllegalArgumentException(String.valueOf(code));
				}
				// second reads from the buffer and first turns its output into a record, so the
				// order within the pair is decode and then map.
				Packet2 record = (Packet2)pair.first.apply(pair.second.apply((Object)reader));
				byte type = record.type;
				// Type-10 records are not added in place. Only the lowest-priority one survives
				// and is appended after the loop; on a tie the earlier one is kept.
				if(type == 10) {
					if(best == null || best.getPriority() > record.getPriority()) {
						best = record;
					}
				}
				else if(type != 5 && type != 6) {
					records.add(record);
				}
				else {
					conditions.add((ThresholdCondition)record);
				}
			}
			index = (short)(index + 1);
		}
		if(best != null) {
			records.add(best);
		}
		// Each condition toggles its target's bit with XOR, so a target listed an even number of
		// times cancels out; softMask tracks type-6 bits the same way.
		if(slotCount != -1) {
			int mask = 0;
			int softMask = 0;
			Iterator iterator = conditions.iterator();
			while(iterator.hasNext()) {
				ThresholdCondition condition = (ThresholdCondition)iterator.next();
				int bit = 1 << condition.target.id;
				mask = mask ^ bit;
				if(condition.type == 6) {
					softMask = softMask ^ bit;
				}
			}
			Callback5 entry = null;
			Callback5[] entries = Callback5.VALUES;
			short entryCount = (short) (entries.length);
			short entryIndex = 0;
			// Each visible entry whose bit is still set gets a condition of the opposite kind:
			// type 6 with 31 when its softMask bit is clear, and type 5 with 0 when it is set.
			// E.g. one type-5 condition on id 2 gives mask 4 and softMask 0, so a type-6 condition
			// with 31 is added for id 2.
			while(entryIndex < entryCount) {
				entry = entries[entryIndex];
				if(!entry.hidden) {
					int bit = 1 << entry.id;
					if((mask & bit) != 0) {
						conditions.add((bit & softMask) == 0 ? new ThresholdCondition((byte) 6, entry, (short) 31) : new ThresholdCondition((byte) 5, entry, (short) 0));
					}
				}
				entryIndex = (short)(entryIndex + 1);
			}
			// The original conditions and the added ones go into a single matcher together with
			// the slot count; none of them is also added on its own.
			ThresholdCondition[] slots = (ThresholdCondition[])conditions.toArray(new ThresholdCondition[0]);
			SlotMatcher matcher = new SlotMatcher((byte) 19);
			((SlotMatcher)matcher).slots = slots;
			((SlotMatcher)matcher).slotCount = slotCount;
			records.add(matcher);
		}
		else {
			// Without opcode 19, the conditions are appended last, after the best type-10 record.
			records.addAll(conditions);
		}
		return records;
	}

}
