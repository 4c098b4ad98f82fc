/*
 * Packet of type 0x0F that holds an integer range and writes the type byte, then both bounds.
 */
package app.core;

import java.nio.ByteBuffer;

public final class RangeFilter extends Packet2
{

	public final int minValue;
	public final int maxValue;


	public RangeFilter(int minValue, int maxValue)
	{
		super((byte) 0x0F);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}


	@Override
	public final boolean canAccept(PetStats pet, Unit3 user)
	{
		// accepts only a value strictly between both bounds
		return pet != null && (pet.creationTime > minValue && pet.creationTime < maxValue);
	}


	@Override
	public final void write(ByteBuffer buffer)
	{
		buffer.put(this.type);
		buffer.putInt(this.minValue);
		buffer.putInt(this.maxValue);
	}

}
