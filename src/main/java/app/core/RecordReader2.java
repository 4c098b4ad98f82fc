/*
 * Decodes fixed-layout binary records from the inherited reader into model objects, with one
 * public method per record kind. Each method reads fields strictly in wire order, so the sequence
 * of get calls is the format: adding, removing or reordering one read shifts every later field.
 * Larger records are built by calling sibling readers. readBattleUnit calls readDescriptor,
 * readModifiers and readItemDefinition, and readFileEntry calls readMarker, readItemDefinition and
 * readCondition. A readCount result of 1 is used throughout as the presence flag for an optional
 * sub-record.
 */
package app.core;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Reads binary records from the byte buffer of {@link RecordReaderBase}.
 */
public abstract class RecordReader2 extends RecordReaderBase {
	public final AppearanceSource readBattleUnit() {
		UnitData descriptor = this.readDescriptor( true );
		CellState2 baseModifiers = this.readModifiers();
		// The base block is read first. The second mask below then overwrites only the slots whose
		// bit is set, so other slots keep whatever this constructor took from baseModifiers.
		CellState2 modifiers = new CellState2( baseModifiers );
		// Bit n of the mask marks the AvatarPart with id n as present. The sign bit 0x8000 also
		// says whether present slots carry a trailing rank byte.
		short mask = this.reader.getShort();
		for( AvatarPart slot : AvatarPart.VALUES ) {
			if( ( 1 << slot.id & mask ) != 0 ) {
				// Example: packed 0x0C05 gives value 5 and kind 3. Packed 0xFFFF (read as -1)
				// gives value 1023 and raw kind 63, so both are stored as -1.
				short packed = this.reader.getShort();
				// low 10 bits hold the value, 1023 means none
				short value = ( short )( packed & 0x3ff );
				byte kind = -1;
				if( value == 1023 ) {
					value = -1;
				}
				modifiers.values[slot.id] = value;
				// high 6 bits hold the kind, 63 means none
				byte rawKind = ( byte )( ( packed & 0xffff ) >> 10 );
				if( rawKind != 63 ) {
					kind = rawKind;
				}
				modifiers.kinds[slot.id] = kind;
				modifiers.ranks[slot.id] = 0;
				// mask & ~0x7fff is nonzero only when the short mask is negative. The test is the
				// same for every slot, so either all present slots have a rank byte or none do,
				// and then the rank stays 0.
				if( ( mask & ~0x7fff ) != 0 ) {
					modifiers.ranks[slot.id] = this.reader.get();
				}
			}
		}
		AppearanceSource unit = new AppearanceSource( descriptor, modifiers );
		// Java evaluates arguments left to right, so the status byte, the string and the int are
		// read in that order, and only when the presence flag equals 1.
		unit.rowTask = ( this.readCount() == 1 ) ? new NameChangeRequest( ( NameChangeStatus )NameChangeStatus.LOOKUP.get( this.reader.get() ), this.readString(), this.reader.getInt(), TimeSpan.ZERO ) : null;
		int petCount = this.readCount();
		ArrayList<PetStats> pets = new ArrayList<PetStats>();
		// Each pet is read with outerFlag true, which leaves out the extra int that the false form
		// skips.
		for( int i = 0; i < petCount; ++i ) {
			pets.add( this.readItemDefinition( true ) );
		}
		unit.pets = pets;
		return unit;
	}
	public final Tier4 readPlacement() {
		// Arguments are evaluated left to right, so the constructor's parameter order is the wire
		// order: key, episode code, byte, float, short, byte, int, int.
		return new Tier4( this.readKey(), EpisodeType.fromCode( this.reader.get() ), this.reader.get(), this.reader.getFloat(), this.reader.getShort(), this.reader.get(), this.reader.getInt(), this.reader.getInt() );
	}
	public final ByteBundle readSpriteSheet() {
		final String title = this.readString();
		// One byte between the title and the int stored as offset is read and discarded.
		this.reader.get();
		int mType = this.reader.getInt();
		ByteBundle illustration = new ByteBundle();
		illustration.flags = 0;
		// Layers not covered by AvatarPart.hairSlots keep value -1 and kind and meta 0. Each array
		// holds four entries, so a layer above 3 would throw ArrayIndexOutOfBoundsException.
		illustration.shortValues = new short[]{-1, -1, -1, -1};
		illustration.rawBytes = new byte[4];
		illustration.extraBytes = new byte[4];
		illustration.label = title;
		illustration.offset = mType;
		illustration.flags = this.reader.get();
		byte mLastIndex = this.reader.get();
		// Example: mLastIndex 0x24 gives meta 0 for layer 0, 1 for layer 1 ((0x24 >> 2) & 3) and 2
		// for layer 2 ((0x24 >> 4) & 3).
		for( AvatarPart entry : AvatarPart.hairSlots ) {
			short packed = this.reader.getShort();
			byte layer = entry.layer;
			// two bits per layer
			byte meta = ( byte )( mLastIndex >> layer * 2 & 3 );
			short value = ( short )( packed & 0x3ff );
			byte kind = -1;
			if( value == 1023 ) {
				value = -1;
			}
			illustration.shortValues[layer] = value;
			// Same 10/6-bit split as in readBattleUnit: a value of 1023 and a kind of 63 are both
			// stored as -1.
			byte rawKind = ( byte )( ( packed & 0xffff ) >> 10 );
			if( rawKind != 63 ) {
				kind = rawKind;
			}
			illustration.rawBytes[layer] = kind;
			illustration.extraBytes[layer] = meta;
		}
		return illustration;
	}
	public final ParentedListener readPlayerState() {
		// Key, int and presence flag are read in argument order. The sprite sheet that follows is
		// then passed with the new listener to KeyFactory.syncNodeData.
		ParentedListener actor = new ParentedListener( this.readKey(), this.reader.getInt(), this.readCount() == 1 );
		KeyFactory.syncNodeData( actor, this.readSpriteSheet() );
		return actor;
	}
	public final PlayerStats readCondition() {
		// Both layouts share the first two bytes. The third byte selects the layout: 1 picks the
		// keyed layout further down, and any other value picks the counter layout here.
		byte flagB = this.reader.get();
		byte byteD = this.reader.get();
		if( this.reader.get() != 1 ) {
			int countA = this.reader.getInt();
			int countB = this.reader.getInt();
			int countC = this.reader.getInt();
			short shortA = this.reader.getShort();
			short shortB = this.reader.getShort();
			byte byteB = this.reader.get();
			PlayerStats stats = new PlayerStats();
			// Fields this layout does not carry are reset to 0 or false before the read values are
			// assigned.
			stats.kind = 0;
			stats.active = false;
			stats.flagC = false;
			stats.byteC = 0;
			stats.enabledB = false;
			stats.enabledA = false;
			stats.cooldown = 0;
			stats.flagA = 0;
			stats.byteA = 0;
			stats.shortA = 0;
			stats.shortB = 0;
			stats.byteB = 0;
			stats.flagB = flagB;
			stats.byteD = byteD;
			stats.countA = countA;
			stats.countB = countB;
			stats.countC = countC;
			// A positive shortA needs a shortB of at least 1, so shortA 3 with shortB 0 throws.
			// Every byte of the record has already been read, so a throw leaves the reader past
			// it.
			if( shortA > 0 && shortB < 1 ) {
				throw new RuntimeException( "Invalid " + PlayerStats.class.getName() );
			}
			stats.shortA = shortA;
			stats.shortB = shortB;
			stats.byteB = byteB;
			stats.clampCounters();
			return stats;
		}
		final short intKey = this.reader.getShort();
		boolean el = this.readCount() == 1;
		boolean isAdvanced = this.readCount() == 1;
		byte oldkey = this.reader.get();
		boolean p = this.readCount() == 1;
		boolean initialWeight = this.readCount() == 1;
		byte cooldown = this.reader.get();
		byte flagA = this.reader.get();
		byte byteA = this.reader.get();
		PlayerStats stats = new PlayerStats();
		// flagB and byteD start at -1 here but are overwritten below with the two shared leading
		// bytes.
		stats.flagB = -1;
		stats.byteD = -1;
		stats.kind = 0;
		stats.active = false;
		stats.flagC = false;
		stats.byteC = 0;
		stats.enabledB = false;
		stats.enabledA = false;
		stats.cooldown = 0;
		stats.flagA = 0;
		stats.byteA = 0;
		stats.countA = 0;
		stats.countB = 0;
		stats.countC = 0;
		stats.shortA = 0;
		stats.shortB = 0;
		stats.byteB = 0;
		// Accepted ranges are kind 1..649, flagA 0..6 and byteA 0..31. For example, intKey 0 or
		// 650 throws, and so does flagA 7.
		if( intKey < 1 || intKey > 649 ) {
			throw new RuntimeException( "Invalid " + PlayerStats.class.getName() );
		}
		if( flagA < 0 || flagA > 6 ) {
			throw new RuntimeException( "Invalid " + PlayerStats.class.getName() );
		}
		if( byteA < 0 || byteA > 31 ) {
			throw new RuntimeException( "Invalid " + PlayerStats.class.getName() );
		}

		stats.flagB = flagB;
		stats.byteD = byteD;
		stats.kind = intKey;
		stats.active = el;
		stats.flagC = isAdvanced;
		stats.byteC = oldkey;
		stats.enabledB = p;
		stats.enabledA = initialWeight;
		stats.cooldown = cooldown;
		stats.flagA = flagA;
		stats.byteA = byteA;
		stats.clampCounters();

		return stats;

	}
	public final AddressEntry readTradeOrder() {
		// A leading byte is skipped before the two addresses.
		this.reader.get();
		IpAddress mIpv4Address = NetAddress.read(this.reader);
		IpAddress mIpv6Address = NetAddress.read(this.reader);
		// The port is held as a signed short, so wire values above 32767 read as negative.
		short port = this.reader.getShort();
		byte weight = this.reader.get();
		AddressEntry addr = new AddressEntry();
		addr.ipv4Address = mIpv4Address;
		addr.ipv6Address = mIpv6Address;
		addr.port = port;
		addr.weight = weight;
		return addr;
	}
	public final AbstractModData readValue() {
		// The tag byte picks the payload. -1 means no value, 0 a group of attribute entries, 1 a
		// header byte plus counted shorts, 2 a three-field record, and 3 a styled entry.
		byte type = this.reader.get();
		switch( type ) {
			case -1: {
				return null;
			}
			case 0 : {
				int groupId = this.reader.getInt();
				int count = this.readCount();
				ItemDescriptor[] values = new ItemDescriptor[count];
				for( int i = 0; i < count; ++i ) {
					// Each element is a full attribute entry, so its size varies with its key.
					values[i] = this.readAttributeEntry();
				}
				return new ItemGroup( groupId, values );
			}
			case 1 : {
				final byte headerByte = this.reader.get();
				int count = this.readCount();
				short[] values = new short[count];
				for( int i = 0; i < count; ++i ) {
					values[i] = this.reader.getShort();
				}
				return new ShortArrayData( headerByte, values );
			}
			case 2 : {
				final byte flagB = this.reader.get();
				final short code = this.reader.getShort();
				final byte flagA = this.reader.get();
				Record record = new Record();
				record.flagB = flagB;
				record.code = code;
				record.flagA = flagA;
				return record;
			}

			case 3: {
				final byte variant = this.reader.get();
				final byte styleCode = this.reader.get();
				// The style byte is looked up through TextStyle2.LOOKUP. The result is cast and
				// stored without any check.
				final TextStyle2 style = ( TextStyle2 )TextStyle2.LOOKUP.get( styleCode );
				final short offsetX = this.reader.getShort();
				final short offsetY = this.reader.getShort();
				final StyledEntry entry = new StyledEntry();
				entry.variant = variant;
				entry.style = style;
				entry.offsetX = offsetX;
				entry.offsetY = offsetY;
				return entry;
			}

			default: {
				// Any other tag returns an empty group with id 0 and reads no payload bytes.
				final ItemDescriptor[] values_ = new ItemDescriptor[0];
				return new ItemGroup( 0, values_ );
			}
		}
	}
	public final ItemDescriptor readAttributeEntry() {
		ItemDescriptor attr;
		byte entity = this.reader.get();
		byte key = this.reader.get();
		byte bondLevel;
		// high bit marks a trailing subtype byte
		if( ( key & 0x80 ) != 0 ) {
			// Example: key byte 0x9E has the high bit set, so it masks to 30. The subtype byte is
			// read next, then the long branch below. Keys without the bit get subtype 0.
			key &= 0x7f;
			bondLevel = this.reader.get();
		}
		else {
			bondLevel = 0;
		}
		switch( key ) {
			// Key 28 carries no payload beyond the header bytes.
			case 28: {
				attr = new ItemDescriptor( entity, key );
				attr.subtype = bondLevel;
				return attr;
			}
			case 30: {
				// Key 30 carries a long. This constructor takes the entity and the long but not
				// the key.
				attr = new ItemDescriptor( entity, this.reader.getLong() );
				attr.subtype = bondLevel;
				return attr;
			}
			case 9:
			case 10:
			case 17: {
				attr = new ItemDescriptor( entity, key, this.reader.getInt() );
				attr.subtype = bondLevel;
				return attr;
			}
			case 5:
			case 18: {
				// Keys 5 and 18 carry a string. Keys 9, 10 and 17 above carry an int.
				attr = new ItemDescriptor( entity, key, this.readString() );
				attr.subtype = bondLevel;
				return attr;
			}
			default: {
				// Every other key carries a counted list of shorts.
				int count = this.readCount();
				short[] values = new short[count];
				for( int i = 0; i < count; ++i ) {
					values[i] = this.reader.getShort();
				}
				attr = new ItemDescriptor( entity, key, values );
				attr.subtype = bondLevel;
				return attr;
			}
		}
	}
	public final PetStats readItemDefinition(boolean outerFlag) {
		// The key comes first, then an optional originalTrainer key when the presence flag is 1.
		final PetStats item = new PetStats( this.readKey() );
		if( this.readCount() == 1 ) {
			item.originalTrainer = this.readKey();
		}
		byte rarityCode = this.reader.get();
		// The rarity code is looked up in Tier2.BY_CODE. Both the result and the raw code go to
		// EnumChecks.requireKnown.
		Tier2 rarity = ( Tier2 )Tier2.BY_CODE.get( rarityCode );
		EnumChecks.requireKnown( rarity, Tier2.class, rarityCode );
		TimeSpan currentOwner = this.readKey();
		// The second key after currentOwner is read and discarded.
		this.readKey();
		Flags ability = Flags.fromId( this.reader.get() );
		short levelCap = this.reader.getShort();
		short speciesId = this.reader.getShort();
		int seed = this.reader.getInt();
		TimeSpan originalOwner = this.readKey();
		String name = this.readString();
		String nickname = this.readString();
		byte pokerus = this.reader.get();
		byte eggCycles = this.reader.get();
		byte shinyValue = this.reader.get();
		short hpLeft = this.reader.getShort();
		short maxSpeed = this.reader.getShort();
		int experience = this.reader.getInt();
		byte ivBits = this.reader.get();
		short friendship = this.reader.getShort();
		short move0 = this.reader.getShort();
		short move1 = this.reader.getShort();
		short move2 = this.reader.getShort();
		short move3 = this.reader.getShort();
		byte pp0 = this.reader.get();
		byte pp1 = this.reader.get();
		byte pp2 = this.reader.get();
		byte pp3 = this.reader.get();
		short iv0 = this.reader.getShort();
		short iv1 = this.reader.getShort();
		short iv2 = this.reader.getShort();
		short iv3 = this.reader.getShort();
		// EV bytes are widened as signed values here and masked with 0xff when stored, so a wire
		// byte of -56 becomes 200.
		short ev0 = ( short )this.reader.get();
		short ev1 = ( short )this.reader.get();
		short ev2 = ( short )this.reader.get();
		short ev3 = ( short )this.reader.get();
		short ev4 = ( short )this.reader.get();
		short ev5 = ( short )this.reader.get();
		byte hpStat = this.reader.get();
		byte attackStat = this.reader.get();
		byte defenseStat = this.reader.get();
		byte spAttackStat = this.reader.get();
		byte spDefenseStat = this.reader.get();
		// One byte between spDefenseStat and caughtBall is skipped.
		this.reader.get();
		byte caughtBall = this.reader.get();
		byte happiness = this.reader.get();
		byte ballType = this.reader.get();
		int lastMoveIndex = this.reader.getInt();
		byte gender = this.reader.get();
		byte formType = this.reader.get();
		int packedStatBits = this.reader.getInt();
		byte tier = this.reader.get();
		long unlockFlags = this.reader.getLong();
		short statusFlags = this.reader.getShort();
		int creationTime = this.reader.getInt();
		short modeFlags = this.reader.getShort();
		// When outerFlag is false, one extra int sits before the two trailing codes and is
		// skipped. Both callers in this class pass true.
		if( !outerFlag ) {
			this.reader.getInt();
		}
		byte lastEvolutionCode = this.reader.get();
		byte stateCode = this.reader.get();
		item.rarity = rarity;
		item.currentOwner = currentOwner;
		item.ability = ability;
		item.levelCap = levelCap;
		item.speciesId = speciesId;
		item.seed = seed;
		item.originalOwner = originalOwner;
		item.name = name;
		item.nickname = nickname;
		item.pokerus = pokerus;
		item.eggCycles = eggCycles;
		item.shinyValue = shinyValue;
		item.hpLeft = hpLeft;
		item.maxSpeed = maxSpeed;
		item.experience = experience;
		item.ivBits = ivBits;
		item.friendship = friendship;
		item.moveIds[0] = move0;
		item.moveIds[1] = move1;
		item.moveIds[2] = move2;
		item.moveIds[3] = move3;
		item.movePp[0] = pp0;
		item.movePp[1] = pp1;
		item.movePp[2] = pp2;
		item.movePp[3] = pp3;
		item.ivs[0] = iv0;
		item.ivs[1] = iv1;
		item.ivs[2] = iv2;
		item.ivs[3] = iv3;
		item.evs[0] = ( short )( ev0 & 0xff );
		item.evs[1] = ( short )( ev1 & 0xff );
		item.evs[2] = ( short )( ev2 & 0xff );
		item.evs[3] = ( short )( ev3 & 0xff );
		item.evs[4] = ( short )( ev4 & 0xff );
		item.evs[5] = ( short )( ev5 & 0xff );
		item.hpStat = hpStat;
		item.attackStat = attackStat;
		item.defenseStat = defenseStat;
		item.spAttackStat = spAttackStat;
		item.spDefenseStat = spDefenseStat;
		item.caughtBall = caughtBall;
		item.happiness = happiness;
		item.ballType = ballType;
		item.lastMoveIndex = lastMoveIndex;
		item.gender = gender;
		item.formType = formType;
		item.packedStatBits = packedStatBits;
		item.unlockFlags = unlockFlags;
		item.statusFlags = statusFlags;
		item.creationTime = creationTime;
		item.modeFlags = modeFlags;
		// Tier 2 is lowered to 0 when isFlag2 is false and a non-null ability is not lit. Every
		// other combination keeps the wire tier.
		if( tier == 2 && !item.isFlag2() && ability != null && !ability.lit ) {
			item.tier = 0;
		}
		else {
			item.tier = tier;
		}
		// A negative evolution code means none.
		item.lastEvolution = ( ( lastEvolutionCode < 0 ) ? null : PokemonType.fromId( lastEvolutionCode ) );
		item.state = ActionType.fromCode( stateCode );
		// The seed is treated as unsigned before taking it modulo 25. A seed of -1 becomes
		// 4294967295, and 4294967295 % 25 = 20, giving index 20.
		item.nature = LineupKind.fromIndex( ( byte )( int )( ( item.seed & 0xffffffffL ) % 25L ) );
		// The count is a signed byte: at most 127, and a negative value makes the array allocation
		// throw NegativeArraySizeException.
		byte stateCount = this.reader.get();
		ActionType[] allowedStates = new ActionType[stateCount];
		for( int i = 0; i < stateCount; ++i ) {
			allowedStates[i] = ActionType.fromCode( this.reader.get() );
		}
		item.allowedStates = allowedStates;
		return item;
	}
	public final TimedStatus readMetadata() {
		TimeSpan timestamp = this.readKey();
		String title = this.readString();
		String platform = this.readString();
		int currentSlotRoomId = this.reader.getInt();
		String arena = this.readString();
		int rnd = this.reader.getInt();
		short playerIndex = this.reader.getShort();
		short myIndex = this.reader.getShort();
		short winnerId = this.reader.getShort();
		short event = this.reader.getShort();
		short myGameData = this.reader.getShort();
		int difficulty = this.reader.getInt();
		// The player count is a signed byte, so at most 127 ids follow. A negative count throws at
		// the allocation.
		byte playerCount = this.reader.get();
		String[] playerIds = new String[playerCount];
		for( int i = 0; i < playerCount; ++i ) {
			playerIds[i] = this.readString();
		}
		return new TimedStatus( timestamp, title, platform, currentSlotRoomId, arena, rnd, playerIndex, myIndex, winnerId, event, myGameData, difficulty, playerIds );
	}
	@Override
	public void skipInt() {
		// One count value is consumed through readCount and discarded.
		this.readCount();
	}
	public final Attachment readFileEntry(boolean notBuffered, boolean buffered) {
		// The three keys are read in declaration order: id, sender and recipient.
		final TimeSpan key = this.readKey(), parent = this.readKey(), from = this.readKey();
		final byte kindCode = this.reader.get();
		// notBuffered picks which name is present: title when true, textA otherwise. The absent
		// one becomes an empty string.
		final String textA = notBuffered ? "" : this.readString();
		final String title = notBuffered ? this.readString() : "";
		final int size = this.reader.getInt();
		final String path = this.readString();
		// buffered adds a body string and, after the flags, the entry section. Without that
		// section, items stays the empty map set below.
		final String desc = buffered ? this.readString() : "";
		final byte b = this.reader.get();
		final boolean visible = this.reader.get() == 1;
		Attachment attached = new Attachment();
		attached.body = null;
		attached.items = Collections.emptyMap();
		attached.id = key;
		attached.senderId = parent;
		attached.recipientId = from;
		attached.category = kindCode;
		attached.senderName = textA;
		attached.recipientName = title;
		attached.expiresAt = size;
		attached.subject = path;
		attached.body = desc;
		attached.unread = b;
		attached.returnable = visible;
		if( buffered ) {
			int entryCount = this.readCount();
			// Entries are keyed by their phase byte, so a repeated phase replaces the earlier
			// entry in the map.
			HashMap<Byte, GameObject> entries = new HashMap<Byte, GameObject>();
			for( int it = 0; it < entryCount; ++it ) {
				TimeSpan ownerKey = attached.id;
				byte phase = this.reader.get();
				byte stateCode = this.reader.get();
				ColorMode single;
				// Code 1 and any unlisted code both map to OTHER.
				switch( stateCode ) {
					case 0 : {
						single = ColorMode.FIRST;
						break;
					}
					case 2 : {
						single = ColorMode.SECOND;
						break;
					}
					case 3: {
						single = ColorMode.THIRD;
						break;
					}
					default: {
						single = ColorMode.OTHER;
						break;
					}
				}

				byte anchorCode = this.reader.get();
				// The anchor code is resolved through EnumCodes.lookupCode. Its index then chooses
				// the payload switch below.
				Level3 p2 = ( Level3 )EnumCodes.lookupCode( Level3.cachedValues, Level3.class, anchorCode );
				long subHash = this.reader.getLong();
				// One byte between startTime and speed is skipped.
				this.reader.get();
				short shortVal = this.reader.getShort();
				short s = this.reader.getShort();
				byte code = this.reader.get();
				byte count = this.reader.get();
				byte filterLevel = this.reader.get();
				GameObject object = new GameObject();
				object.target = null;
				object.brush = null;
				object.parent = null;
				object.reference = null;
				// The six indices stay 0 unless a case 2 payload fills them.
				object.indices = new short[6];
				object.motion = ownerKey;
				object.phase = phase;
				object.state = single;
				object.anchor = p2;
				object.startTime = subHash;
				object.speed = shortVal;
				object.slot = s;
				object.timer = code;
				object.level = count;
				object.mode = filterLevel;

				// The mapped type picks the optional payload, and each payload is guarded by its
				// own presence flag. Case 1 is a marker, case 2 an item definition plus six
				// shorts, case 3 a condition, and case 4 a status block.
				switch( EnumIndexMaps2.typeIndex[p2.index] ) {
					case 1: {
						if( this.readCount() == 1 ) {
							object.target = this.readMarker();
						}
						break;
					}
					case 2: {
						if( this.readCount() == 1 ) {
							object.brush = this.readItemDefinition( true );
							for( byte qi = 0; qi < 6; ++qi ) {
								object.indices[qi] = this.reader.getShort();
							}
						}
						break;
					}
					case 3: {
						if( this.readCount() == 1 ) {
							// A condition payload is accepted only for Level3.FOURTH. Any other
							// anchor throws UnsupportedOperationException.
							if( p2 != Level3.FOURTH ) {
								throw new UnsupportedOperationException();
							}
							object.parent = this.readCondition();
						}
						break;
					}
					case 4: {
						if( this.readCount() == 1 ) {
							// The leading key of the status block is read and discarded.
							this.readKey();
							byte f2 = this.reader.get();
							PlayerStatusFlags status2;
							// f2 selects the status form. 1 means level, three bytes and two
							// flags, 2 means one short, and any other value throws.
							if( f2 == 1 ) {
								short levelShort = this.reader.getShort();
								byte shortAByte = this.reader.get();
								byte byteCByte = this.reader.get();
								byte byteDByte = this.reader.get();
								boolean enabledBFlag = this.reader.get() == 1;
								boolean visibleAFlag = this.reader.get() == 1;
								status2 = new PlayerStatusFlags();
								if( f2 != 1 ) {
									throw new RuntimeException( "" );
								}
								status2.rankByte = f2;
								status2.levelShort = levelShort;
								status2.slotByte = shortAByte;
								status2.tierByte = byteCByte;
								status2.modeByte = byteDByte;
								status2.enabledFlag = enabledBFlag;
								status2.visibleFlag = visibleAFlag;
							}
							else {
								if( f2 != 2 ) {
									throw new RuntimeException( "" );
								}
								short shortValue = this.reader.getShort();
								status2 = new PlayerStatusFlags();
								if( f2 != 2 ) {
									throw new RuntimeException( "" );
								}
								status2.rankByte = f2;
								status2.valueShort = shortValue;
							}
							object.reference = status2;
						}
						break;
					}
					default: {
						break;
					}
				}
				entries.put( object.phase, object );

			}
			// The finished map is wrapped as unmodifiable, so callers cannot change items.
			attached.items = Collections.unmodifiableMap( entries );
		}
		return attached;
	}
	public final CellState2 readModifiers() {
		// The mode byte comes first. Otherwise the packed slot layout and rank rule match the
		// override loop in readBattleUnit, and slots whose bit is clear keep the defaults of a new
		// CellState2.
		CellState2 modifiers = new CellState2();
		modifiers.mode = this.reader.get();
		short mask = this.reader.getShort();
		for( AvatarPart slot : AvatarPart.VALUES ) {
			if( ( 1 << slot.id & mask ) != 0 ) {
				short packed = this.reader.getShort();
				short value = ( short )( packed & 0x3ff );
				byte kind = -1;
				if( value == 1023 ) {
					value = -1;
				}
				modifiers.values[slot.id] = value;
				byte rawKind = ( byte )( ( packed & 0xffff ) >> 10 );
				if( rawKind != 63 ) {
					kind = rawKind;
				}
				modifiers.kinds[slot.id] = kind;
				modifiers.ranks[slot.id] = 0;
				if( ( mask & ~0x7fff ) != 0 ) {
					modifiers.ranks[slot.id] = this.reader.get();
				}
			}
		}
		return modifiers;
	}
	public final SortableEntry[] readDropGroups() {
		byte groupCount = this.reader.get();
		// A count of zero or less reads nothing more and returns an empty array.
		if( groupCount > 0 ) {
			HashMap<MonsterInfo, SortableEntry> groups = new HashMap<MonsterInfo, SortableEntry>();
			for( int it = 0; it < groupCount; ++it ) {
				byte kind = this.reader.get();
				short protocolVersion = this.reader.getShort();
				short requiredFlags = this.reader.getShort();
				short expectedType = this.reader.getShort();
				short category = this.reader.getShort();
				byte subtype = this.reader.get();
				byte terrainCode = this.reader.get();
				MonsterInfo owner = null;
				// Negative terrain and owner codes mean none, so filter and owner stay null.
				Terrain filter = ( terrainCode < 0 ) ? null : Terrain.fromCode( terrainCode );
				byte ownerCode = this.reader.get();
				if( ownerCode >= 0 ) {
					owner = MonsterInfo.fromByte( ownerCode );
				}
				// Filters are grouped by owner. A null owner is a valid HashMap key and forms its
				// own group.
				SortableEntry group = groups.get( owner );
				if( group == null ) {
					group = new SortableEntry( owner );
					groups.put( owner, group );
				}
				RenderFilter renderFilter = new RenderFilter();
				renderFilter.kind = kind;
				renderFilter.protocolVersion = protocolVersion;
				renderFilter.requiredFlags = requiredFlags;
				renderFilter.expectedType = expectedType;
				renderFilter.category = category;
				renderFilter.filter = filter;
				renderFilter.bindingOwner = owner;
				renderFilter.subtype = subtype;
				// Out-of-range values are normalised before the duplicate check: a kind outside
				// 0..2 and negative shorts become 0, and a negative subtype becomes -1.
				if( kind != 0 && kind != 1 && kind != 2 ) {
					renderFilter.kind = 0;
				}
				if( protocolVersion < 0 ) {
					renderFilter.protocolVersion = 0;
				}
				if( requiredFlags < 0 ) {
					renderFilter.requiredFlags = 0;
				}
				if( expectedType < 0 ) {
					renderFilter.expectedType = 0;
				}
				if( category < 0 ) {
					renderFilter.category = 0;
				}
				if( subtype < 0 ) {
					renderFilter.subtype = ( -1 );
				}
				ArrayList<RenderFilter> items = group.items;
				// Duplicates are detected through RenderFilter equality, so a repeated filter in
				// the same group is kept once.
				if( !items.contains( renderFilter ) ) {
					items.add( renderFilter );
				}
			}
			SortableEntry[] sorted = groups.values().toArray( new SortableEntry[0] );
			// Arrays.sort uses the natural ordering of SortableEntry, so the groups come out in
			// its compareTo order, not map order.
			Arrays.sort( sorted );
			return sorted;
		}
		return new SortableEntry[0];
	}
	public final UnitData readDescriptor(boolean extended) {
		TimeSpan id = this.readKey();
		String name = this.readString();
		String tribe = this.readString();
		int typeMask = this.reader.getInt();
		final byte transcendenceFlag = this.reader.get();
		int identifier = this.reader.getInt();
		// With extended true the long is absent from the wire and x is 0. Only then does the
		// record have eight fewer bytes.
		long x = extended ? 0L : this.reader.getLong();
		int region = this.reader.getInt();
		// An int and a byte here are read and discarded, and so are several later single bytes and
		// the int after animationLength.
		this.reader.getInt();
		this.reader.get();
		int timeCost = this.reader.getInt();
		int layerMask = this.reader.getInt();
		short bounds = this.reader.getShort();
		int version = this.reader.getInt();
		final byte moveCode = this.reader.get();
		final byte flags = this.reader.get();
		this.reader.get();
		final byte animationLength = this.reader.get();
		this.reader.getInt();
		// eight unused bytes
		this.reader.get();
		this.reader.get();
		this.reader.get();
		this.reader.get();
		this.reader.get();
		this.reader.get();
		this.reader.get();
		this.reader.get();
		short id2 = this.reader.getShort();
		byte speed = this.reader.get();
		int param = this.reader.getInt();
		byte startDelay = this.reader.get();
		byte endDelay = this.reader.get();
		byte hide = this.reader.get();
		this.reader.get();
		this.reader.get();
		this.reader.get();
		UnitData unit = new UnitData( id, name, tribe, typeMask, transcendenceFlag, identifier, x, region, timeCost, layerMask, bounds, version, moveCode, flags, animationLength, id2, speed, param, startDelay, endDelay, hide );
		byte unitFlags = this.reader.get();
		byte natureId = this.reader.get();
		byte abilityIndex = this.reader.get();
		// The count value read here is discarded.
		this.readCount();
		short hpEffort = this.reader.getShort();
		short speedEffort = this.reader.getShort();
		this.reader.get();
		this.reader.get();
		unit.flags = unitFlags;
		unit.natureId = natureId;
		unit.abilityIndex = abilityIndex;
		unit.hpEffort = hpEffort;
		unit.speedEffort = speedEffort;
		short spAttackEffort = this.reader.getShort();
		short spDefenseEffort = this.reader.getShort();
		unit.spAttackEffort = spAttackEffort;
		unit.spDefenseEffort = spDefenseEffort;
		byte rarity_code = this.reader.get();
		final ModeKind rarity = ( ModeKind )ModeKind.lookup.get( rarity_code );
		// The rarity byte is resolved through ModeKind.lookup, and the result is passed with its
		// raw code to EnumChecks.requireKnown.
		EnumChecks.requireKnown( rarity, ModeKind.class, rarity_code );
		final short attackEffort = this.reader.getShort();
		final short defenseEffort = this.reader.getShort();
		unit.rarity = rarity;
		unit.attackEffort = attackEffort;
		unit.defenseEffort = defenseEffort;
		// The move count is a signed byte, so a negative count throws at the allocation.
		final byte moveCount = this.reader.get();
		final ActionType[] moves = new ActionType[moveCount];
		for( int i = 0; i < moveCount; ++i ) {
			moves[i] = ActionType.fromCode( this.reader.get() );
		}
		// moves is published while holding unit.lock. The return inside the block releases the
		// lock on exit.
		synchronized( unit.lock ) {
			unit.moves = moves;
			return unit;
		}
	}
	public final EpisodeInfo readSkill() {
		TimeSpan key = this.readKey();
		byte firstCode = this.reader.get();
		byte secondCode = this.reader.get();
		String value2 = this.readString();
		short value1 = this.reader.getShort();
		short sid = this.reader.getShort();
		// The short id is resolved to a MonsterInfo. A null result maps to EpisodeRecord.NONE.
		MonsterInfo monster = MonsterInfo.fromShort( sid );
		EpisodeRecord p;
		if( monster == null ) {
			p = EpisodeRecord.NONE;
		}
		else {
			// Ordinals map to the matching TYPE constant. Ordinals 4, 13 and any above 15 throw
			// IllegalArgumentException with the monster's name.
			switch( monster.ordinal() ) {
				case 0: {
					p = EpisodeRecord.TYPE_0;
					break;
				}
				case 1: {
					p = EpisodeRecord.TYPE_1;
					break;
				}
				case 2: {
					p = EpisodeRecord.TYPE_2;
					break;
				}
				case 3: {
					p = EpisodeRecord.TYPE_3;
					break;
				}
				case 5: {
					p = EpisodeRecord.TYPE_5;
					break;
				}
				case 6: {
					p = EpisodeRecord.TYPE_6;
					break;
				}
				case 7: {
					p = EpisodeRecord.TYPE_7;
					break;
				}
				case 8: {
					p = EpisodeRecord.TYPE_8;
					break;
				}
				case 9: {
					p = EpisodeRecord.TYPE_9;
					break;
				}
				case 10: {
					p = EpisodeRecord.TYPE_10;
					break;
				}
				case 11: {
					p = EpisodeRecord.TYPE_11;
					break;
				}
				case 12: {
					p = EpisodeRecord.TYPE_12;
					break;
				}
				case 14: {
					p = EpisodeRecord.TYPE_14;
					break;
				}
				case 15: {
					p = EpisodeRecord.TYPE_15;
					break;
				}
				default: {
					throw new IllegalArgumentException( monster.toString() );
				}
			}
		}
		// This byte is only validated. Its value is not kept in the result.
		ElementType.validate( this.reader.get() );
		long time = this.reader.getLong();
		final byte element = this.reader.get();
		final int xpLevel = this.reader.getInt();
		final byte mode = this.reader.get();
		final boolean flag = this.reader.get() == 1;
		final boolean rapid = this.reader.get() == 1;
		// A trailing byte is read and discarded.
		this.reader.get();
		return new EpisodeInfo( key, firstCode, secondCode, value2, value1, sid, p, time, element, xpLevel, mode, flag, rapid );
	}
	public final SlotInfo readMarker() {
		// Flag bits govern optional fields. 1 adds a discarded key, 2 adds a discarded byte after
		// the mode, 4 carries ix, 8 carries iy, and 0x10 carries an attachment. For example, flags
		// 0x0C reads ix and iy and nothing else.
		byte flags = this.reader.get();
		TimeSpan key = this.readKey();
		if( ( flags & 1 ) != 0 ) {
			this.readKey();
		}
		short x = this.reader.getShort();
		short y = this.reader.getShort();
		FlagEnum mode = FlagEnum.fromCode( this.reader.get() );
		if( ( flags & 2 ) != 0 ) {
			this.reader.get();
		}
		// Absent coordinates default to ix 0 and iy -1.
		byte ix = ( ( flags & 4 ) != 0 ) ? this.reader.get() : ( byte )0;
		byte iy = ( ( flags & 8 ) != 0 ) ? this.reader.get() : ( byte )-1;
		SlotInfo marker = new SlotInfo( key, x, y, mode, ix, iy );
		if( ( flags & 0x10 ) != 0 ) {
			// The attachment is stored as an int followed by two bytes, and the constructor takes
			// them in a different order.
			int count = this.reader.getInt();
			byte skipNext = this.reader.get();
			byte setNextFacing = this.reader.get();
			marker.attachment = new SlotAttachment( skipNext, setNextFacing, count );
		}
		return marker;

	}
	public final Packet3[] readItemSlots() {
		byte count = this.reader.get();
		Packet3[] result = new Packet3[count];
		// A count of zero returns the empty array before the header byte is read.
		if( count < 1 ) {
			return result;
		}
		// A header byte is resolved through Flags.fromId, and the result is discarded.
		Flags.fromId( this.reader.get() );
		for( int i = 0; i < count; ++i ) {
			// Per slot, in argument order: key, short, byte, byte, short.
			result[i] = new Packet3( this.readKey(), this.reader.getShort(), this.reader.get(), this.reader.get(), this.reader.getShort() );
		}
		return result;

	}
	public final ClauseKey[] readEffects() {
		byte len = this.reader.get();
		ClauseKey[] result = new ClauseKey[len];
		for( int i = 0; i < len; ++i ) {
			Terrain iType = Terrain.fromCode( this.reader.get() );
			// Flagged terrains carry one extra byte for ClauseKey.find. Unflagged ones consume
			// nothing more and use findStatic.
			result[i] = ( iType.flagged ? ClauseKey.find( iType, this.reader.get() ) : ClauseKey.findStatic( iType ) );
		}
		return result;

	}
	public final TimeSpan readKey() {
		// Every key field is an eight-byte long wrapped by TimeSpan.of.
		return TimeSpan.of( this.reader.getLong() );
	}
}
