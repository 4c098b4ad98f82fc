/*
 * Caches string tables decoded lazily from an archive, with one slot per entry. getString,
 * getStrings, getStringCount and setString each remap the table number and check it against the
 * slot count. They then have loadBlock decode an empty slot, and read or write the block, giving
 * "--", an empty array or 0 when out of range. mapIndex renumbers only for a J-signature ROM
 * outside UNMAPPED mode. For a J-signature ROM in region 2, getString and getStrings read
 * fallbackIndex in place of the requested language.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TextTable 
{
	/**
	 * Shared instance with no tables, so every getter returns its out-of-range default before any
	 * load is needed.
	 */
	public static final TextTable EMPTY;
	
	public static final String[] EMPTY_LINES;
	/**
	 * Static, so one setting applies to every table and every instance.
	 */
	public static int fallbackIndex;
	public TextStyle2 mode;
	public NdsRom header;
	public boolean jVariant;
	public boolean kVariant;
	public boolean wideEncoding;
	public Archive reader;
	/**
	 * One slot per archive entry, null until loadBlock decodes it into block[outer][inner], the
	 * outer index being what the accessors call lang.
	 */
	public String[][][] strings;
	/**
	 * Parallel to strings: the extra short stored in each string's directory record.
	 */
	public short[][][] extras;
	
	public final String getString(int tableIdx, int lang, int rowIdx) 
	{
		tableIdx = this.mapIndex(tableIdx);
		if (tableIdx >= 0 && tableIdx < this.strings.length) 
		{
			if(this.jVariant && this.wideEncoding)
			{
				lang = fallbackIndex;
			}

			// The unlocked null test skips the lock once a block exists; loadBlock repeats the
			// test under the lock.
			if(this.strings[tableIdx] == null)
			{
				this.loadBlock(tableIdx);
			}

			if(lang >= 0 && lang < this.strings[tableIdx].length && rowIdx >= 0)
			{
				if(rowIdx < this.strings[tableIdx][lang].length)
				{
					return this.strings[tableIdx][lang][rowIdx];
				}
			}
		}

		return "--";
	}
	
	public final String[] getStrings(int tableIdx) 
	{
		int lang;
		if(this.jVariant && this.wideEncoding)
		{
			lang = fallbackIndex;
		}
		else
		{
			lang = 0;
		}

		tableIdx = this.mapIndex(tableIdx);
		if(tableIdx >= 0 && tableIdx < this.strings.length)
		{
			if(this.strings[tableIdx] == null)
			{
				this.loadBlock(tableIdx);
			}

			// An out-of-range language falls back to entry 0; the cached array itself is returned,
			// so writes into it change later lookups.
			return this.strings[tableIdx][lang >= 0 && lang < this.strings[tableIdx].length ? lang : 0];
		} 
		else 
		{
			return EMPTY_LINES;
		}
	}
	
	public final int getStringCount(int tableIdx, int lang) 
	{
		tableIdx = this.mapIndex(tableIdx);
		if(tableIdx >= 0 && tableIdx < this.strings.length)
		{
			if(this.strings[tableIdx] == null)
			{
				this.loadBlock(tableIdx);
			}

			if(lang >= 0 && lang < this.strings[tableIdx].length)
			{
				return this.strings[tableIdx][lang].length;
			}
		}

		return 0;
	}
	
	public final void setString(int tableIdx, int lang, String value, int rowIdx) 
	{
		tableIdx = this.mapIndex(tableIdx);
		if(tableIdx >= 0 && tableIdx < this.strings.length) 
		{
			if(this.strings[tableIdx] == null)
			{
				this.loadBlock(tableIdx);
			}

			if(lang >= 0 && lang < this.strings[tableIdx].length && rowIdx >= 0 && rowIdx < this.strings[tableIdx][lang].length)
			{
				this.strings[tableIdx][lang][rowIdx] = value;
			}
		}

	}
	
	public int mapIndex(int index) 
	{
		int mapped;
		if(!this.jVariant) 
		{
			mapped = index;
		} 
		else if(this.mode == TextStyle2.UNMAPPED) 
		{
			mapped = index;
		} 
		else 
		{
			// Fixed renumbering: 1 to 11 go to 4 to 14, 13 to 16 go to 15 to 18, 17 to 19 go to 1
			// to 3, 20 goes to 21, 24 to 25 and 25 to 26. 34 and 35 swap, and 202, 203, 204 rotate
			// to 203, 204, 202. Any other number, including 0, 12 and 21 to 23, is kept.
			switch(index) 
			{
			case 0:
				mapped = 0;
				break;
			case 1:
				mapped = 4;
				break;
			case 2:
				mapped = 5;
				break;
			case 3:
				mapped = 6;
				break;
			case 4:
				mapped = 7;
				break;
			case 5:
				mapped = 8;
				break;
			case 6:
				mapped = 9;
				break;
			case 7:
				mapped = 10;
				break;
			case 8:
				mapped = 11;
				break;
			case 9:
				mapped = 12;
				break;
			case 10:
				mapped = 13;
				break;
			case 11:
				mapped = 14;
				break;
			case 12:
				mapped = index;
				break;
			case 13:
				mapped = 15;
				break;
			case 14:
				mapped = 16;
				break;
			case 15:
				mapped = 17;
				break;
			case 16:
				mapped = 18;
				break;
			case 17:
				mapped = 1;
				break;
			case 18:
				mapped = 2;
				break;
			case 19:
				mapped = 3;
				break;
			case 20:
				mapped = 21;
				break;
			case 21:
			case 22:
			case 23:
			default:
				mapped = index;
				break;
			case 24:
				mapped = 25;
				break;
			case 25:
				mapped = 26;
				break;
			case 34:
				mapped = 35;
				break;
			case 35:
				mapped = 34;
				break;
			case 202:
				mapped = 203;
				break;
			case 203:
				mapped = 204;
				break;
			case 204:
				mapped = 202;
			}
		}

		return mapped;
	}
	
	public synchronized void loadBlock(int tableIdx) 
	{
		// Repeated under the lock so that a block another thread finished while this caller waited
		// is not decoded twice.
		if(this.strings[tableIdx] != null)
		{
			return;
		}

		// Layout as read: outer and inner counts as shorts, two skipped ints, then one int offset
		// per outer entry from the block start.
		ByteBuffer buf = this.reader.getEntry(tableIdx).buildBuffer(false);
		int rows = buf.getShort();
		int cols = buf.getShort();
		buf.getInt();
		buf.getInt();
		int[] stringOffsets = new int[rows];
		String[][] block = new String[rows][cols];
		short[][] extraBlock = new short[rows][cols];

		for(int r = 0; r < rows; ++r)
		{
			stringOffsets[r] = buf.getInt();
		}

		short[] controlArgs = new short[3];
		StringBuilder text = new StringBuilder();

		for(int r = 0; r < rows; ++r)
		{
			((Buffer)buf).position(stringOffsets[r]);
			buf.getInt();
			int[] ptrs = new int[cols];
			short[] lengths = new short[cols];

			for(int c = 0; c < cols; ++c)
			{
				ptrs[c] = buf.getInt();
				lengths[c] = buf.getShort();
				extraBlock[r][c] = buf.getShort();
			}

			// Every string is XOR-masked with a rolling 16-bit key; the start key advances per column.
			int seed = 31881;

			for(int c = 0; c < cols; ++c)
			{
				text.setLength(0);
				((Buffer)buf).position(stringOffsets[r] + ptrs[c]);
				int key = seed;
				boolean packed = false;

				// Runs at most lengths[c] times; control argument words are read without advancing
				// i, while packed mode advances i for each extra word.
				for(int i = 0; i < lengths[c]; ++i)
				{
					short charCode = (short)(buf.getShort() ^ key);
					if(packed)
					{
						// Packed mode: 9-bit characters spread across consecutive 16-bit words.
						int bitPos = 0;
						int carry = 0;
						while(true)
						{
							int word = charCode & 0xffff;
							int shifted = word >> bitPos;
							if(bitPos >= 16)
							{
								bitPos -= 16;
								if(bitPos > 0)
								{
									int value = carry | word << 9 - bitPos & 0x1ff;
									// A low byte of 0xFF ends the string; values 0 and 1 are
									// skipped.
									if((value & 0xff) == 255)
									{
										break;
									}

									if(value != 0 && value != 1)
									{
										text.append((char)value);
									}
								}
							}
							else
							{
								int value = shifted & 0x1ff;
								if((shifted & 0xff) == 255)
								{
									break;
								}

								if(value != 0 && value != 1)
								{
									text.append((char)value);
								}

								int nextPos = bitPos + 9;
								if(nextPos < 16)
								{
									bitPos += 18;
									carry = word >> nextPos & 0x1ff;
									nextPos = bitPos;
								}

								key = (key << 3 | key >> 13) & 0xffff;
								if(buf.remaining() < 2)
								{
									break;
								}

								charCode = (short)(buf.getShort() ^ key);
								++i;
								bitPos = nextPos;
							}
						}
					}
					else if(charCode == -1)
					{
						break;
					}
					else if(charCode == -2)
					{
						// Text ending in one newline gets a second one, while text already ending
						// in two is left as it is.
						if(text.length() < 2 || text.charAt(text.length() - 2) != '\n' || text.charAt(text.length() - 1) != '\n')
						{
							text.append("\n");
						}
					}
					else if(charCode == -3840)
					{
						packed = true;
					}
					else if(charCode == -4096)
					{
						// Control sequence followed by up to three argument words.
						controlArgs[0] = 0;
						controlArgs[1] = 0;
						controlArgs[2] = 0;

						// Arguments end at the first zero word; each word is unmasked with the
						// next rotated key, as ordinary characters are.
						for(int a = 0; a < 3; ++a)
						{
							key = (key << 3 | key >> 13) & 0xffff;
							short arg = (short)(buf.getShort() ^ key);
							if(arg == 0)
							{
								break;
							}

							controlArgs[a] = arg;
						}

						// The listed codes emit nothing, and -16896 and -16895 emit two newlines.
						// Otherwise the code emits a DELAY tag or a bare tag holding the third
						// argument in hex, e.g. 10 gives {0A}.
						switch(controlArgs[0])
						{
						case -256:
						case -17152:
						case -17151:
						case -17150:
						case -17149:
						case -17148:
						case -17147:
						case -16893:
						case -16892:
						case -16891:
						case -16890:
						case -16889:
						case -16888:
						case -16887:
							break;
						case -16896:
							text.append("\n\n");
							break;
						case -16895:
							text.append("\n\n");
							break;
						case -16894:
							text.append("{DELAY_" + String.format("%1$02X", new Object[]{Short.valueOf(controlArgs[2])}) + "}");
							break;
						default:
							text.append("{" + String.format("%1$02X", new Object[]{Short.valueOf(controlArgs[2])}) + "}");
							break;
						}
					}
					else if(charCode == 9325)
					{
						text.append('\u2642');
					}
					else if(charCode == 9326)
					{
						text.append('\u2640');
					}
					else if(charCode == 9350)
					{
						text.append("PK");
					}
					else if(charCode == 9351)
					{
						text.append("MN");
					}
					else if(charCode < 0 || charCode > 10)
					{
						text.append((char)charCode);
					}

					// Rotates the key left by 3 within 16 bits, e.g. 0x8001 becomes 0x000C.
					key = (key << 3 | key >> 13) & 0xffff;
				}

				// Adds 10627 modulo 65536, since 65536 minus 10627 is 54909: e.g. seed 60000
				// becomes 5091.
				int nextSeed = seed + 10627;
				if(nextSeed > 65535)
				{
					seed -= 54909;
				}
				else
				{
					seed = nextSeed;
				}

				block[r][c] = text.toString();
			}
		}

		// Published only once filled, extras first, since unlocked readers test strings.
		this.extras[tableIdx] = extraBlock;
		this.strings[tableIdx] = block;
	}

	public TextTable(NdsRom rom, TextStyle2 mode, BufferSlice data) 
	{
		this.mode = mode;
		this.header = rom;
		this.jVariant = rom.header.signature.endsWith("J");
		this.kVariant = rom.header.signature.endsWith("K");
		this.wideEncoding = rom.getRegion() == 2;
		this.reader = new Archive(data);
		int count = this.reader.count;
		this.strings = new String[count][][];
		this.extras = new short[count][][];
	}

	/**
	 * Looks a text up by its number in the shared text store (Strings2); an id with no text shows as
	 * its number.
	 */
	public static String text(int id)
	{
		return Strings2.get(id);
	}

	public TextTable() 
	{
	}

	static 
	{
		TextTable table = new TextTable();
		table.mode = TextStyle2.DEFAULT;
		table.header = null;
		table.strings = new String[0][0][0];
		table.extras = new short[0][0][0];
		EMPTY = table;
		EMPTY_LINES = new String[0];
		fallbackIndex = 0;
	}
}
