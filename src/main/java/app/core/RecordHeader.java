/*
 * Parses a fixed record header from a ByteBuffer and builds a string label from the record's index
 * group and code.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class RecordHeader
{
	public ArrayList items;

	public int index;
	public int count;
	public byte group;
	public short flags;
	public int code;

	public RecordHeader(ByteBuffer buffer, int recordIndex, int recordCount)
	{
		this.items = new ArrayList<>();
		// Records are grouped by fifties: indices 0 to 49 give group 0, and index 120 gives group
		// 2.
		this.group = (byte) (recordIndex / 50);

		this.index = recordIndex;

		this.count = recordCount;
		// Fourteen bytes are read in all, so the buffer moves past the whole header even for
		// fields that are not kept.
		this.flags = buffer.getShort();
		buffer.getShort();
		buffer.getShort();

		this.code = (int) buffer.get() & 0xFF;
		byte rawKind = buffer.get();
		RecordKind kind = RecordKind.BY_CODE.fromCode((int) rawKind);
		// The record's flag byte; no table of its values ships, so it is only read past.
		buffer.get();
		byte rawRoute = buffer.get();
		RouteMode route = RouteMode.BY_CODE.fromCode((int) rawRoute);
		buffer.get();
		buffer.get();
		buffer.get();

		byte rawType = buffer.get();
		TypeCode2 type = (TypeCode2) TypeCode2.BY_CODE.get(rawType);
	}

	public final String getLabel()
	{
		// Example: group 0 with code 7 looks up 139919, and group 2 with code 7 looks up 142007.
		int offset = this.code & 0xFF;

		if (this.group == 0)
		{
			return Strings2.get(offset + 139912);
		}

		return Strings2.get(140000 + this.group * 1000 + offset);
	}

	public RecordHeader()
	{
	}
}
