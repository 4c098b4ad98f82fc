/*
 * Character cursor over the StringBuffer held in source.payload, where position is the index of
 * the next character. nextChar reads and then advances, and previousChar steps back and then
 * reads; each returns -1 at its end. For "ab" from position 0, two nextChar calls give 'a' and 'b'
 * and a third gives -1. The length is read from the buffer on each call.
 */
package app.core;

public final class StringBufferCursor extends CharStream
{
	public DataHub	source;
	public int		position;
	
	
	@Override
	public final Object clone()
	{
		StringBufferCursor n = null;
		
		try
		{
			// Both clone and copy go through super.copy() and return null when it throws
			// CloneNotSupportedException.
			n = (StringBufferCursor)super.copy();
		}
		catch(CloneNotSupportedException e)
		{
		}
		
		return n;
	}
	
	@Override
	public final CharStream copy()
	{
		StringBufferCursor n = null;
		
		try
		{
			n = (StringBufferCursor)super.copy();
		}
		catch(CloneNotSupportedException e)
		{
		}
		
		return n;
	}
	
	@Override
	public final int nextChar()
	{
		return position < ((StringBuffer)source.payload).length() ? ((StringBuffer)source.payload).charAt(position++) : -1;
	}
	
	@Override
	public final int previousChar()
	{
		return position > 0 ? ((StringBuffer)source.payload).charAt(--position) : -1;
	}
	
	@Override
	public final void setPosition(int position)
	{
		// position may equal the length: the place after the last character, where nextChar
		// returns -1.
		if( position < 0 || position > ((StringBuffer)source.payload).length() )
			throw new IndexOutOfBoundsException();
		
		this.position = position;
	}
	
	@Override
	public final int getLength()
	{
		return ((StringBuffer)source.payload).length();
	}
	
	@Override
	public final int getOffset()
	{
		return position;
	}
}
