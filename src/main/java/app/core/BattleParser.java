/*
 * Decodes a binary battle packet from its ByteBuffer into sides, team members and battle units,
 * then builds a TileGameState and stores it on the packet. parseTileBattle reads the header, fills
 * the packet's other fields through initPacketDefaults, creates each side with createSide, and
 * ends with buildTileGameState, which reads those packet fields back, so the defaults must be set
 * first. Any exception or error is logged and swallowed, so this call leaves r.result unassigned.
 */
package app.core;

import android.util.Log;

import java.nio.ByteBuffer;

public final class BattleParser {

	private BattleParser() {
	}

	/**
	 * Layout: side count, own slot, int map id, type code and opponent flag; then per side a type
	 * byte, a name and a team size; then per member 25 fixed bytes plus a name. A member named
	 * "Ab" therefore takes 31 bytes: two 2-byte chars and a 2-byte terminator.
	 */
	public static void parseTileBattle(BattlePacket r) {
		ByteBuffer in = r.buffer;
		try {
			System.out.println("[wN7] parseTB0 remaining=" + in.remaining());
			byte sides = in.get();
			byte mySlot = in.get();
			int mapId = in.getInt();
			byte battleTypeCode = in.get();
			byte hasOpponent = in.get();
			ElementType battleType = ElementType.fromCode(battleTypeCode);
			// Only this many members per side get a BattleUnit. The units row always has this
			// length, so a shorter team leaves null entries.
			int maxTeamSize = battleType.slotCount((byte) 0) & 0xFF;
			System.out.println("[wN7] sides=" + sides + " my=" + mySlot + " id=" + mapId
					+ " type=" + battleTypeCode + " isPvp=" + hasOpponent + " slots=" + maxTeamSize);
			initPacketDefaults(r, mapId, mySlot, hasOpponent != 0);
			Module[] nodes = new Module[sides];
			BattleUnit[][] units = new BattleUnit[sides][];
			boolean hasHuman = false;
			for (int sideIdx = 0; sideIdx < sides; sideIdx++) {
				byte nodeTypeCode = in.get();
				String nodeName = readUtf16(in);
				byte teamSize = in.get();
				System.out.println("[wN7] side" + sideIdx + " type=" + nodeTypeCode + " name=" + nodeName + " team=" + teamSize);
				Module node = createSide((byte) sideIdx, nodeTypeCode, nodeName, teamSize);
				// Any non-zero side type sets the status of its first teamSize slots to AUTO; side
				// type 0 keeps the slots' existing status.
				if (nodeTypeCode != 0) {
					ColorMode sty = ColorMode.AUTO;
					Session3[] entries = node.slots;
					for (int it2 = 0; it2 < teamSize; it2++) {
						entries[it2].status = sty;
					}
				}
				// Type 2 builds a BattleCommand side, and one such side makes the built state
				// active and locked.
				if (nodeTypeCode == 2) {
					hasHuman = true;
				}
				nodes[sideIdx] = node;
				units[sideIdx] = new BattleUnit[maxTeamSize];
				node.sockets = new PokemonInstance[teamSize];
				for (int slot = 0; slot < teamSize; slot++) {
					int species = in.getShort() & 0xFFFF;
					int level = in.get() & 0xFF;
					int hp = in.getShort() & 0xFFFF;
					int weight = in.getShort() & 0xFFFF;
					// unused field
					in.getShort();
					short mv1 = in.getShort();
					short mv2 = in.getShort();
					short mv3 = in.getShort();
					short mv4 = in.getShort();
					String memberName = readUtf16(in);
					if (memberName.isEmpty()) {
						memberName = "";
					}
					System.out.println("[wN7]   mon s" + sideIdx + "t" + slot
							+ " sp=" + species + " lv=" + level + " hp=" + hp + "/" + weight
							+ " moves=" + mv1 + "," + mv2 + "," + mv3 + "," + mv4);
					long sessionId = in.getLong();
					System.out.println(sessionId);
					TimeSpan origCode = TimeSpan.of(sessionId);
					Session3 entry = node.slots[slot];
					CardType cardType = CardType.WILD;
					entry.startRequest(origCode, (short) species, (byte) 0, memberName, (byte) 0, (byte) level, 0, (short) 0, (short) -1, (short) hp, (short) weight, cardType, (byte) 0, (byte) 3);
					PieceStats unitSummary = entry.current;
					PetStats petStats = unitSummary.info;
					PokemonInstance pokemon = new PokemonInstance(petStats);
					node.sockets[slot] = pokemon;
					petStats.formType = (byte) level;
					petStats.moveIds[0] = mv1;
					petStats.moveIds[1] = mv2;
					petStats.moveIds[2] = mv3;
					petStats.moveIds[3] = mv4;
					// Every move starts with 35 PP and the first four ivs are set to 35; the same
					// pp array is also handed to applyUnitData.
					byte[] pp = {35, 35, 35, 35};
					for (int m = 0; m < 4; m++) {
						petStats.movePp[m] = pp[m];
						petStats.ivs[m] = 35;
					}
					// With maxTeamSize 3 and a team of 6, slots 3 to 5 get slot data and a
					// PokemonInstance but no unit.
					if (slot < maxTeamSize) {
						NibblePair id = NibblePair.of((byte) sideIdx, (byte) slot);
						BattleUnit unit = new BattleUnit(node, entry, id);
						unit.applyUnitData((short) species, (byte) level, 0, new short[]{mv1, mv2, mv3, mv4}, pp, (short) weight, (byte) level);
						unit.levelOverride = (byte) level;
						unit.rangeOverride = -1;
						unit.targetIdOverride = -1;
						unit.speedOverride = -1;
						unit.attackOverride = -1;
						unit.defenseOverride = -1;
						unit.cachedUnitId = -1;
						unit.abilityIds = new short[0];
						units[sideIdx][slot] = unit;
					}
				}
			}
			r.nodes = nodes;
			r.slots = units;
			r.debugFlag = hasHuman;
			TileGameState result = buildTileGameState(r, battleType, nodes, units, mySlot, hasHuman, hasOpponent != 0);
			// Without a human side, active follows the opponent flag; with one, buildTileGameState
			// has already set it true.
			if (!hasHuman) {
				result.active = hasOpponent != 0;
			}
			int slotVal = mySlot;
			// A negative or out-of-range own slot skips the marking, and the own side is marked
			// dirty only if it is a ListItemRow.
			if (slotVal >= 0 && slotVal < nodes.length) {
				Module mySide = nodes[slotVal];
				if (mySide instanceof ListItemRow) {
					mySide.dirty = true;
				}
			}
			r.result = result;
			System.out.println("[wN7] DONE pe=" + result + " wild=" + hasHuman);
		} catch (Throwable t) {
			Log.e("POKEBI", "POKEBI", t);
			System.out.println("[wN7] ERROR: " + t);
			t.printStackTrace();
		}
	}

	/**
	 * Fills the packet's other fields with the code-0 table entries, empty arrays and -1 or 0
	 * markers. The own slot goes into levelByte, which buildTileGameState reads again.
	 */
	private static void initPacketDefaults(BattlePacket r, int id, byte mySlot, boolean hasOpponent) {
		ParticleKind particleKind = (ParticleKind) ParticleKind.byCode.get((byte) 0);
		BattleSeries series = new BattleSeries(particleKind);
		r.context = series;
		r.extraCount = id;
		r.seed = 0;
		r.tailByte = -1;
		TileKind typeCode = (TileKind) TileKind.byValue.get((byte) 0);
		r.kind = typeCode;
		ClauseKey[] links = new ClauseKey[0];
		r.links = links;
		AbstractModData[] values = new AbstractModData[0];
		r.values = values;
		Callback5[] groups = Callback5.EMPTY;
		r.groups = groups;
		r.flagEx = false;
		r.hasOption = false;
		r.lateByte = -1;
		r.mode = 0;
		r.ratioByte = 0;
		r.optionByte = -1;
		r.levelByte = mySlot;
		r.shortValue = 0;
		Flags pivot = Flags.NONE_TYPE;
		r.pivot = pivot;
		Kind3 owner = (Kind3) Kind3.BY_CODE.get((byte) 0);
		r.owner = owner;
		r.legacyFlag = false;
		Size2 holder = Size2.NONE;
		r.holder = holder;
	}

	private static Module createSide(byte index, byte nodeType, String name, byte teamSize2) {
		// ListItemRow and SpriteActor sides get at least 6 slots: a team of 3 gives 6 and a team
		// of 8 gives 8. A BattleCommand gets the size as read.
		byte teamSize = (byte) Math.max(6, teamSize2);
		// Types 1 and 3 get code 200 plus the index and type 0 gets 1 plus the index, so side 1
		// gives 201 or 2. Any type other than these and 2 becomes a SpriteActor.
		switch (nodeType) {
			case 1: {
				TimeSpan code = TimeSpan.of(index + 200);
				Module likeVar = new ListItemRow(index, code, name, new SessionState2((byte) 0, new CellState2()), null, (short) -1, (byte) 0, teamSize, (byte) 0);
				return likeVar;
			}
			case 0: {
				TimeSpan code = TimeSpan.of(index + 1);
				Module likeVar = new ListItemRow(index, code, name, new SessionState2((byte) 0, new CellState2()), null, (short) -1, (byte) 0, teamSize, (byte) 0);
				return likeVar;
			}
			case 2: {
				Module likeVar = new BattleCommand(index, teamSize2);
				return likeVar;
			}
			case 3: {
				TimeSpan code = TimeSpan.of(index + 200);
				Module likeVar = new ListItemRow(index, code, name, new SessionState2((byte) 0, new CellState2()), null, (short) -1, (byte) 0, teamSize, (byte) 0);
				return likeVar;
			}
		}
		Module likeVar = new SpriteActor(index, (byte) 0, (short) -1, teamSize, (byte) 0);
		return likeVar;
	}

	private static TileGameState buildTileGameState(BattlePacket r, ElementType battleType, Module[] nodes, BattleUnit[][] units, byte viewSide, boolean hasHuman, boolean hasOpponent) {
		Difficulty goal = (Difficulty) Difficulty.registry.get((byte) 0);
		// The view side fills two constructor positions, and a null link, group or value array is
		// replaced with an empty one.
		TileGameState result = new TileGameState(battleType, Priority.MAX, r.context, r.seed, r.lateByte, r.ratioByte, goal, r.kind, (byte) -1, r.shortValue, r.pivot, r.hasOption, r.optionByte, r.levelByte, r.charset, r.links != null ? r.links : new ClauseKey[0], r.owner, r.groups != null ? r.groups : Callback5.EMPTY, viewSide, viewSide, r.debugFlag, nodes, units, r.flagEx, r.values != null ? r.values : new AbstractModData[0]);
		if (hasHuman) {
			result.active = true;
			result.lockedFlag = true;
		}
		return result;
	}

	/**
	 * Reads 2-byte chars until a zero char, which is consumed but not appended. Input with no
	 * terminator ends in a BufferUnderflowException.
	 */
	private static String readUtf16(ByteBuffer buf) {
		StringBuilder sb = new StringBuilder();
		while (true) {
			char c = buf.getChar();
			if (c == 0) {
				return sb.toString();
			}
			sb.append(c);
		}
	}
}
